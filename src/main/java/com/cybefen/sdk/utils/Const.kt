package com.cybefen.sdk.utils

/**
 * Values of the PaymentType field of a direct payment.
 */
object Const {
    const val KEY_CARD = "card"
    const val KEY_TOKEN = "token"
}
