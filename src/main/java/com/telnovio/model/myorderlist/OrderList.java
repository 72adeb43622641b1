/*
 * Models one order summary as Gson reads it from JSON, with ids, dates, amounts and quantities
 * kept as the raw strings that arrive, plus a nested OrderStatusDao for fuller status details and
 * an OrderAddress. Instances travel between Android components as Parcelables: writeToParcel emits
 * the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. clone gives a field-by-field copy that still shares the nested status
 * and address objects with the original.
 */
package com.telnovio.model.myorderlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.telnovio.model.orderhistory.OrderAddress;

public class OrderList implements Parcelable, Cloneable {
    @SerializedName("entity_id")
    private String entityId;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("tax_amount")
    private String taxAmount;
    @SerializedName("shipping_amount")
    private String shippingAmount;
    @SerializedName("discount_amount")
    private String discountAmount;
    @SerializedName("subtotal")
    private String subTotal;
    @SerializedName("grand_total")
    private String grandTotal;
    @SerializedName("symbol")
    private String orderSymbol;
    @SerializedName("total_qty_ordered")
    private String totalQuantityOrdered;
    @SerializedName("shipping_address_name")
    private String shippingAddressName;
    @SerializedName("status")
    private String orderStatus;
    /**
     * Separate from orderStatus: the "status" key is a plain string, while "order_status" is a
     * nested object parsed into OrderStatusDao.
     */
    @SerializedName("order_status")
    private OrderStatusDao orderStatusDetails;
    @SerializedName("address")
    private OrderAddress address;
    /**
     * There is no setter, so this value comes only from Gson or from a Parcel; although it is
     * declared last, it fills the third slot in the parcel layout.
     */
    @SerializedName("tracking_url")
    private String trackUrl;


    /**
     * Object.clone copies the field references, so the Strings are shared as they are, while
     * orderStatusDetails and address are the same objects in both orders, and a change to either
     * through one order shows in the other. Since the class implements Cloneable, super.clone does
     * not throw here, and the catch block with its null return is not reached.
     */
    @Override
    public Object clone(){
        try{
            return (OrderList)super.clone();
        }catch(CloneNotSupportedException e){
            System.out.println("CloneNotSupportedException comes out : " + e.getMessage());
        }
        return null;
    }

    /**
     * The order here must match writeToParcel exactly: entityId, orderId, trackUrl, then the rest
     * of the strings, then the two nested Parcelables. Adding, removing or moving a field in only
     * one of the two methods shifts every later value into the wrong field.
     */
    protected OrderList(Parcel in) {
        entityId = in.readString();
        orderId = in.readString();
        trackUrl = in.readString();
        createdAt = in.readString();
        taxAmount = in.readString();
        shippingAmount = in.readString();
        discountAmount = in.readString();
        subTotal = in.readString();
        grandTotal = in.readString();
        orderSymbol = in.readString();
        totalQuantityOrdered = in.readString();
        shippingAddressName = in.readString();
        orderStatus = in.readString();
        // Passing the nested class's own class loader lets the Parcel find that class and build it
        // through its CREATOR; a null written by writeParcelable is read back as null.
        orderStatusDetails = in.readParcelable(OrderStatusDao.class.getClassLoader());
        address = in.readParcelable(OrderAddress.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(entityId);
        dest.writeString(orderId);
        // trackUrl is written third, right after orderId, to match the read order in the Parcel
        // constructor rather than the order of the field declarations.
        dest.writeString(trackUrl);
        dest.writeString(createdAt);
        dest.writeString(taxAmount);
        dest.writeString(shippingAmount);
        dest.writeString(discountAmount);
        dest.writeString(subTotal);
        dest.writeString(grandTotal);
        dest.writeString(orderSymbol);
        dest.writeString(totalQuantityOrdered);
        dest.writeString(shippingAddressName);
        dest.writeString(orderStatus);
        // The caller's flags are handed on so the nested objects are written under the same flags
        // as this one.
        dest.writeParcelable(orderStatusDetails, flags);
        dest.writeParcelable(address, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR field by its name when it unparcels an OrderList;
     * createFromParcel hands the Parcel to the protected constructor, and newArray supplies typed
     * arrays when a list of orders is parceled.
     */
    public static final Creator<OrderList> CREATOR = new Creator<OrderList>() {
        @Override
        public OrderList createFromParcel(Parcel in) {
            return new OrderList(in);
        }

        @Override
        public OrderList[] newArray(int size) {
            return new OrderList[size];
        }
    };

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getShippingAmount() {
        return shippingAmount;
    }

    public void setShippingAmount(String shippingAmount) {
        this.shippingAmount = shippingAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public String getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }

    public String getOrderSymbol() {
        return orderSymbol;
    }

    public void setOrderSymbol(String orderSymbol) {
        this.orderSymbol = orderSymbol;
    }

    public String getTotalQuantityOrdered() {
        return totalQuantityOrdered;
    }

    public void setTotalQuantityOrdered(String totalQuantityOrdered) {
        this.totalQuantityOrdered = totalQuantityOrdered;
    }

    public String getShippingAddressName() {
        return shippingAddressName;
    }

    public void setShippingAddressName(String shippingAddressName) {
        this.shippingAddressName = shippingAddressName;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public OrderStatusDao getOrderStatusDetails() {
        return orderStatusDetails;
    }

    public void setOrderStatusDetails(OrderStatusDao orderStatusDetails) {
        this.orderStatusDetails = orderStatusDetails;
    }

    public OrderAddress getAddress() {
        return address;
    }

    public void setAddress(OrderAddress address) {
        this.address = address;
    }

    /**
     * Read-only access, since the class offers no matching setter.
     */
    public String getTrackUrl() {
        return trackUrl;
    }
}
