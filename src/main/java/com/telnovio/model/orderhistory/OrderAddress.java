/*
 * Pairs the shipping and billing addresses of one history order and carries both through a Parcel
 * as nested Parcelables, written shipping first and read back in that same order.
 */
package com.telnovio.model.orderhistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderAddress implements Parcelable {

    @SerializedName("shipping_address")
    private Address shippingAddress;
    @SerializedName("billing_address")
    private Address billingAddress;

    protected OrderAddress(Parcel in) {
        // readParcelable needs a class loader that can see Address to find its CREATOR. An address
        // that was null when written comes back as null.
        shippingAddress = in.readParcelable(Address.class.getClassLoader());
        billingAddress = in.readParcelable(Address.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its contents, which is what lets
        // the constructor locate Address.CREATOR; flags are passed through unchanged.
        dest.writeParcelable(shippingAddress, flags);
        dest.writeParcelable(billingAddress, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderAddress> CREATOR = new Creator<OrderAddress>() {
        @Override
        public OrderAddress createFromParcel(Parcel in) {
            return new OrderAddress(in);
        }

        @Override
        public OrderAddress[] newArray(int size) {
            return new OrderAddress[size];
        }
    };

    public Address getShippingAddress() {
        return shippingAddress;
    }

    public Address getBillingAddress() {
        return billingAddress;
    }
}
