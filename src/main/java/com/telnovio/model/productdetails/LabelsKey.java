/*
 * Groups the selectable sizes and colours of a product as two lists parsed from JSON and carried
 * across components as a Parcelable.
 */
package com.telnovio.model.productdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LabelsKey implements Parcelable {

    /**
     * Gson fills this list from "size", or from "power" when the JSON uses that key instead, so
     * both shapes end up in the same list.
     */
    @SerializedName(value = "size",alternate = "power")
    private ArrayList<Size> sizeList;

    @SerializedName(value = "color")
    private ArrayList<ProductColor> productColorList;

    public ArrayList<Size> getSizeList() {
        return sizeList;
    }

    public ArrayList<ProductColor> getProductColorList() {
        return productColorList;
    }

    /**
     * Sizes are read before colours, matching writeToParcel, and a list that was null stays null.
     */
    protected LabelsKey(Parcel in) {
        sizeList = in.createTypedArrayList(Size.CREATOR);
        productColorList = in.createTypedArrayList(ProductColor.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(sizeList);
        dest.writeTypedList(productColorList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LabelsKey> CREATOR = new Creator<LabelsKey>() {
        @Override
        public LabelsKey createFromParcel(Parcel in) {
            return new LabelsKey(in);
        }

        @Override
        public LabelsKey[] newArray(int size) {
            return new LabelsKey[size];
        }
    };
}
