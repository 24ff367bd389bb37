// Stand-in for com.moengage.core.MoEngage of the MoEngage Android SDK (not served by any registry).
package com.moengage.core

import android.app.Application
import com.moengage.core.config.FcmConfig
import com.moengage.core.config.LogConfig
import com.moengage.core.config.MoEngageEnvironmentConfig
import com.moengage.core.config.NotificationConfig

class MoEngage private constructor() {

    /**
     * Collects the SDK configuration of one workspace; each configure call returns the builder.
     */
    class Builder(val application: Application, val appId: String, val dataCenter: DataCenter) {
        private var logConfig: LogConfig? = null
        private var notificationConfig: NotificationConfig? = null
        private var fcmConfig: FcmConfig? = null
        private var environmentConfig: MoEngageEnvironmentConfig? = null

        fun configureLogs(config: LogConfig): Builder = apply { logConfig = config }

        fun configureNotificationMetaData(config: NotificationConfig): Builder = apply { notificationConfig = config }

        fun configureFcm(config: FcmConfig): Builder = apply { fcmConfig = config }

        fun configureMoEngageEnvironment(config: MoEngageEnvironmentConfig): Builder = apply { environmentConfig = config }
    }
}
