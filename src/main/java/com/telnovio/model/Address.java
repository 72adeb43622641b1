/*
 * Holds one address record that Gson fills from JSON, mapping server keys such as "firstname" or
 * "is_default_billing" onto fields through @SerializedName. The record moves between Android
 * components as a Parcelable: writeToParcel writes every field in a fixed order and the Parcel
 * constructor reads them back in that same order, while CREATOR lets the framework rebuild
 * instances. Besides the JSON data it carries a local isSelected flag, and only selection, billing
 * and shipping can be changed after creation.
 */
package com.telnovio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Address implements Parcelable {


    /**
     * Gson matches JSON keys by these annotation values, so a field can be renamed freely but the
     * annotation must keep the server's key.
     */
    @SerializedName("entity_id")
    private String entityId;
    @SerializedName("entity_type_id")
    private String entityTypeId;
    @SerializedName("name")
    private String name;
    @SerializedName("country")
    private String country;
    @SerializedName("attribute_set_id")
    private String attributeSetId;
    @SerializedName("parent_id")
    private String parentId;
    @SerializedName("is_active")
    private String isActive;
    @SerializedName("firstname")
    private String firstName;
    @SerializedName("lastname")
    private String lastName;
    @SerializedName("company")
    private String company;
    @SerializedName("city")
    private String city;
    @SerializedName("region")
    private String region;
    @SerializedName("postcode")
    private String postCode;
    @SerializedName("country_id")
    private String countryId;
    @SerializedName("telephone")
    private String telephone;
    @SerializedName("fax")
    private String fax;
    @SerializedName("region_id")
    private String regionId;
    /**
     * Each street line is a separate list entry; it is parceled with writeStringList and read back
     * with createStringArrayList.
     */
    @SerializedName("street")
    private ArrayList<String> street;
    /**
     * Gson reads these default flags as JSON booleans; setBilling and setShipping can change them
     * later.
     */
    @SerializedName("is_default_billing")
    private boolean billing;
    @SerializedName("is_default_shipping")
    private boolean shipping;

    /**
     * Has no annotation, so Gson maps it by field name and leaves it false when the key is absent;
     * it does travel through the parcel.
     */
    private boolean isSelected = false;

    /**
     * Reads must follow writeToParcel's order exactly; a new field has to go into the same
     * position in both methods, or every later value shifts. Booleans come back as bytes, and any
     * non-zero byte means true.
     */
    protected Address(Parcel in) {
        entityId = in.readString();
        entityTypeId = in.readString();
        name = in.readString();
        country = in.readString();
        attributeSetId = in.readString();
        parentId = in.readString();
        isActive = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        company = in.readString();
        city = in.readString();
        region = in.readString();
        postCode = in.readString();
        countryId = in.readString();
        telephone = in.readString();
        fax = in.readString();
        regionId = in.readString();
        street = in.createStringArrayList();
        billing = in.readByte() != 0;
        shipping = in.readByte() != 0;
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as single bytes, 1 for true and 0 for false, to match the reads in
        // the Parcel constructor.
        dest.writeString(entityId);
        dest.writeString(entityTypeId);
        dest.writeString(name);
        dest.writeString(country);
        dest.writeString(attributeSetId);
        dest.writeString(parentId);
        dest.writeString(isActive);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(company);
        dest.writeString(city);
        dest.writeString(region);
        dest.writeString(postCode);
        dest.writeString(countryId);
        dest.writeString(telephone);
        dest.writeString(fax);
        dest.writeString(regionId);
        dest.writeStringList(street);
        dest.writeByte((byte) (billing ? 1 : 0));
        dest.writeByte((byte) (shipping ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The framework uses CREATOR to rebuild an Address from a parcel and to allocate arrays of
     * them.
     */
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

    public String getEntityId() {
        return entityId;
    }

    public String getEntityTypeId() {
        return entityTypeId;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    public String getAttributeSetId() {
        return attributeSetId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getCompany() {
        return company;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getFax() {
        return fax;
    }

    public String getRegionId() {
        return regionId;
    }

    public ArrayList<String> getStreet() {
        return street;
    }

    public boolean isBilling() {
        return billing;
    }

    public boolean isShipping() {
        return shipping;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Only these flags have setters; every other field is fixed once Gson or the parcel has filled
     * it.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setBilling(boolean billing) {
        this.billing = billing;
    }

    public void setShipping(boolean shipping) {
        this.shipping = shipping;
    }
}
