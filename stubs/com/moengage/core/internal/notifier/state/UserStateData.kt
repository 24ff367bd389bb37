// Stand-in for the MoEngage Android SDK (not served by any registry): com.moengage.core.internal.notifier.state.UserStateData.
package com.moengage.core.internal.notifier.state

data class UserStateData(val state: State, val isSynchronous: Boolean, val stateData: Map<String, Any>)
