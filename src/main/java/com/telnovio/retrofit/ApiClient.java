/*
 * Builds and caches two Retrofit instances that share the base URL and the timeout settings but
 * use different converters, and creates ApiInterface proxies from them. Each getter builds its
 * instance on the first call and reuses it afterwards. getApiInterface and getStringApiInterface
 * create a new proxy on every call.
 */
package com.telnovio.retrofit;

import com.telnovio.util.AppConstants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit clients on AppConstants.BASEURL. The relative paths of ApiInterface resolve against it;
 * its full URLs replace it. getClient converts replies into the Gson models, getStringClient hands
 * them back as raw Strings.
 */
public class ApiClient {

    /**
     * Built on the first getClient call and reused for every later one.
     */
    private static Retrofit retrofit;

    private static Retrofit stringRetrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConstants.BASEURL)
                    .client(buildOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static Retrofit getStringClient() {
        if (stringRetrofit == null) {
            stringRetrofit = new Retrofit.Builder()
                    .baseUrl(AppConstants.BASEURL)
                    .client(buildOkHttpClient())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
        }
        return stringRetrofit;
    }

    public static ApiInterface getApiInterface() {
        return getClient().create(ApiInterface.class);
    }

    public static ApiInterface getStringApiInterface() {
        return getStringClient().create(ApiInterface.class);
    }

    /**
     * Each call builds a new OkHttpClient, so the two Retrofit instances do not share a connection
     * pool. Connect, write and read each time out after 30 seconds.
     */
    private static OkHttpClient buildOkHttpClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        return httpClient.build();
    }
}
