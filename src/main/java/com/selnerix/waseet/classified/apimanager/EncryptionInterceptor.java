/*
 * Replaces each outgoing request body with an encrypted version. It reads the original body as
 * UTF-8, passes it to Utils.encrypt and sends the result as text/plain under the same HTTP method.
 * The body is read unconditionally, so it assumes every request reaching it carries a body.
 */
package com.selnerix.waseet.classified.apimanager;

import com.selnerix.waseet.classified.utilities.Utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class EncryptionInterceptor implements Interceptor{

    private static final String  TAG = EncryptionInterceptor.class.getSimpleName();
    private static final boolean DEBUG = true;


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        RequestBody oldRequestBody = originalRequest.body();
        // The body is written into an in-memory buffer so its text can be read before encryption.
        Buffer buffer = new Buffer();
        oldRequestBody.writeTo(buffer);
        final String postData = buffer.readUtf8();

        // Replace the request body with its encrypted form
        RequestBody newRequestBody = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), Utils.encrypt(postData));

        // Content-Type and Content-Length are reset from the new body, because the encrypted text
        // differs in type and length from the original.
        Request newRequest = originalRequest.newBuilder()
                .header("Content-Type", newRequestBody.contentType().toString())
                .header("Content-Length", String.valueOf(newRequestBody.contentLength()))
                .method(originalRequest.method(), newRequestBody)
                .build();
        return chain.proceed(newRequest);
    }

}
