// Stand-in for the MoEngage Android SDK (not served by any registry): com.moengage.core.internal.notifier.state.State.
package com.moengage.core.internal.notifier.state

enum class State {
    SESSION_CHANGED,
    USER_REGISTERED,
    USER_UN_REGISTERED,
    USER_DELETED,
    LOGOUT_STARTED,
    LOGOUT_COMPLETED,
    USER_IDENTITY_SET,
    USER_IDENTITY_UPDATED,
    USER_UNIQUE_ID_SET
}
