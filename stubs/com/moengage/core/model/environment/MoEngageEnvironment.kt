// Stand-in for com.moengage.core.model.environment.MoEngageEnvironment of the MoEngage Android SDK (not served by any registry).
package com.moengage.core.model.environment

enum class MoEngageEnvironment {
    LIVE
}
