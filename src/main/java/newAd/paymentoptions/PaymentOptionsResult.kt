/*
 * Either a response holding a status and Items, or the exception from a failed load.
 */
package newAd.paymentoptions

import java.io.Serializable

sealed class PaymentOptionsResult {
    data class PaymentOptionsResponse(val status: String, val items: Items) : PaymentOptionsResult(), Serializable

    data class PaymentOptionsException(val exception: Exception) : PaymentOptionsResult()
}
