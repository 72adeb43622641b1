/*
 * Wraps one category id so that Gson can fill it from JSON and a Parcel can carry it. The public
 * no-argument constructor gives plain construction, and the Parcel constructor serves CREATOR.
 */
package com.telnovio.model.DealsActivity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One element of a deal product's "category" array.
 */
public class Category implements Parcelable {

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
    @SerializedName("category_id")
    private String mCategoryId;

    public String getCategoryId() {
        return mCategoryId;
    }

    public Category() {
    }

    /**
     * Reads the single string that writeToParcel wrote, so both must change together if a field is
     * added.
     */
    protected Category(Parcel in) {
        mCategoryId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mCategoryId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
