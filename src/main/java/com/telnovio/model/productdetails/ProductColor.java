/*
 * Represents one colour choice, an id and a display value parsed from JSON, plus a selection flag
 * that lives only in memory.
 */
package com.telnovio.model.productdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductColor implements Parcelable {

    @SerializedName(value = "id")
    private String colorId;

    @SerializedName(value = "value")
    private String colorName;

    /**
     * Changed only through setSelected in the code here.
     */
    private boolean isSelected = false;

    public String getColorId() {
        return colorId;
    }

    public String getColorName() {
        return colorName;
    }

    /**
     * Only the id and the name go into the parcel, id first. isSelected is left at false in a
     * rebuilt colour, so any selection must be applied again after unparcelling.
     */
    protected ProductColor(Parcel in) {
        colorId = in.readString();
        colorName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(colorId);
        dest.writeString(colorName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductColor> CREATOR = new Creator<ProductColor>() {
        @Override
        public ProductColor createFromParcel(Parcel in) {
            return new ProductColor(in);
        }

        @Override
        public ProductColor[] newArray(int size) {
            return new ProductColor[size];
        }
    };

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
