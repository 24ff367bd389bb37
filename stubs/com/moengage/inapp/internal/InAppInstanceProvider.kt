// Stand-in for the MoEngage Android SDK (not served by any registry): com.moengage.inapp.internal InAppInstanceProvider and InAppController.
package com.moengage.inapp.internal

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.state.UserStateData

/** One in-app controller per SDK instance. */
object InAppInstanceProvider {
    private val controllers = mutableMapOf<SdkInstance, InAppController>()

    fun getControllerForInstance(sdkInstance: SdkInstance): InAppController =
        synchronized(controllers) { controllers.getOrPut(sdkInstance) { InAppController(sdkInstance) } }
}

/** Reacts to user state changes; without the in-app SDK there is no campaign state to reset, so it logs them. */
class InAppController(private val sdkInstance: SdkInstance) {
    private val tag = "InApp_InAppController"

    fun onLogout(context: Context) {
        sdkInstance.logger.log { "$tag onLogout() : ${context.packageName}" }
    }

    fun onLogoutComplete(context: Context, data: UserStateData) {
        sdkInstance.logger.log { "$tag onLogoutComplete() : $data" }
    }

    fun onUserStateChange(context: Context, data: UserStateData) {
        sdkInstance.logger.log { "$tag onUserStateChange() : $data" }
    }
}
