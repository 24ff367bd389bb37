package com.selnerix.waseet.classified.newApiManger;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Keeps the session cookies the sign-in server sets, so that AddCookiesInterceptor sends them with
 * the next sign-in call (the token call opens the session that login and register continue).
 */
public class ReceivedCookiesInterceptor implements Interceptor {

    /**
     * The cookies of the current sign-in session, as "name=value" pairs.
     */
    static final Set<String> COOKIES = new HashSet<>();

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> setCookies = response.headers("Set-Cookie");
        if (!setCookies.isEmpty()) {
            synchronized (COOKIES) {
                for (String header : setCookies) {
                    // Only the name=value pair is sent back; attributes such as Path stay here.
                    String pair = header.split(";", 2)[0].trim();
                    String name = pair.split("=", 2)[0];
                    COOKIES.removeIf(c -> c.split("=", 2)[0].equals(name));
                    COOKIES.add(pair);
                }
            }
        }
        return response;
    }
}
