/*
 * Adds a Cookie header built from the cookies ReceivedCookiesInterceptor stored to each request
 * that passes through it.
 */
package com.selnerix.waseet.classified.newApiManger;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Sends the session cookies that ReceivedCookiesInterceptor kept with every sign-in call.
 */
public class AddCookiesInterceptor implements Interceptor {

    @Override
    public okhttp3.Response intercept(@NonNull Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Locks the same set the receiving interceptor locks, so the header is built from a
        // consistent snapshot.
        synchronized (ReceivedCookiesInterceptor.COOKIES) {
            if (!ReceivedCookiesInterceptor.COOKIES.isEmpty()) {
                // For example, stored pairs a=1 and b=2 become "a=1; b=2" in some order, since a
                // HashSet keeps no order.
                builder.header("Cookie", String.join("; ", ReceivedCookiesInterceptor.COOKIES));
            }
        }
        return chain.proceed(builder.build());
    }
}
