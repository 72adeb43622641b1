/*
 * Declares the HTTP calls the app makes to its store back end through Retrofit, which builds an
 * implementation of this interface at runtime. Every method sends a form-encoded POST whose body
 * is made from its @Field parameters. Each returns a Call that sends nothing until execute or
 * enqueue runs it, and the JSON reply is parsed into the named model type. Relative paths are
 * resolved against the base URL given when Retrofit is built, while the entries with an absolute
 * URL replace that base entirely.
 */
package com.telnovio.retrofit;

import com.telnovio.retrofit.models.CancelOrder;
import com.telnovio.retrofit.models.InvoiceRequest;
import com.telnovio.retrofit.models.categories.Categories;
import com.telnovio.retrofit.models.categoryProductAndVendor.CategoryProductsAndVendor;
import com.telnovio.retrofit.models.editProfile.EditProfile;
import com.telnovio.retrofit.models.login.LoginResponse;
import com.telnovio.retrofit.models.orderStock.OrderStock;
import com.telnovio.retrofit.models.paymentMethods.PaymentMethods;
import com.telnovio.retrofit.models.register.RegisterResponse;
import com.telnovio.retrofit.models.shippingMethods.ShippingMethods;
import com.telnovio.retrofit.models.vendorList.VendorListResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("customer/login")
    Call<LoginResponse> loginUser(@Field("username") String username, @Field("password") String password);

    @FormUrlEncoded
    @POST("customer/register")
    Call<RegisterResponse> registerUser(@Field("email") String email, @Field("pwd") String password,
                                        @Field("firstname") String firstname, @Field("lastname") String lastname,
                                        @Field("default_mobile_number") String default_mobile_number);

    @FormUrlEncoded
    @POST("vendors/getSellerDetailsList")
    Call<VendorListResponse> getAllVendorList(@Field("start") String start, @Field("limit") String limit);

    @FormUrlEncoded
    @POST("customer/updateAccount")
    Call<EditProfile> editProfile(@Field("firstname") String firstname, @Field("lastname") String lastname,
                                  @Field("email") String email, @Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("https://store.example/mobileapi/vendors/getVendorCategory")
    Call<Categories> getCategories(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("products/productCollectionFront")
    Call<CategoryProductsAndVendor> getCategoryProductsAndVendor(@Field("user_id") String user_id, @Field("category_id") String category_id);

    @FormUrlEncoded
    @POST("https://store.example/mobileapi/products/getproductdetail")
    Call<String> getProductDetails(@Field("product_id") String product_id, @Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("products/getproductStocks")
    Call<OrderStock> productStock(@Field("product_id") String product_id);

    @FormUrlEncoded
    @POST("https://store.example/mobileapi/checkout/getPayMethodsList")
    Call<PaymentMethods> getPaymentMethods(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("https://store.example/mobileapi/checkout/getShippingMethodsList")
    Call<ShippingMethods> getShippingMethods(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("https://store.example/mobileapi/order/orderInvoice")
    Call<InvoiceRequest> requestInvoice(@Field("order_id") String order_id);

    @FormUrlEncoded
    @POST("order/cancleOrders")
    Call<CancelOrder> cancelOrder(@Field("order_id") String order_id);

    @FormUrlEncoded
    @POST("https://store.example/mobileapi/order/updateOrderStatus")
    Call<String> updateOrderPaymentStatus(@Field("order_id") String order_id, @Field("payment_method") String payment_method,
                                          @Field("user_id") String user_id, @Field("comment") String comment);

}
