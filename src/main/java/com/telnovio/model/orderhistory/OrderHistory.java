/*
 * Represents one order in an order history. Gson maps the summary fields, a nested OrderAddress
 * and a list of Items from the annotated JSON keys. The Parcelable methods let a whole order, its
 * addresses and items included, be passed between Android components. The Parcel format is seven
 * strings, one byte for canShip, the nested address, then the typed item list, and the constructor
 * must read them in exactly that order.
 */
package com.telnovio.model.orderhistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.telnovio.model.myorderlist.Items;

import java.util.ArrayList;

public class OrderHistory implements Parcelable {

    @SerializedName("order_id")
    private String orderId;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("customer_name")
    private String customerName;
    @SerializedName("shipping_address_name")
    private String shipAddressName;
    @SerializedName("grand_total")
    private String grandTotal;
    @SerializedName("status_label")
    private String statusLabel;
    @SerializedName("shipping_method")
    private String shippingMethod;
    @SerializedName("can_ship")
    private boolean canShip;
    @SerializedName("address")
    private OrderAddress address;
    @SerializedName("items")
    private ArrayList<Items> items;

    /**
     * Each read mirrors the write at the same position in writeToParcel. The address is read with
     * OrderAddress's class loader, and the item list is rebuilt element by element through
     * Items.CREATOR.
     */
    protected OrderHistory(Parcel in) {
        orderId = in.readString();
        createdAt = in.readString();
        customerName = in.readString();
        shipAddressName = in.readString();
        grandTotal = in.readString();
        statusLabel = in.readString();
        shippingMethod = in.readString();
        canShip = in.readByte() != 0;
        address = in.readParcelable(OrderAddress.class.getClassLoader());
        items = in.createTypedArrayList(Items.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(createdAt);
        dest.writeString(customerName);
        dest.writeString(shipAddressName);
        dest.writeString(grandTotal);
        dest.writeString(statusLabel);
        dest.writeString(shippingMethod);
        // canShip is stored as one byte, 1 for true and 0 for false, and the constructor restores
        // it with a nonzero test.
        dest.writeByte((byte) (canShip ? 1 : 0));
        dest.writeParcelable(address, flags);
        // writeTypedList writes the list size and then each element without class names, which is
        // why the constructor must name Items.CREATOR explicitly. A null list is written as a
        // marker and read back as null.
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderHistory> CREATOR = new Creator<OrderHistory>() {
        @Override
        public OrderHistory createFromParcel(Parcel in) {
            return new OrderHistory(in);
        }

        @Override
        public OrderHistory[] newArray(int size) {
            return new OrderHistory[size];
        }
    };

    public String getOrderId() {
        return orderId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getShipAddressName() {
        return shipAddressName;
    }

    public String getGrandTotal() {
        return grandTotal;
    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public String getShippingMethod() {
        return shippingMethod;
    }

    public boolean isCanShip() {
        return canShip;
    }

    public OrderAddress getAddress() {
        return address;
    }

    /**
     * Returns the stored list itself, so any change the caller makes to it alters this order.
     */
    public ArrayList<Items> getItems() {
        return items;
    }
}
