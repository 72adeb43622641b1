package com.telnovio.model.myorderlist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Coupon block of an order, from the "coupon" key. None of its keys is read; it only travels
 * with OrderStatusDao as a nested Parcelable.
 */
public class Coupon implements Parcelable {
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    public Coupon() {
    }

    protected Coupon(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
