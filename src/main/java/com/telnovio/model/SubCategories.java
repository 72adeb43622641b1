/*
 * Carries a subcategory id and name from JSON into a list where the user can mark it selected, and
 * across Parcels through CREATOR. Only the id and name are written, in that order, and the Parcel
 * constructor reads them back the same way.
 */
package com.telnovio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Subcategory of a BrowseCategory, from its "subcategory" array. isSelected is not parceled, so it
 * resets to false after unparceling.
 */
public class SubCategories implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * Local flag changed through setSelected. It has no SerializedName, so Gson fills it only if a
     * reply carries a key named isSelected.
     */
    private boolean isSelected = false;

    protected SubCategories(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public static final Creator<SubCategories> CREATOR = new Creator<SubCategories>() {
        @Override
        public SubCategories createFromParcel(Parcel in) {
            return new SubCategories(in);
        }

        @Override
        public SubCategories[] newArray(int size) {
            return new SubCategories[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
