// Stand-in for com.moengage.core.config.MoEngageEnvironmentConfig of the MoEngage Android SDK (not served by any registry).
package com.moengage.core.config

import com.moengage.core.model.environment.MoEngageEnvironment

class MoEngageEnvironmentConfig(val environment: MoEngageEnvironment)
