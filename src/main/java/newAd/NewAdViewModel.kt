package newAd

import android.app.Application
import base.BaseViewModel

/** The new post-an-ad flow's state: categories, drafts, images, the form, posting; payment options. */
class NewAdViewModel(application: Application) : BaseViewModel(application) {

    override fun start() {}

    override fun stop() {}

    // region post: categories, drafts, images, form, posting

    // endregion

    // region payment: payment options, sticky placement

    // endregion
}
