// Stand-in for the MoEngage Android SDK (not served by any registry): com.moengage.core.internal.model.network.BaseRequest.
package com.moengage.core.internal.model.network

/**
 * Base of every SDK request; a request built from another one starts as a copy of it.
 */
open class BaseRequest() {
    constructor(baseRequest: BaseRequest) : this()
}
