/*
 * Loads a banner's details, or further pages of commercial ads, through the API's Rx calls, each
 * kept in compositeDisposable. loadBanner fills the observable fields the layout reads and then
 * posts bannerDetails. The click handlers read that posted value, so call, WhatsApp and share do
 * nothing until a banner has loaded. Actions reach the fragment as intents on openIntent, and
 * close asks it to finish the activity.
 */
package banner

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import base.BaseViewModel
import com.selnerix.waseet.classified.utilities.Utils
import helpers.SingleLiveEvent
import models.CommercialDetailsResponse
import network.responses.BannerDetailsResponse
import timber.log.Timber

/** One banner's details, loaded by id, and the call, WhatsApp, share and close actions on it. */
class BannerViewViewModel(application: Application) : BaseViewModel(application) {

    val loading = ObservableBoolean(false)
    val bannerImageUrl = ObservableField<String>()
    val bannerTitleDetails = ObservableField<String>()
    val bannerDetails = SingleLiveEvent<BannerDetailsResponse>()

    /** The screen to open for an action (dialer, WhatsApp, share sheet). */
    val openIntent = SingleLiveEvent<Intent>()
    val close = SingleLiveEvent<Boolean>()

    override fun start() {}

    override fun stop() {}

    fun loadBanner(bannerId: String) {
        loading.set(true)
        compositeDisposable.add(api.bannerDetails(bannerId).subscribe({
            val arabic = Utils.isArabicLanguage(getApplication())
            bannerImageUrl.set(it.images)
            // The title follows the app language: the Arabic title when Arabic is set, otherwise
            // the English one.
            bannerTitleDetails.set(if (arabic) it.title else it.enTitle)
            loading.set(false)
            // bannerDetails is posted last, after the fields are set.
            bannerDetails.postValue(it)
        }, {
            Timber.e(it)
            // On failure only the loading flag is cleared. Nothing is posted, so the image and the
            // actions stay empty.
            loading.set(false)
        }))
    }

    /** The next page of the commercial ads shown in the slider, in the grid's order (same seed). */
    val moreCommercialAds = SingleLiveEvent<List<CommercialDetailsResponse>>()

    fun loadMoreCommercialAds(categoryId: String, page: Int, seed: Long) {
        // Each record keeps its title in the current language. Failures are only logged, so the
        // slider keeps its current items.
        compositeDisposable.add(api.commercialAds(Utils.getCountryKey(), categoryId, page, seed).subscribe({ ads ->
            val arabic = Utils.isArabicLanguage(getApplication())
            moreCommercialAds.postValue(ads.records.map {
                CommercialDetailsResponse(if (arabic) it.title else it.en_title, it.phone_number, it.entity_id, "", "", it.nodeDetails)
            })
        }, { Timber.e(it) }))
    }

    private fun phone(): String? = bannerDetails.value?.phoneNumber

    fun onCallClicked() {
        phone()?.let { openIntent.value = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it")) }
    }

    fun onWhatsappClicked() {
        phone()?.let {
            openIntent.value = Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=$it")).setPackage("com.whatsapp")
        }
    }

    fun onShareClicked() {
        val details = bannerDetails.value ?: return
        // The language's own external link comes first, with url as the fallback when that link is
        // null.
        val link = (if (Utils.isArabicLanguage(getApplication())) details.external_url_ar else details.external_url_en) ?: details.url
        // A missing title or link becomes empty text, and the result is trimmed: no title and link
        // "x" gives "x".
        openIntent.value = Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "${bannerTitleDetails.get() ?: ""} ${link ?: ""}".trim()), null)
    }

    fun onCloseClicked() {
        close.value = true
    }
}
