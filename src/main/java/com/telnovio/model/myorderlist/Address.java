/*
 * Wraps an order's shipping address so that Gson can fill it and Parcels can carry it.
 * writeToParcel nests the ShippingAddress as a Parcelable, and the Parcel constructor reads it
 * back.
 */
package com.telnovio.model.myorderlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Address block of an order's status, from the "address" key. Only the shipping address is kept.
 */
public class Address implements Parcelable {
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    public Address() {
    }

    protected Address(Parcel in) {
        // The class loader lets the Parcel find ShippingAddress's CREATOR when it rebuilds the
        // nested object. A null address that was written out comes back as null.
        mShippingAddress = in.readParcelable(ShippingAddress.class.getClassLoader());
    }

    @SerializedName("shipping_address")
    private ShippingAddress mShippingAddress;

    public ShippingAddress getShippingAddress() {
        return mShippingAddress;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mShippingAddress, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
