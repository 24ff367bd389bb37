/*
 * Routes user state changes to the in-app controller that InAppInstanceProvider returns for this
 * SDK instance. Logout start, logout completion and the identity states each call a different
 * controller method, passing the Android context; logout completion and identity changes also pass
 * the state data. Any other state is ignored.
 */
package com.moengage.inapp.internal.observers

import android.content.Context
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.state.State
import com.moengage.core.internal.notifier.state.UserStateData
import com.moengage.core.internal.notifier.state.UserStateObserver
import com.moengage.inapp.internal.InAppInstanceProvider

/**
 * Observes the user's state changes and forwards them to the in-app controller of the instance.
 *
 * @see UserStateObserver
 * @see UserStateData
 */
internal class InAppUserStateObserver(
    private val context: Context,
    private val sdkInstance: SdkInstance
) : UserStateObserver {

    private val tag = "InApp_8.8.1_InAppUserStateObserver"

    override fun onStateChange(data: UserStateData) {
        sdkInstance.logger.log {
            "$tag onStateChange(): data: $data"
        }
        // The controller is fetched anew for every event, not kept in a field.
        when (data.state) {
            State.LOGOUT_STARTED -> {
                InAppInstanceProvider.getControllerForInstance(sdkInstance).onLogout(context)
            }
            State.LOGOUT_COMPLETED -> {
                InAppInstanceProvider.getControllerForInstance(sdkInstance)
                    .onLogoutComplete(context, data)
            }
            // These three identity states share the onUserStateChange path.
            State.USER_IDENTITY_SET,
            State.USER_UNIQUE_ID_SET,
            State.USER_IDENTITY_UPDATED -> {
                InAppInstanceProvider.getControllerForInstance(sdkInstance)
                    .onUserStateChange(context, data)
            }
            else -> {}
        }
    }
}
