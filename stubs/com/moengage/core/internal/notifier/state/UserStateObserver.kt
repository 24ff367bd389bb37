// Stand-in for the MoEngage Android SDK (not served by any registry): com.moengage.core.internal.notifier.state.UserStateObserver.
package com.moengage.core.internal.notifier.state

interface UserStateObserver {
    fun onStateChange(data: UserStateData)
}
