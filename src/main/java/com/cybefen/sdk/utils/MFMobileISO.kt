package com.cybefen.sdk.utils

/**
 * Constant values for international dialing code of CybeFen countries
 *
 * **United Arab Emirates (UAE)**       : +971 <br>
 * **Bahrain (BAHRAIN)**                : +973 <br>
 * **Qatar (QATAR)**                    : +974 <br>
 * **Kuwait (KUWAIT)**                  : +965 <br>
 * **Oman (OMAN)**                      : +968 <br>
 * **Saudi Arabia (SAUDI_ARABIA)**      : +966 <br>
 * **Jordan (JORDAN)**                  : +962 <br>
 *
 */
object MFMobileISO {
    /**
     * Each code includes its leading plus sign and no spaces, so prefixing another plus gives
     * "++971".
     */
    const val UAE = "+971"
    const val BAHRAIN = "+973"
    const val QATAR = "+974"
    const val KUWAIT = "+965"
    const val OMAN = "+968"
    const val SAUDI_ARABIA = "+966"
    const val JORDAN  = "+962"
}
