package com.telnovio.model.productdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Names the second picker of a configurable product from the JSON keys "size" and "power"; the
 * key that is not null tells which one it is.
 */
public class Label implements Parcelable {

    @SerializedName(value = "size")
    private String size;

    @SerializedName(value = "power")
    private String power;

    public String getSize() {
        return size;
    }

    public String getPower() {
        return power;
    }

    protected Label(Parcel in) {
        size = in.readString();
        power = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(size);
        dest.writeString(power);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Label> CREATOR = new Creator<Label>() {
        @Override
        public Label createFromParcel(Parcel in) {
            return new Label(in);
        }

        @Override
        public Label[] newArray(int size) {
            return new Label[size];
        }
    };
}
