/*
 * Puts the second-step data into params, derives the payment mode from the options response, and
 * then posts the ad through the fragment's view model.
 */
package newAd.secondStep

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import newAd.paymentoptions.PaymentOptionsResult

internal suspend fun postWithPaymentOptions(fragment: AdsSecondStepFragment, paymentOptionsResponse: PaymentOptionsResult.PaymentOptionsResponse) = with(fragment) {
    viewModel.putSecondStepDataToParams()
    var isPaid = false
    var freeAndSticky = false
    var isFreeOnly = false
    // Exactly one flag ends up true. A paid option wins whatever free and sticky hold, and free
    // without sticky means free only. Every other case, including all three being null, counts as
    // free-and-sticky.
    if(paymentOptionsResponse.items.paymentsOptions.paid != null) {
        isPaid = true
        viewModel.price = paymentOptionsResponse.items.paymentsOptions.paid.price
        viewModel.period = paymentOptionsResponse.items.paymentsOptions.paid.period
    } else if(paymentOptionsResponse.items.paymentsOptions.free != null && paymentOptionsResponse.items.paymentsOptions.sticky == null) {
        isFreeOnly = true
    } else {
        freeAndSticky = true
    }

    // The flags, the response and the adNewPost call all run together on the main dispatcher,
    // after the params were filled.
    withContext(Dispatchers.Main) {
        viewModel.taxonomyPaid = isPaid
        viewModel.freeAndSticky = freeAndSticky
        viewModel.freeOnly = isFreeOnly
        viewModel.paymentOptionsResponse = paymentOptionsResponse
        viewModel.adNewPost()
    }
}
