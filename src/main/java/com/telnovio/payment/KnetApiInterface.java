/*
 * Declares the Retrofit call that posts the KNET initialization form, sending each parameter as a
 * URL-encoded field named in its annotation. The path resolves against KnetClient's base URL, and
 * that client's scalars converter returns the raw response body as a String.
 */
package com.telnovio.payment;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface KnetApiInterface {

    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded",
            "accept-charset:ISO-8859-1"
    })
    @POST(KnetClient.KNET_INITIALIZATION)
    Call<String> getPaymentIdAndWebUrl(

            @Field("id") String id,
            @Field("password") String password,
            @Field("action") String action,
            @Field("amt") String amt,
            @Field("currencycode") String currencycode,
            @Field("langid") String langid,
            @Field("responseURL") String responseURL,
            @Field("errorURL") String errorURL,
            @Field("trackId") String trackId
    );
}
