package com.telnovio.model.myorderlist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stored cards of a payment method, from the "cards" key. None of its keys is read; it only
 * travels with PayMethod as a nested Parcelable.
 */
public class Cards implements Parcelable {
    public static final Creator<Cards> CREATOR = new Creator<Cards>() {
        @Override
        public Cards createFromParcel(Parcel in) {
            return new Cards(in);
        }

        @Override
        public Cards[] newArray(int size) {
            return new Cards[size];
        }
    };

    public Cards() {
    }

    protected Cards(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
