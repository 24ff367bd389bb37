// Stand-in for the MoEngage Android SDK (not served by any registry): com.moengage.core.internal.model.SdkInstance.
package com.moengage.core.internal.model

import com.moengage.core.internal.logger.Logger

class SdkInstance(val logger: Logger)
