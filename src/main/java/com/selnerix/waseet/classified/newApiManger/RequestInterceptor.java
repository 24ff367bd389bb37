/*
 * OkHttp interceptor that adds an app-version header and a language header to each outgoing
 * request, reading both through Utils from Init.mContext, then passes the request down the chain.
 */
package com.selnerix.waseet.classified.newApiManger;

import androidx.annotation.NonNull;

import com.selnerix.waseet.Init;
import com.selnerix.waseet.classified.utilities.Utils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * All Api calls pass through this class to add additional headers
 */
public class RequestInterceptor implements Interceptor {

    private static final String HEADER_KEY_APP_VERSION = "x-waseet-app";
    private static final String HEADER_VALUE_APP_VERSION = "android-v";
    public static final String W_APP_LANGUAGE_HEADER = "W-App-Language";


    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request original = chain.request();
        HttpUrl originalHttpUrl = original.url();
        String url = originalHttpUrl.toString();
        try {
            // The URL is rebuilt from its own builder with nothing changed, so the request still
            // goes to the same address.
            HttpUrl.Builder urlBuilder = originalHttpUrl.newBuilder();

            Request.Builder requestBuilder = original.newBuilder()
                    .url(urlBuilder.build());

            // addHeader appends rather than replaces, so an existing header of the same name stays
            // as well; an app version of 5.2 would give android-v5.2.
            requestBuilder.addHeader(HEADER_KEY_APP_VERSION, HEADER_VALUE_APP_VERSION + Utils.getAppVersion(Init.mContext));
            requestBuilder.addHeader(W_APP_LANGUAGE_HEADER, Utils.getCurrentLanguageAsString(Init.mContext));

            Request.Builder reqBuilder = requestBuilder;
            Request request = reqBuilder.build();

            okhttp3.Response response = chain.proceed(request);

            return response;
        } catch (Exception e) {
            // Any failure, including one from chain.proceed, is rethrown as the IOException that
            // intercept is allowed to throw, with the request URL as its message.
            throw new IOException(url, e);
        }
    }
}
