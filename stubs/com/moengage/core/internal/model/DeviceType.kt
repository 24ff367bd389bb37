// Stand-in for the MoEngage Android SDK (not served by any registry): com.moengage.core.internal.model.DeviceType.
package com.moengage.core.internal.model

enum class DeviceType {
    MOBILE,
    TABLET
}
