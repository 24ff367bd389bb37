/*
 * Fetches payment options for a tax id on a background coroutine, then hands either the response
 * or the caught exception to the view on the main thread.
 */
package newAd.paymentoptions.presentation

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.Api
import network.WaseetApis
import newAd.paymentoptions.PaymentOptionsResult
import newAd.paymentoptions.view.PaymentOptionsView

class PaymentOptionPresenter(val context: Context, private val paymentOptionsView: PaymentOptionsView) {

    fun getPaymentOptions(taxId: Int){


        val apis: WaseetApis = Api.create("9")

        CoroutineScope(Dispatchers.IO).launch {
            // Any exception from the call is wrapped as a PaymentOptionsException, so both
            // outcomes pass through the same type check below.
            val result = try {
                apis.getPaymentOptions(taxId)
            } catch (e: Exception) {
                PaymentOptionsResult.PaymentOptionsException(e)
            }

            // View callbacks run on the main dispatcher; a result matching neither type reaches no
            // callback.
            withContext(Dispatchers.Main) {
                if (result is PaymentOptionsResult.PaymentOptionsResponse){
                    paymentOptionsView.getPaymentOptions(result)
                }else if (result is PaymentOptionsResult.PaymentOptionsException){
                    paymentOptionsView.onError(result.exception)
                }

            }

        }

    }
}
