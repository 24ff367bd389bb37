/*
 * Logs user and ad interaction events to Firebase Analytics through one shared instance. Each
 * public method builds a bundle with the user id, adds the ad id, title and section for calls and
 * SMS, and passes it to logEvent. Login, sign-up and item-list views use the standard Firebase
 * event names, and the other events use custom names.
 */
package tracking

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The attribution events (view of the user's ad list, login, sign-up, new ad, call and SMS to an
 * advertiser), logged to Firebase Analytics with the user and ad they concern.
 */
class AdjustEventManager private constructor(context: Context) {

    /**
     * Built from the application context, so the singleton keeps no reference to the caller's
     * activity.
     */
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context.applicationContext)

    fun sendViewItemListEventToAdjust(userId: String?) =
        log(FirebaseAnalytics.Event.VIEW_ITEM_LIST, userParams(userId))

    fun sendLoginEventToAdjust(userId: String?) = log(FirebaseAnalytics.Event.LOGIN, userParams(userId))

    fun sendSignUpEventToAdjust(userId: String?) = log(FirebaseAnalytics.Event.SIGN_UP, userParams(userId))

    fun sendCreateAdEventToAdjust(userId: String?) = log(CREATE_AD, userParams(userId))

    fun sendCallEventToAdjust(adId: String?, title: String?, section: String?, userId: String?) =
        log(CALL, adParams(adId, title, section, userId))

    fun sendSMSEventToAdjust(adId: String?, title: String?, section: String?, userId: String?) =
        log(SMS, adParams(adId, title, section, userId))

    /**
     * A null user id is still put into the bundle, as a null string value.
     */
    private fun userParams(userId: String?) = Bundle().apply { putString(USER_ID, userId) }

    /**
     * Builds on the user bundle, so every ad event also carries the user id.
     */
    private fun adParams(adId: String?, title: String?, section: String?, userId: String?) =
        userParams(userId).apply {
            putString(AD_ID, adId)
            putString(AD_TITLE, title)
            putString(AD_SECTION, section)
        }

    private fun log(event: String, params: Bundle) {
        firebaseAnalytics.logEvent(event, params)
    }

    companion object {
        private const val CREATE_AD = "create_ad"
        private const val CALL = "call"
        private const val SMS = "sms"
        private const val USER_ID = "user_id"
        private const val AD_ID = "ad_id"
        private const val AD_TITLE = "ad_title"
        private const val AD_SECTION = "ad_section"

        /**
         * Volatile so a thread that reads outside the lock sees a fully built instance.
         */
        @Volatile
        private var instance: AdjustEventManager? = null

        /**
         * Double-checked locking: the field is checked again inside the lock, so two threads that
         * race here still create only one instance; later calls ignore the context they pass.
         */
        fun getInstance(context: Context): AdjustEventManager =
            instance ?: synchronized(this) {
                instance ?: AdjustEventManager(context).also { instance = it }
            }
    }
}
