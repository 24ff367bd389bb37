package newAd

import android.app.Application
import base.BaseViewModel
import newAd.paymentoptions.PaymentOptionsResult

/** The new post-an-ad flow's state: categories, drafts, images, the form, posting; payment options. */
class NewAdViewModel(application: Application) : BaseViewModel(application) {

    override fun start() {}

    override fun stop() {}

    // region post: categories, drafts, images, form, posting

    // endregion

    // region payment: payment options, sticky placement

    /** Price and period of the placement the ad is posted with (paid, or sticky when chosen). */
    var price: String = ""
    var period: String = ""

    /** The category charges for posting. */
    var taxonomyPaid: Boolean = false

    /** The category offers free and sticky placement; freeOnly: free alone (or free was chosen). */
    var freeAndSticky: Boolean = false
    var freeOnly: Boolean = false

    /** The payment options of the ad's category, as step two fetched them. */
    var paymentOptionsResponse: PaymentOptionsResult.PaymentOptionsResponse? = null

    // endregion
}
