/*
 * Describes how an order was paid, with a code, a title, a card-storage string and a nested Cards
 * object, as Gson reads them from the "pay_method" JSON object. It moves between Android
 * components as a Parcelable, where the Parcel constructor reads the four fields in the same order
 * that writeToParcel writes them.
 */
package com.telnovio.model.myorderlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PayMethod implements Parcelable {
    public static final Creator<PayMethod> CREATOR = new Creator<PayMethod>() {
        @Override
        public PayMethod createFromParcel(Parcel in) {
            return new PayMethod(in);
        }

        @Override
        public PayMethod[] newArray(int size) {
            return new PayMethod[size];
        }
    };

    public PayMethod() {
    }

    /**
     * The fields are declared below this constructor, which Java allows. The read order here (card
     * storage, cards, code, title) must match writeToParcel.
     */
    protected PayMethod(Parcel in) {
        mCardStorage = in.readString();
        // Cards is a nested Parcelable, rebuilt with its own class loader and CREATOR; a null
        // written by writeParcelable comes back as null.
        mCards = in.readParcelable(Cards.class.getClassLoader());
        mCode = in.readString();
        mTitle = in.readString();
    }

    @SerializedName("card_storage")
    private String mCardStorage;
    @SerializedName("cards")
    private Cards mCards;
    @SerializedName("code")
    private String mCode;
    @SerializedName("title")
    private String mTitle;

    public String getCardStorage() {
        return mCardStorage;
    }

    public void setCardStorage(String cardStorage) {
        mCardStorage = cardStorage;
    }

    public Cards getCards() {
        return mCards;
    }

    public void setCards(Cards cards) {
        mCards = cards;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCardStorage);
        // The caller's flags are passed on so that the nested Cards object is written under the
        // same flags.
        dest.writeParcelable(mCards, flags);
        dest.writeString(mCode);
        dest.writeString(mTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
