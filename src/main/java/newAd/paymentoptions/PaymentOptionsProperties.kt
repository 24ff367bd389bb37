/*
 * One payment option's type, price, period, slot availability and translated texts.
 */
package newAd.paymentoptions

import java.io.Serializable

data class PaymentOptionsProperties(
        val type: Int,
        val price: String,
        val period: String,
        val haveAvailableSlots: Boolean,
        val translations: Translation
) : Serializable
