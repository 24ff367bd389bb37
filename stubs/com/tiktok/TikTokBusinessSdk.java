// Stand-in for the TikTok Business SDK (com.tiktok), which no registry here serves: initialising logs the
// configured app ids and reports success; nothing is tracked or sent.
package com.tiktok;

import android.content.Context;
import android.util.Log;

public class TikTokBusinessSdk {

    private static final String TAG = "TikTokBusinessSdk";

    private TikTokBusinessSdk() {
    }

    public static void initializeSdk(TTConfig ttConfig) {
        initializeSdk(ttConfig, null);
    }

    public static void initializeSdk(TTConfig ttConfig, TTInitCallback callback) {
        Log.d(TAG, "initialised for app " + ttConfig.appId + " / TikTok app " + ttConfig.ttAppId);
        if (callback != null)
            callback.success();
    }

    public static class TTConfig {
        private String appId;
        private String ttAppId;

        public TTConfig(Context context) {
        }

        public TTConfig setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public TTConfig setTTAppId(String ttAppId) {
            this.ttAppId = ttAppId;
            return this;
        }
    }

    public interface TTInitCallback {
        void success();

        void fail(int code, String msg);
    }
}
