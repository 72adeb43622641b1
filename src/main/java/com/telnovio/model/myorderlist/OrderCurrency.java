/*
 * Holds an order's currency code, which Gson fills from the "currency_code" key, and carries it
 * between Android components as a Parcelable made of that single string.
 */
package com.telnovio.model.myorderlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderCurrency implements Parcelable {
    public static final Creator<OrderCurrency> CREATOR = new Creator<OrderCurrency>() {
        @Override
        public OrderCurrency createFromParcel(Parcel in) {
            return new OrderCurrency(in);
        }

        @Override
        public OrderCurrency[] newArray(int size) {
            return new OrderCurrency[size];
        }
    };

    public OrderCurrency() {
    }

    protected OrderCurrency(Parcel in) {
        // Reads the one string that writeToParcel writes, so the two methods must stay in step; a
        // null code is written and read back as null.
        mCurrencyCode = in.readString();
    }

    @SerializedName("currency_code")
    private String mCurrencyCode;

    public String getCurrencyCode() {
        return mCurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        mCurrencyCode = currencyCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCurrencyCode);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors, only a string.
        return 0;
    }
}
