/*
 * Holds one shipping address from an order-list response as 26 string fields that Gson fills from
 * the JSON keys named in the annotations, and lets that address be passed between Android
 * components as a Parcel. writeToParcel writes the fields one after another with no names or tags.
 * The Parcel constructor, reached through CREATOR, reads them back in that same sequence, so
 * together the two methods define a single positional format. Nothing is validated or converted:
 * every value, VAT flags and dates included, stays the raw text the server sent, and any field
 * whose key is absent from the JSON stays null.
 */
package com.telnovio.model.myorderlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShippingAddress implements Parcelable {

    /**
     * Each annotation gives the JSON key Gson reads into the field below it. Renaming the Java
     * field is harmless, but changing the annotation string changes which key is read, and a key
     * the server does not send leaves the field null.
     */
    @SerializedName("address_type")
    private String mAddressType;
    @SerializedName("city")
    private String mCity;
    @SerializedName("company")
    private String mCompany;
    @SerializedName("country_id")
    private String mCountryId;
    @SerializedName("customer_address_id")
    private String mCustomerAddressId;
    @SerializedName("customer_id")
    private String mCustomerId;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("entity_id")
    private String mEntityId;
    @SerializedName("fax")
    private String mFax;
    @SerializedName("firstname")
    private String mFirstname;
    @SerializedName("lastname")
    private String mLastname;
    @SerializedName("middlename")
    private String mMiddlename;
    @SerializedName("parent_id")
    private String mParentId;
    @SerializedName("postcode")
    private String mPostcode;
    @SerializedName("prefix")
    private String mPrefix;
    @SerializedName("quote_address_id")
    private String mQuoteAddressId;
    @SerializedName("region")
    private String mRegion;
    @SerializedName("region_id")
    private String mRegionId;
    @SerializedName("street")
    private String mStreet;
    @SerializedName("suffix")
    private String mSuffix;
    @SerializedName("telephone")
    private String mTelephone;
    @SerializedName("vat_id")
    private String mVatId;
    /**
     * vat_is_valid and vat_request_success are kept as String rather than boolean, so callers
     * receive whatever text the response held and must interpret it themselves.
     */
    @SerializedName("vat_is_valid")
    private String mVatIsValid;
    @SerializedName("vat_request_date")
    private String mVatRequestDate;
    @SerializedName("vat_request_id")
    private String mVatRequestId;
    @SerializedName("vat_request_success")
    private String mVatRequestSuccess;

    /**
     * The accessors below do no checking. A setter accepts null and the empty string alike, and
     * each survives a Parcel round trip unchanged: null comes back as null, and "" comes back as
     * "".
     */
    public String getAddressType() {
        return mAddressType;
    }

    public void setAddressType(String addressType) {
        mAddressType = addressType;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getCompany() {
        return mCompany;
    }

    public void setCompany(String company) {
        mCompany = company;
    }

    public String getCountryId() {
        return mCountryId;
    }

    public void setCountryId(String countryId) {
        mCountryId = countryId;
    }

    public String getCustomerAddressId() {
        return mCustomerAddressId;
    }

    public void setCustomerAddressId(String customerAddressId) {
        mCustomerAddressId = customerAddressId;
    }

    public String getCustomerId() {
        return mCustomerId;
    }

    public void setCustomerId(String customerId) {
        mCustomerId = customerId;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getEntityId() {
        return mEntityId;
    }

    public void setEntityId(String entityId) {
        mEntityId = entityId;
    }

    public String getFax() {
        return mFax;
    }

    public void setFax(String fax) {
        mFax = fax;
    }

    public String getFirstname() {
        return mFirstname;
    }

    public void setFirstname(String firstname) {
        mFirstname = firstname;
    }

    public String getLastname() {
        return mLastname;
    }

    public void setLastname(String lastname) {
        mLastname = lastname;
    }

    public String getMiddlename() {
        return mMiddlename;
    }

    public void setMiddlename(String middlename) {
        mMiddlename = middlename;
    }

    public String getParentId() {
        return mParentId;
    }

    public void setParentId(String parentId) {
        mParentId = parentId;
    }

    public String getPostcode() {
        return mPostcode;
    }

    public void setPostcode(String postcode) {
        mPostcode = postcode;
    }

    public String getPrefix() {
        return mPrefix;
    }

    public void setPrefix(String prefix) {
        mPrefix = prefix;
    }

    public String getQuoteAddressId() {
        return mQuoteAddressId;
    }

    public void setQuoteAddressId(String quoteAddressId) {
        mQuoteAddressId = quoteAddressId;
    }

    public String getRegion() {
        return mRegion;
    }

    public void setRegion(String region) {
        mRegion = region;
    }

    public String getRegionId() {
        return mRegionId;
    }

    public void setRegionId(String regionId) {
        mRegionId = regionId;
    }

    public String getStreet() {
        return mStreet;
    }

    public void setStreet(String street) {
        mStreet = street;
    }

    public String getSuffix() {
        return mSuffix;
    }

    public void setSuffix(String suffix) {
        mSuffix = suffix;
    }

    public String getTelephone() {
        return mTelephone;
    }

    public void setTelephone(String telephone) {
        mTelephone = telephone;
    }

    public String getVatId() {
        return mVatId;
    }

    public void setVatId(String vatId) {
        mVatId = vatId;
    }

    public String getVatIsValid() {
        return mVatIsValid;
    }

    public void setVatIsValid(String vatIsValid) {
        mVatIsValid = vatIsValid;
    }

    public String getVatRequestDate() {
        return mVatRequestDate;
    }

    public void setVatRequestDate(String vatRequestDate) {
        mVatRequestDate = vatRequestDate;
    }

    public String getVatRequestId() {
        return mVatRequestId;
    }

    public void setVatRequestId(String vatRequestId) {
        mVatRequestId = vatRequestId;
    }

    public String getVatRequestSuccess() {
        return mVatRequestSuccess;
    }

    public void setVatRequestSuccess(String vatRequestSuccess) {
        mVatRequestSuccess = vatRequestSuccess;
    }

    /**
     * Leaves all 26 fields null. Gson can use this constructor to create the object before
     * assigning the annotated fields, and code can also build an address by hand with the setters.
     */
    public ShippingAddress() {
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form carries no file descriptors, which holds here because only
        // strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so an unset field is written as a null marker and read back as
        // null rather than as an empty string.
        dest.writeString(this.mAddressType);
        dest.writeString(this.mCity);
        dest.writeString(this.mCompany);
        dest.writeString(this.mCountryId);
        dest.writeString(this.mCustomerAddressId);
        dest.writeString(this.mCustomerId);
        dest.writeString(this.mEmail);
        dest.writeString(this.mEntityId);
        dest.writeString(this.mFax);
        dest.writeString(this.mFirstname);
        dest.writeString(this.mLastname);
        dest.writeString(this.mMiddlename);
        dest.writeString(this.mParentId);
        dest.writeString(this.mPostcode);
        dest.writeString(this.mPrefix);
        dest.writeString(this.mQuoteAddressId);
        dest.writeString(this.mRegion);
        dest.writeString(this.mRegionId);
        dest.writeString(this.mStreet);
        dest.writeString(this.mSuffix);
        dest.writeString(this.mTelephone);
        dest.writeString(this.mVatId);
        dest.writeString(this.mVatIsValid);
        dest.writeString(this.mVatRequestDate);
        dest.writeString(this.mVatRequestId);
        dest.writeString(this.mVatRequestSuccess);
    }

    /**
     * Rebuilds an instance by reading exactly 26 strings in the order writeToParcel wrote them.
     * Reading one fewer or one more shifts every later field by one position. Code outside this
     * package and its subclasses reaches this constructor only through CREATOR.
     */
    protected ShippingAddress(Parcel in) {
        this.mAddressType = in.readString();
        this.mCity = in.readString();
        this.mCompany = in.readString();
        this.mCountryId = in.readString();
        this.mCustomerAddressId = in.readString();
        this.mCustomerId = in.readString();
        this.mEmail = in.readString();
        this.mEntityId = in.readString();
        this.mFax = in.readString();
        this.mFirstname = in.readString();
        this.mLastname = in.readString();
        this.mMiddlename = in.readString();
        this.mParentId = in.readString();
        this.mPostcode = in.readString();
        this.mPrefix = in.readString();
        this.mQuoteAddressId = in.readString();
        this.mRegion = in.readString();
        this.mRegionId = in.readString();
        this.mStreet = in.readString();
        this.mSuffix = in.readString();
        this.mTelephone = in.readString();
        this.mVatId = in.readString();
        this.mVatIsValid = in.readString();
        this.mVatRequestDate = in.readString();
        this.mVatRequestId = in.readString();
        this.mVatRequestSuccess = in.readString();
    }

    /**
     * Android looks up this public static final field by its exact name when unparcelling, for
     * example from an Intent extra or a typed list, and createFromParcel simply delegates to the
     * Parcel constructor.
     */
    public static final Creator<ShippingAddress> CREATOR = new Creator<ShippingAddress>() {
        @Override
        public ShippingAddress createFromParcel(Parcel source) {
            return new ShippingAddress(source);
        }

        @Override
        public ShippingAddress[] newArray(int size) {
            return new ShippingAddress[size];
        }
    };
}
