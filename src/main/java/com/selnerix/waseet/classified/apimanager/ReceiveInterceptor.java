/*
 * Intercepts calls, throwing NoNetworkException before anything is sent if Utils.isConnected
 * reports no connection. Otherwise it adds the app-version, language and Accept headers, and for
 * responses with status 200 it reads the body. It decrypts the body only when the text is neither
 * HTML nor already valid JSON, then re-parses it so JSON bodies are re-serialized. Bodies that are
 * still not JSON are passed on as plain text with the original content type.
 */
package com.selnerix.waseet.classified.apimanager;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.selnerix.waseet.Init;
import com.selnerix.waseet.classified.utilities.Utils;

import java.io.IOException;

import network.NoNetworkException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ReceiveInterceptor implements Interceptor
{
    @Override
    public Response intercept(Chain chain) throws IOException {
        // The check comes before chain.proceed, so no request leaves the device while offline.
        if (Utils.isConnected() == false) {
            throw new NoNetworkException();
        }else {

            Request newRequest = chain.request().newBuilder()
                    .addHeader("x-waseet-app", "android-v" + String.valueOf(Utils.getAppVersion(Init.mContext)))
                    .addHeader("W-App-Language", Utils.getCurrentLanguageAsString(Init.mContext))
                    .header("Accept", "application/json")
                    .build();

            Response originalResponse = chain.proceed(newRequest);
            if (originalResponse.code() == 200) {
                MediaType type = originalResponse.body().contentType();
                // Reading the body consumes it, so each branch below rebuilds the response with a
                // new body.
                String d = originalResponse.body().string();
                // Only decrypt bodies that are neither HTML nor plain JSON
                if (!d.contains("</body>") && !isJSONValid(d)) {
                    d = Utils.decrypt(d);
                }
                Object json = null;
                try {
                    // A parse failure leaves json null and routes the body to the non-JSON branch.
                    json = new JSONTokener(d).nextValue();
                } catch (JSONException e) {
                }
                if (json instanceof JSONObject) {
                    ResponseBody body = ResponseBody.create(type, ((JSONObject) json).toString());
                    return originalResponse.newBuilder().body(body).build();
                }
                if (json instanceof JSONArray) {
                    ResponseBody body = ResponseBody.create(type, ((JSONArray) json).toString());
                    return originalResponse.newBuilder().body(body).build();
                } else {
                    // This collects the user name, the request body's toString, the response text
                    // and the Wi-Fi IPv4 address. JSON errors are ignored.
                    JSONObject logObject = new JSONObject();
                    try {
                        logObject.put("user_name", Utils.getUserName() == null ? "no_user_name" : Utils.getUserName());
                        if (newRequest.body() != null) {
                            logObject.put("data", newRequest.body().toString());
                        }
                        logObject.put("response", d);
                        WifiManager wm = (WifiManager) Init.mContext.getSystemService(Context.WIFI_SERVICE);
                        String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
                        logObject.put("ip", ip);
                    } catch (JSONException e) {
                    }
                    // The text that is not JSON is returned unchanged, decrypted only if it
                    // matched the condition above.
                    return originalResponse.newBuilder().body(ResponseBody.create(type, d)).build();
                }
            }

            return originalResponse;
        }
    }


    /**
     * This returns true if the text parses as a JSON object or as a JSON array. For example,
     * "[1,2]" fails as an object, passes as an array and returns true, while "abc" fails both and
     * returns false.
     */
    public boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            // Not an object; accept a valid array as well
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }
}
