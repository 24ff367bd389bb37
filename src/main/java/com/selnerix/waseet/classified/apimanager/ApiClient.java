/*
 * Builds Retrofit API proxies for a country, using the country string as the first host label of
 * the base URL and passing that URL through HostSetting.url. Each getAdApi or getUserApi call
 * builds a new Retrofit and a new OkHttp client. The client uses lenient Gson and an RxJava2
 * adapter that subscribes on the IO scheduler. Its interceptor adds app-version and language
 * headers. For responses with status 200, it decrypts any body without "</body>", re-parses the
 * result as JSON and rebuilds the response around it before Gson converts it.
 */
package com.selnerix.waseet.classified.apimanager;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.selnerix.waseet.Init;
import com.selnerix.waseet.classified.utilities.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import network.HostSetting;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient
{
    /**
     * This is overwritten on every getInstance call and holds only the most recently built
     * instance.
     */
    private static Retrofit retrofit;
    public static AdApi getAdApi(String country)
    {

        return getInstance(country).create(AdApi.class);
    }
    public static UserApi getUserApi(String country) {
        return getInstance(country).create(UserApi.class);
    }
    public static Retrofit getInstance(String country)
    {
        // Lenient mode lets Gson accept JSON that strict parsing would reject.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // Rx calls made through these APIs subscribe on the IO scheduler unless the caller chooses
        // another.
        RxJava2CallAdapterFactory rxAdapter = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());

        retrofit = new Retrofit.Builder()
                .baseUrl(HostSetting.url("https://" + country + ".waseet.net/"))
                .addConverterFactory(GsonConverterFactory.create(gson)).client(getOkHttpClient())
                .addCallAdapterFactory(rxAdapter)
                 .build();
        return retrofit;
    }

    private static OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The connect timeout is 10 seconds, and reads and writes each time out after 30 seconds.
        builder.connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(30,TimeUnit.SECONDS)
                .readTimeout(30,TimeUnit.SECONDS);

        builder.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Both app headers are added on top of any existing ones, while header() replaces
                // any Accept value already on the request.
                Request newRequest = chain.request().newBuilder()
                        .addHeader("x-waseet-app", "android-v"+String.valueOf(Utils.getAppVersion(Init.mContext)))
                        .addHeader("W-App-Language", Utils.getCurrentLanguageAsString(Init.mContext))
                        .header("Accept", "application/json")
                        .build();

                Response originalResponse = chain.proceed(newRequest);
                // Responses with any other status are returned with their body unread.
                if(originalResponse.code() == 200){
                    MediaType type = originalResponse.body().contentType();
                    // Reading the body consumes it, so every branch below must return a rebuilt
                    // response with a new body.
                    String d = originalResponse.body().string();
                    // Non-HTML responses arrive encrypted
                    if(!d.contains("</body>"))
                        d = Utils.decrypt(d);

                    // nextValue yields an object, an array or a scalar. A parse error is swallowed
                    // and leaves json null, which falls into the non-JSON branch.
                    Object json = null;
                    try {
                         json = new JSONTokener(d).nextValue();
                    } catch (JSONException e) {
                    }
                    if(json instanceof JSONObject){
                        // Re-serializing the parsed object gives Gson a normalized body with the
                        // original content type.
                        ResponseBody body = ResponseBody.create(type,((JSONObject)json).toString());
                        return originalResponse.newBuilder().body(body).build();
                    }
                    if(json instanceof JSONArray){
                        ResponseBody body = ResponseBody.create(type,((JSONArray)json).toString());
                        return originalResponse.newBuilder().body(body).build();
                    }else{
                        // The object gathers the user name (or "no_user_name" if there is none),
                        // the request body's toString, the raw response and the Wi-Fi IPv4
                        // address. JSON errors are ignored.
                        JSONObject logObject = new JSONObject();
                        try {
                            logObject.put("user_name",Utils.getUserName()==null?"no_user_name":Utils.getUserName());
                            if(newRequest.body()!=null){
                                logObject.put("data",newRequest.body().toString());
                            }
                            logObject.put("response",d);
                            WifiManager wm = (WifiManager) Init.mContext.getSystemService(Context.WIFI_SERVICE);
                            // formatIpAddress turns the integer IPv4 address into dotted form.
                            String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
                            logObject.put("ip",ip);
                        } catch (JSONException e) {
                        }
                        // A body that is not JSON is still returned as the possibly decrypted
                        // text, so Gson conversion sees it as it is.
                        return originalResponse.newBuilder().body(ResponseBody.create(type, d)).build();
                    }
                }

                return originalResponse;
            }
        });
        return builder.build();
    }

}
