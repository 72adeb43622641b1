/*
 * Holds the detailed status of one order as Gson parses it from the "order_status" object: amounts
 * and dates as raw strings, a ship flag, tax lines, item rows, and nested address, coupon,
 * currency and payment-method objects. It is parceled for passing between Android components, and
 * writeToParcel and the Parcel constructor must keep exactly the same field order. Nested objects
 * go through their own Parcelable CREATORs, while the two lists go through Parcel's generic list
 * encoding. clone returns a shallow copy that shares the lists and nested objects with the
 * original.
 */
package com.telnovio.model.myorderlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderStatusDao implements Parcelable,Cloneable {
    @SerializedName("address")
    private Address mAddress;
    @SerializedName("base_discount_amount")
    private String mBaseDiscountAmount;
    /**
     * A boxed Boolean, so a missing "can_ship" key stays null instead of becoming false;
     * writeValue and readValue carry that null across a parcel as well.
     */
    @SerializedName("can_ship")
    private Boolean mCanShip;
    @SerializedName("coupon")
    private Coupon mCoupon;
    @SerializedName("created_at")
    private String mCreatedAt;
    @SerializedName("customer_name")
    private String mCustomerName;
    /**
     * Each entry is one tax line taken as a plain string from the "full_tax_info" array.
     */
    @SerializedName("full_tax_info")
    private List<String> mFullTaxInfo;
    @SerializedName("grand_total")
    private String mGrandTotal;
    /**
     * The item rows of the order; when parceled, each element goes through Parcel.writeValue, so
     * it must be of a type that method can write.
     */
    @SerializedName("items")
    private List<Items> mItems;
    @SerializedName("order_currency")
    private OrderCurrency mOrderCurrency;
    @SerializedName("order_id")
    private String mOrderId;
    @SerializedName("pay_method")
    private PayMethod mPayMethod;
    @SerializedName("shipping_address_name")
    private String mShippingAddressName;
    @SerializedName("shipping_amount")
    private String mShippingAmount;
    @SerializedName("shipping_method")
    private String mShippingMethod;
    @SerializedName("status_label")
    private String mStatusLabel;
    @SerializedName("subtotal")
    private String mSubtotal;
    @SerializedName("symbol")
    private String mSymbol;
    @SerializedName("total_due")
    private String mTotalDue;

    /**
     * The copy shares mItems, mFullTaxInfo and every nested object with the original, so adding an
     * item to the clone's list also adds it to the original's list. Because the class implements
     * Cloneable, the catch block and its null return are not reached.
     */
    @Override
    public Object clone(){
        try{
            return (OrderStatusDao)super.clone();
        }catch(CloneNotSupportedException e){
            System.out.println("CloneNotSupportedException comes out : " + e.getMessage());
        }
        return null;
    }
    public Address getAddress() {
        return mAddress;
    }

    public void setAddress(Address address) {
        mAddress = address;
    }

    public String getBaseDiscountAmount() {
        return mBaseDiscountAmount;
    }

    public void setBaseDiscountAmount(String baseDiscountAmount) {
        mBaseDiscountAmount = baseDiscountAmount;
    }

    public Boolean getCanShip() {
        return mCanShip;
    }

    public void setCanShip(Boolean canShip) {
        mCanShip = canShip;
    }

    public Coupon getCoupon() {
        return mCoupon;
    }

    public void setCoupon(Coupon coupon) {
        mCoupon = coupon;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(String createdAt) {
        mCreatedAt = createdAt;
    }

    public String getCustomerName() {
        return mCustomerName;
    }

    public void setCustomerName(String customerName) {
        mCustomerName = customerName;
    }

    public List<String> getFullTaxInfo() {
        return mFullTaxInfo;
    }

    public void setFullTaxInfo(List<String> fullTaxInfo) {
        mFullTaxInfo = fullTaxInfo;
    }

    public String getGrandTotal() {
        return mGrandTotal;
    }

    public void setGrandTotal(String grandTotal) {
        mGrandTotal = grandTotal;
    }

    public List<Items> getItems() {
        return mItems;
    }

    public void setItems(List<Items> items) {
        mItems = items;
    }

    public OrderCurrency getOrderCurrency() {
        return mOrderCurrency;
    }

    public void setOrderCurrency(OrderCurrency orderCurrency) {
        mOrderCurrency = orderCurrency;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public void setOrderId(String orderId) {
        mOrderId = orderId;
    }

    public PayMethod getPayMethod() {
        return mPayMethod;
    }

    public void setPayMethod(PayMethod payMethod) {
        mPayMethod = payMethod;
    }

    public String getShippingAddressName() {
        return mShippingAddressName;
    }

    public void setShippingAddressName(String shippingAddressName) {
        mShippingAddressName = shippingAddressName;
    }

    public String getShippingAmount() {
        return mShippingAmount;
    }

    public void setShippingAmount(String shippingAmount) {
        mShippingAmount = shippingAmount;
    }

    public String getShippingMethod() {
        return mShippingMethod;
    }

    public void setShippingMethod(String shippingMethod) {
        mShippingMethod = shippingMethod;
    }

    public String getStatusLabel() {
        return mStatusLabel;
    }

    public void setStatusLabel(String statusLabel) {
        mStatusLabel = statusLabel;
    }

    public String getSubtotal() {
        return mSubtotal;
    }

    public void setSubtotal(String subtotal) {
        mSubtotal = subtotal;
    }

    public String getSymbol() {
        return mSymbol;
    }

    public void setSymbol(String symbol) {
        mSymbol = symbol;
    }

    public String getTotalDue() {
        return mTotalDue;
    }

    public void setTotalDue(String totalDue) {
        mTotalDue = totalDue;
    }

    /**
     * The order written here is the contract that the Parcel constructor reads back: address, base
     * discount, can-ship flag, coupon, then the strings and lists in declaration order. Keep the
     * two methods in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mAddress, flags);
        dest.writeString(this.mBaseDiscountAmount);
        // writeValue is used instead of a primitive write so that a null Boolean survives the
        // round trip.
        dest.writeValue(this.mCanShip);
        dest.writeParcelable(this.mCoupon, flags);
        dest.writeString(this.mCreatedAt);
        dest.writeString(this.mCustomerName);
        // writeList writes the size and then each element tagged with its type, which lets
        // readList rebuild the elements without knowing their class in advance.
        dest.writeList(this.mFullTaxInfo);
        dest.writeString(this.mGrandTotal);
        dest.writeList(this.mItems);
        dest.writeParcelable(this.mOrderCurrency, flags);
        dest.writeString(this.mOrderId);
        dest.writeParcelable(this.mPayMethod, flags);
        dest.writeString(this.mShippingAddressName);
        dest.writeString(this.mShippingAmount);
        dest.writeString(this.mShippingMethod);
        dest.writeString(this.mStatusLabel);
        dest.writeString(this.mSubtotal);
        dest.writeString(this.mSymbol);
        dest.writeString(this.mTotalDue);
    }

    public OrderStatusDao() {
    }

    /**
     * Reads the fields in the exact sequence that writeToParcel writes them; any mismatch puts
     * later values in the wrong fields or fails on a type tag.
     */
    protected OrderStatusDao(Parcel in) {
        this.mAddress = in.readParcelable(Address.class.getClassLoader());
        this.mBaseDiscountAmount = in.readString();
        // The cast is needed because readValue returns Object; the Boolean loader is enough, since
        // boxed Booleans are handled by Parcel itself.
        this.mCanShip = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mCoupon = in.readParcelable(Coupon.class.getClassLoader());
        this.mCreatedAt = in.readString();
        this.mCustomerName = in.readString();
        // readList appends into the list it is given rather than returning a new one, so a fresh
        // list is created first; after unparceling, this field is therefore a list object.
        this.mFullTaxInfo = new ArrayList<String>();
        in.readList(this.mFullTaxInfo, String.class.getClassLoader());
        this.mGrandTotal = in.readString();
        this.mItems = new ArrayList<Items>();
        // The Items class loader lets Parcel resolve the element class when it rebuilds each item.
        in.readList(this.mItems, Items.class.getClassLoader());
        this.mOrderCurrency = in.readParcelable(OrderCurrency.class.getClassLoader());
        this.mOrderId = in.readString();
        this.mPayMethod = in.readParcelable(PayMethod.class.getClassLoader());
        this.mShippingAddressName = in.readString();
        this.mShippingAmount = in.readString();
        this.mShippingMethod = in.readString();
        this.mStatusLabel = in.readString();
        this.mSubtotal = in.readString();
        this.mSymbol = in.readString();
        this.mTotalDue = in.readString();
    }

    /**
     * Android looks up this static CREATOR by its name; OrderList reaches it through
     * readParcelable to rebuild its nested status object.
     */
    public static final Creator<OrderStatusDao> CREATOR = new Creator<OrderStatusDao>() {
        @Override
        public OrderStatusDao createFromParcel(Parcel source) {
            return new OrderStatusDao(source);
        }

        @Override
        public OrderStatusDao[] newArray(int size) {
            return new OrderStatusDao[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
