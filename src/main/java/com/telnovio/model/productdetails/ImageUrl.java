/*
 * Pairs a size id and a colour id with an image address and a stock count, one entry of the
 * "child_image_url" JSON array. It has no setters, so it is read-only once Gson or the parcel has
 * filled it.
 */
package com.telnovio.model.productdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImageUrl implements Parcelable {

    @SerializedName(value = "size_id")
    private String sizeId;

    @SerializedName(value = "color_id")
    private String colorId;

    @SerializedName(value = "image_url")
    private String imageUrl;

    /**
     * Stays 0 when the JSON has no item_stock key.
     */
    @SerializedName(value = "item_stock")
    private int itemStock;

    public String getSizeId() {
        return sizeId;
    }

    public String getColorId() {
        return colorId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getItemStock() {
        return itemStock;
    }

    /**
     * Fields are read in declaration order, the same order writeToParcel writes them: the three
     * strings first, then the int.
     */
    protected ImageUrl(Parcel in) {
        sizeId = in.readString();
        colorId = in.readString();
        imageUrl = in.readString();
        itemStock = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sizeId);
        dest.writeString(colorId);
        dest.writeString(imageUrl);
        dest.writeInt(itemStock);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageUrl> CREATOR = new Creator<ImageUrl>() {
        @Override
        public ImageUrl createFromParcel(Parcel in) {
            return new ImageUrl(in);
        }

        @Override
        public ImageUrl[] newArray(int size) {
            return new ImageUrl[size];
        }
    };
}
