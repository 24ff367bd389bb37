/*
 * Lazily creates one SSORetrofitWrapper in a static field and hands out its SSO service and Gson.
 * The static getter and the instance getter share that same wrapper.
 */
package com.selnerix.waseet.classified.newApiManger;

import com.google.gson.Gson;

public class ApiManger {


    private static SSORetrofitWrapper mSSORetrofitWrapper;

    public static SSOAPIService getSSOApi() {
        if (mSSORetrofitWrapper == null)
            mSSORetrofitWrapper = new SSORetrofitWrapper();
        return mSSORetrofitWrapper.getApiService();
    }

    public Gson getSSOGson() {
        if (mSSORetrofitWrapper == null)
            mSSORetrofitWrapper = new SSORetrofitWrapper();
        return mSSORetrofitWrapper.getGson();
    }

}
