/*
 * Holds one product's attribute option data as Gson fills it from JSON: the label keys, the
 * per-variant image entries, the stock collections and a label. It lets that whole tree pass
 * between Android components as a Parcelable. Each nested type writes and rebuilds itself through
 * its own CREATOR, so this class only fixes the order of its four fields in the parcel.
 */
package com.telnovio.model.productdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AttributeOptions implements Parcelable{

    @SerializedName("labels_key")
    private LabelsKey labelsKey;

    @SerializedName("child_image_url")
    private ArrayList<ImageUrl> imageUrl;

    @SerializedName("collection")
    private ArrayList<Collections> collections;

    @SerializedName("label")
    private Label label;

    public LabelsKey getLabelsKey() {
        return labelsKey;
    }

    public ArrayList<ImageUrl> getImageUrl() {
        return imageUrl;
    }

    public ArrayList<Collections> getCollections() {
        return collections;
    }


    public Label getLabel(){
        return  label;
    }

    /**
     * Reads in the same order writeToParcel writes: object, list, list, object. Swapping any step
     * would misread every later field, and a list that was written as null comes back null.
     */
    protected AttributeOptions(Parcel in) {
        labelsKey = in.readParcelable(LabelsKey.class.getClassLoader());
        imageUrl = in.createTypedArrayList(ImageUrl.CREATOR);
        collections = in.createTypedArrayList(Collections.CREATOR);
        label = in.readParcelable(Label.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(labelsKey,flags);
        dest.writeTypedList(imageUrl);
        dest.writeTypedList(collections);
        dest.writeParcelable(label,flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AttributeOptions> CREATOR = new Creator<AttributeOptions>() {
        @Override
        public AttributeOptions createFromParcel(Parcel in) {
            return new AttributeOptions(in);
        }

        @Override
        public AttributeOptions[] newArray(int size) {
            return new AttributeOptions[size];
        }
    };


}
