/*
 * Callback contract for a double check of payment options, with a sticky result, a free result or
 * an error message.
 */
package newAd.paymentoptions.view

import newAd.paymentoptions.ChoosePaymentOptionsResults

interface DoubleCheckListener {
    fun doubleCheckSticky(choosePaymentOptionsResponse: ChoosePaymentOptionsResults.ChoosePaymentOptionsResponse)
    fun doubleCheckFree(choosePaymentOptionsResponse: ChoosePaymentOptionsResults.ChoosePaymentOptionsResponse)
    fun onError(message: String)
}
