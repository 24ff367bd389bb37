package com.selnerix.waseet;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.clevertap.android.sdk.CleverTapAPI;
import com.selnerix.waseet.classified.utilities.Utils;

import java.util.Locale;

/**
 * The application object of the native screens. It keeps the application context and the
 * current language code in statics, so code without a Context of its own can reach them.
 * Subclasses must call super.onCreate() first.
 */
public class Init extends Application {

    public static Context mContext;
    // "ar" or "en", read from the stored language setting when the application starts.
    public static String mCurrentLanguage;

    private static Init mInstance;
    private CleverTapAPI mCleverTapAPI;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mContext = getApplicationContext();
        mCurrentLanguage = Utils.getCurrentLanguage(this).getLanguage();
    }

    public static Init getInstance() {
        return mInstance;
    }

    /**
     * The default CleverTap instance, made on first use.
     */
    public CleverTapAPI getCleverTapAPI() {
        if (mCleverTapAPI == null) {
            mCleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());
        }
        return mCleverTapAPI;
    }

    /**
     * Applies mCurrentLanguage to the given activity's resources: locale and layout direction.
     */
    public static void setLocale(Activity activity) {
        Locale locale = new Locale(mCurrentLanguage);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
