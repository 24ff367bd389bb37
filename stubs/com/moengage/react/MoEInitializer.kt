// Stand-in for com.moengage.react.MoEInitializer of react-native-moengage (npm only, not on Maven).
package com.moengage.react

import android.content.Context
import android.util.Log
import com.moengage.core.MoEngage

/**
 * Starts the default MoEngage instance. Without the SDK nothing is sent anywhere; the start is
 * only logged.
 */
object MoEInitializer {
    private const val TAG = "MoEInitializer"

    fun initializeDefaultInstance(context: Context, builder: MoEngage.Builder) {
        Log.i(TAG, "initializeDefaultInstance(): ${context.packageName}, appId ${builder.appId}, ${builder.dataCenter}")
    }
}
