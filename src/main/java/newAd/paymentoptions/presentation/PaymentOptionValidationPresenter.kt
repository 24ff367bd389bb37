/*
 * Asks the server for payment options for a node and reports the outcome to a DoubleCheckListener
 * on the main thread. Both methods build an Api client, call choosePaymentOptions on an IO
 * coroutine, wrap any thrown Exception as ChoosePaymentOptionsException, then switch to Main and
 * dispatch on the result type. They differ only in which success callback receives the response.
 */
package newAd.paymentoptions.presentation

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.Api
import newAd.paymentoptions.ChoosePaymentOptionsResults
import newAd.paymentoptions.view.DoubleCheckListener

class PaymentOptionValidationPresenter(val context: Context, val doubleCheckListener: DoubleCheckListener) {


    fun doubleCheckAvailableSlotsFree(nodeId: String, paymentOptionType: String) {
        val apis = Api.create("9")
        CoroutineScope(Dispatchers.IO).launch {
            val response = try {
                apis.choosePaymentOptions(nodeId, paymentOptionType)
            } catch (e: Exception) {
                ChoosePaymentOptionsResults.ChoosePaymentOptionsException(e)
            }
            // Callbacks run on the main thread so the listener may update views directly.
            withContext(Dispatchers.Main) {
                // A result that is neither of these two types reaches no callback.
                if (response is ChoosePaymentOptionsResults.ChoosePaymentOptionsResponse) {
                    doubleCheckListener.doubleCheckFree(response)
                } else if (response is ChoosePaymentOptionsResults.ChoosePaymentOptionsException) {
                    // A null exception message becomes the text "null" through toString.
                    doubleCheckListener.onError(response.exception.message.toString())
                }
            }
        }
    }

    fun doubleCheckAvailableSlotsSticky(nodeId: String, paymentOptionType: String) {
        val apis = Api.create("9")
        CoroutineScope(Dispatchers.IO).launch {
            val response = try {
                apis.choosePaymentOptions(nodeId, paymentOptionType)
            } catch (e: Exception) {
                ChoosePaymentOptionsResults.ChoosePaymentOptionsException(e)
            }
            withContext(Dispatchers.Main) {
                if (response is ChoosePaymentOptionsResults.ChoosePaymentOptionsResponse) {
                    // Same flow as the free check, but the response goes to the sticky callback.
                    doubleCheckListener.doubleCheckSticky(response)
                } else if (response is ChoosePaymentOptionsResults.ChoosePaymentOptionsException) {
                    doubleCheckListener.onError(response.exception.message.toString())
                }
            }
        }
    }


}
