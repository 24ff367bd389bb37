/*
 * Starts a React Native app on Android and sets up the TikTok and MoEngage SDKs when the process
 * is created. The host loads the autolinked packages plus AppReactPackage and runs the "index" JS
 * module with Hermes on. onCreate calls super first, loads native libraries next, then initializes
 * the two SDKs.
 */
package com.selnerix.waseet

import android.app.Application
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactHost
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.soloader.SoLoader
import com.moengage.core.DataCenter
import com.moengage.core.MoEngage
import com.moengage.core.config.FcmConfig
import com.moengage.core.config.LogConfig
import com.moengage.core.config.MoEngageEnvironmentConfig
import com.moengage.core.config.NotificationConfig
import com.moengage.core.model.environment.MoEngageEnvironment
import com.moengage.react.MoEInitializer
import com.tiktok.TikTokBusinessSdk
import unnamed.AppReactPackage

class MainApplication : Init(), ReactApplication {

  /**
   * Both success and fail have empty bodies, so TikTok's init result does not change how the app
   * behaves.
   */
  class TikTokInitCallback internal constructor() : TikTokBusinessSdk.TTInitCallback {
      override fun success() {

      }

      override fun fail(code : Int , msg : String){

      }
  }
  /**
   * Created once, with the application object; reactHost wraps this same instance.
   */
  override val reactNativeHost: ReactNativeHost =
      object : DefaultReactNativeHost(this) {
        override fun getPackages(): List<ReactPackage> =
            PackageList(this).packages.apply {
              add(AppReactPackage())
            }

        override fun getJSMainModuleName(): String = "index"

        override fun getUseDeveloperSupport(): Boolean = false

        override val isNewArchEnabled: Boolean = false
        override val isHermesEnabled: Boolean = true
      }

  /**
   * This getter runs on every access and passes the shared reactNativeHost to DefaultReactHost.
   */
  override val reactHost: ReactHost
    get() = DefaultReactHost.getDefaultReactHost(applicationContext, reactNativeHost)

  override fun onCreate() {
    super.onCreate()
    // Native libraries are loaded here, before any React Native code needs them.
    SoLoader.init(this, OpenSourceMergedSoMapping)
    // Both initializeSdk calls below use this one config.
    val ttConfig : TikTokBusinessSdk.TTConfig = TikTokBusinessSdk.TTConfig(applicationContext)
        .setAppId("YOUR_APP_ID")
        .setTTAppId("YOUR_TIKTOK_APP_ID");
    TikTokBusinessSdk.initializeSdk(ttConfig, TikTokInitCallback());

    TikTokBusinessSdk.initializeSdk(ttConfig);
    val dataCenter = DataCenter.DATA_CENTER_2
    // The builder only collects settings; MoEngage starts once MoEInitializer receives it.
    val moEngage = MoEngage.Builder(this, "YOUR_MOENGAGE_APP_ID", dataCenter)
      .configureLogs(LogConfig(5, false))
      .configureNotificationMetaData(NotificationConfig(R.drawable.ic_launcher, R.drawable.ic_launcher, -1, true, false, true))
      .configureFcm(FcmConfig(true))
      .configureMoEngageEnvironment(MoEngageEnvironmentConfig(MoEngageEnvironment.LIVE))
     MoEInitializer.initializeDefaultInstance(applicationContext, moEngage)
  
  }
  
}
