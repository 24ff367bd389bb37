package network

/**
 * The one setting that points every server the app names at another machine: the Java system
 * property `waseet.server` (for example "http://127.0.0.1:8089"). When it is set, [url] keeps a
 * URL's path and query and replaces its scheme and host with the setting. Left unset, URLs stay as
 * the code builds them.
 */
object HostSetting {

    const val PROPERTY = "waseet.server"

    /**
     * "https://ae.waseet.net/ar/mobile_apiv6/x" with the setting "http://127.0.0.1:8089" gives
     * "http://127.0.0.1:8089/ar/mobile_apiv6/x".
     */
    @JvmStatic
    fun url(url: String): String {
        val server = System.getProperty(PROPERTY)
        if (server.isNullOrEmpty()) return url
        val schemeEnd = url.indexOf("://")
        if (schemeEnd < 0) return url
        val pathStart = url.indexOf('/', schemeEnd + 3)
        val path = if (pathStart < 0) "/" else url.substring(pathStart)
        return server.trimEnd('/') + path
    }
}
