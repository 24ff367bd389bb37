/*
 * Receives fetched payment options, or the exception that stopped fetching them.
 */
package newAd.paymentoptions.view

import newAd.paymentoptions.PaymentOptionsResult

interface PaymentOptionsView {
    fun getPaymentOptions(paymentOptionsResponse: PaymentOptionsResult.PaymentOptionsResponse)
    fun onError(exception: Exception)
}
