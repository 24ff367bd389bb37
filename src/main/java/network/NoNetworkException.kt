package network

import java.io.IOException

/**
 * Thrown by the network layer instead of sending a request when the device has no connection.
 * It is an IOException, so OkHttp interceptors may throw it and Retrofit and Rx hand it to the
 * caller's error path unchanged.
 */
class NoNetworkException : IOException {
    constructor() : super("No network connection")
    constructor(cause: Throwable) : super("No network connection", cause)
}
