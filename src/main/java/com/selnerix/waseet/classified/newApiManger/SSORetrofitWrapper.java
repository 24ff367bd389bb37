/*
 * Builds the Retrofit client behind SSOAPIService once per wrapper: an OkHttp client with
 * 30-second timeouts and three interceptors, a lenient Gson converter and an RxJava2 call adapter.
 */
package com.selnerix.waseet.classified.newApiManger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import network.HostSetting;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SSORetrofitWrapper {
    private static final int TIMEOUT = 30; //seconds
    private static final String BASE = "https://login.classifieds.example/cas3/";


    /**
     * getGson returns this same instance, so callers parse with the same lenient settings as the
     * converter.
     */
    private Gson mGson = new GsonBuilder().setLenient().create();

    /**
     * Field initializers run before the constructor body, so the client exists when Retrofit is
     * built; at this point the null check in getOkClient always falls through.
     */
    private OkHttpClient mOkHttpClient = getOkClient();
    private SSOAPIService mApiService;

    SSORetrofitWrapper() {
        // Observables from the service subscribe on the io scheduler, so network work leaves the
        // caller's thread without an explicit subscribeOn.
        RxJava2CallAdapterFactory rxAdapter = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());

        Retrofit retrofit = new Retrofit.Builder()
                .client(mOkHttpClient)
                .baseUrl(HostSetting.url(BASE))
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .addCallAdapterFactory(rxAdapter)
                .build();

        mApiService = retrofit.create(SSOAPIService.class);
    }

    private OkHttpClient getOkClient() {
        if (mOkHttpClient != null) {
            return mOkHttpClient;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(TIMEOUT, TimeUnit.SECONDS);
        builder.connectTimeout(TIMEOUT, TimeUnit.SECONDS);

        // Application interceptors run in the order added, so the two cookie interceptors see the
        // request after the headers are set.
        builder.addInterceptor(new RequestInterceptor());
        builder.addInterceptor(new AddCookiesInterceptor());
        builder.addInterceptor(new ReceivedCookiesInterceptor());
        return builder.build();
    }

    SSOAPIService getApiService() {
        return mApiService;
    }

    public Gson getGson() {
        return mGson;
    }
}
