/*
 * Models one customer address inside an order-history response. Gson fills the fields from the
 * annotated JSON keys, and the Parcelable methods flatten the address so it can travel inside an
 * OrderAddress between Android components. There are no setters, so values come only from JSON
 * mapping or from the Parcel constructor. The Parcel layout is 19 strings followed by two bytes
 * for the default-billing and default-shipping flags, written and read in one fixed order.
 */
package com.telnovio.model.orderhistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Address implements Parcelable {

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
    /**
     * is_active stays raw text, while is_default_billing and is_default_shipping map to primitive
     * booleans that stay false when the key is absent.
     */
    @SerializedName("is_active")
    private String isActive;
    @SerializedName("firstname")
    private String firstName;
    @SerializedName("middlename")
    private String middleName;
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
    @SerializedName("street")
    private String street;
    @SerializedName("is_default_billing")
    private boolean billing;
    @SerializedName("is_default_shipping")
    private boolean shipping;

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so any field added or moved
     * there must be matched here. The last two reads turn a byte back into a boolean, and any
     * nonzero byte counts as true.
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
        middleName = in.readString();
        lastName = in.readString();
        company = in.readString();
        city = in.readString();
        region = in.readString();
        postCode = in.readString();
        countryId = in.readString();
        telephone = in.readString();
        fax = in.readString();
        regionId = in.readString();
        street = in.readString();
        billing = in.readByte() != 0;
        shipping = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(entityId);
        dest.writeString(entityTypeId);
        dest.writeString(name);
        dest.writeString(country);
        dest.writeString(attributeSetId);
        dest.writeString(parentId);
        dest.writeString(isActive);
        dest.writeString(firstName);
        dest.writeString(middleName);
        dest.writeString(lastName);
        dest.writeString(company);
        dest.writeString(city);
        dest.writeString(region);
        dest.writeString(postCode);
        dest.writeString(countryId);
        dest.writeString(telephone);
        dest.writeString(fax);
        dest.writeString(regionId);
        dest.writeString(street);
        // Each flag is stored as one byte, 1 for true and 0 for false, to match the nonzero test
        // in the constructor. For example, an address that is the default billing address but not
        // the default shipping one ends its record with the bytes 1 then 0.
        dest.writeByte((byte) (billing ? 1 : 0));
        dest.writeByte((byte) (shipping ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written, only strings and bytes.
        return 0;
    }

    /**
     * Required under this exact name. When OrderAddress calls readParcelable with Address's class
     * loader, this field is located to rebuild each nested address.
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

    public String getMiddleName() {
        return middleName;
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

    public String getStreet() {
        return street;
    }

    /**
     * True when the JSON marked this address as the customer's default billing address. It is also
     * false when the key was missing, not only when the server sent false. isShipping follows the
     * same rule for the default shipping flag.
     */
    public boolean isBilling() {
        return billing;
    }

    public boolean isShipping() {
        return shipping;
    }
}
