/*
 * Describes one purchasable variant as read from a "collection" JSON entry, tying a size id and a
 * colour id to an item id and its stock count. Setters let callers change any field after Gson has
 * filled it.
 */
package com.telnovio.model.productdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Collections implements Parcelable {

    @SerializedName(value = "size_id")
    private String sizeId;

    @SerializedName(value = "color_id")
    private String colorId;

    /**
     * Ints default to 0 when the JSON omits their key, so a missing item_id or item_stock reads as
     * 0.
     */
    @SerializedName(value = "item_id")
    private int itemId;


    @SerializedName(value = "item_stock")
    private int itemStock;

    public String getColorId() {
        return colorId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getSizeId() {
        return sizeId;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    public int getItemStock() {
        return itemStock;
    }

    public void setItemStock(int itemStock) {
        this.itemStock = itemStock;
    }

    /**
     * The parcel order is colorId, itemId, sizeId, itemStock, not the field declaration order.
     * writeToParcel uses the same sequence, and both must change together or the strings and ints
     * land in the wrong fields.
     */
    protected Collections(Parcel in) {
        colorId = in.readString();
        itemId = in.readInt();
        sizeId = in.readString();
        itemStock = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(colorId);
        dest.writeInt(itemId);
        dest.writeString(sizeId);
        dest.writeInt(itemStock);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Collections> CREATOR = new Creator<Collections>() {
        @Override
        public Collections createFromParcel(Parcel in) {
            return new Collections(in);
        }

        @Override
        public Collections[] newArray(int size) {
            return new Collections[size];
        }
    };
}
