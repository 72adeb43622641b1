package com.telnovio.model.productdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A size (or power) choice read from the JSON keys "id" and "value", plus a local selection flag.
 */
public class Size implements Parcelable {

    @SerializedName(value = "id")
    private String sizeId;

    @SerializedName(value = "value")
    private String sizeValue;

    /**
     * Not written to the Parcel, so a parcelled copy always comes back unselected.
     */
    private boolean isSelected = false;

    public String getSizeId() {
        return sizeId;
    }

    public String getSizeValue() {
        return sizeValue;
    }

    protected Size(Parcel in) {
        sizeId = in.readString();
        sizeValue = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sizeId);
        dest.writeString(sizeValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Size> CREATOR = new Creator<Size>() {
        @Override
        public Size createFromParcel(Parcel in) {
            return new Size(in);
        }

        @Override
        public Size[] newArray(int size) {
            return new Size[size];
        }
    };

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
