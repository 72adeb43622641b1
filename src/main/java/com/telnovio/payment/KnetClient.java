/*
 * Holds the KNET gateway settings and lazily builds one Retrofit instance for them. The constants
 * supply the base URL and servlet path used by KnetApiInterface, the form values sent at
 * initialization, and the store pages that KnetWebActivity watches to detect success and error.
 */
package com.telnovio.payment;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class KnetClient {

    public static final String KNET_BASE_URL = "https://www.knetpay.com.kw/CGW/servlet/";

    public static final String KNET_INITIALIZATION = "PaymentInitHTTPServlet";

    public static final String ID = "YOUR_KNET_ID";

    public static final String PASSWORD = "YOUR_KNET_PASSWORD";

    public static final String ACTION = "1";

    public static final String CURRENCY_ID = "414";

    public static final String LANG_ID = "ENG";

    public static final String SUCCESS_URL = "https://store.example/mobknet/response.php";

    /**
     * KnetWebActivity treats a finished page that begins with this URL as a completed payment.
     * This value is separate from SUCCESS_URL.
     */
    public static final String SUCCESS = "https://store.example/mobknet/result.php";

    public static final String ERROR_URL = "https://store.example/mobknet/error.php";

    private static Retrofit knetRetrofit;

    public static Retrofit getKnetRetrofitClient() {
        // Built on the first call and reused on every later call. It runs on Retrofit's default
        // HTTP client.
        if (knetRetrofit == null) {
            knetRetrofit = new Retrofit.Builder()
                    .baseUrl(KNET_BASE_URL)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
        }
        return knetRetrofit;
    }

    private static OkHttpClient buildOkHttpClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Sets connect, write and read timeouts of 30 seconds each.
        httpClient.connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        return httpClient.build();
    }
}
