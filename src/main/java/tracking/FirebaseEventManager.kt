/*
 * Each public method pairs a model type with an EventsName and passes both to log, which converts
 * the model into a Bundle and logs it under the event's name. toBundle serializes the model with
 * Gson, reads it back as a JSON object and puts each top-level value into the Bundle according to
 * its type. One manager is shared by the whole process through getInstance and is created on the
 * first call.
 */
package tracking

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import org.json.JSONObject
import tracking.enums.EventsName
import tracking.models.AddFavoriteEventModel
import tracking.models.BannerView
import tracking.models.BannersLeadEventModel
import tracking.models.DeletePostEventModel
import tracking.models.DeleteSearchEventModel
import tracking.models.ForgotPasswordEventModel
import tracking.models.ImageViewEventModel
import tracking.models.OutBoundEventModel
import tracking.models.PostLeadEventModel
import tracking.models.ReportAbuseEventModel
import tracking.models.ScreenViewEventModel
import tracking.models.SharePostEventModel
import tracking.models.SignUpEventModel
import tracking.models.UserLoginEventModel

/**
 * Logs the app's analytics events to Firebase Analytics. Each event is named by EventsName and
 * carries the model's fields under their serialized names; fields left null are not sent.
 */
class FirebaseEventManager private constructor(context: Context) {

    /**
     * Built from the application context, so the analytics handle does not depend on which screen
     * first asked for the manager.
     */
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context.applicationContext)

    /**
     * Logged as SCREEN_VIEW, unlike CleverTabEventManager.screenViewEvent, which uses
     * SCREEN_PAGE_VIEW.
     */
    fun screenViewEventNew(model: ScreenViewEventModel) = log(EventsName.SCREEN_VIEW, model)

    fun bannerLeadEvent(model: BannersLeadEventModel) = log(EventsName.BANNER_LEAD, model)

    fun bannerViewEvent(model: BannerView) = log(EventsName.BANNER_VIEW, model)

    fun sendDeletePostEvent(model: DeletePostEventModel) = log(EventsName.DELETE_POST, model)

    fun outBoundEvent(model: OutBoundEventModel) = log(EventsName.OUTBOUND, model)

    fun reportAbuseEvent(model: ReportAbuseEventModel) = log(EventsName.REPORT_ABUSE, model)

    fun forgotPasswordEvent(model: ForgotPasswordEventModel) = log(EventsName.FORGOT_PASSWORD, model)

    fun deleteSearchEvent(model: DeleteSearchEventModel) = log(EventsName.DELETE_SEARCH, model)

    fun userLoginEvent(model: UserLoginEventModel) = log(EventsName.USER_LOGIN, model)

    fun signUpEvent(model: SignUpEventModel) = log(EventsName.USER_SIGNUP, model)

    fun imageViewEvent(model: ImageViewEventModel) = log(EventsName.IMAGE_VIEW, model)

    fun postLeadEvent(model: PostLeadEventModel) = log(EventsName.POST_LEAD, model)

    fun sendEventAddFavoriteEvent(model: AddFavoriteEventModel) = log(EventsName.ADD_FAVORITE, model)

    fun sharePostEvent(model: SharePostEventModel) = log(EventsName.SHARE_POST, model)

    private fun log(event: EventsName, model: Any) {
        firebaseAnalytics.logEvent(event.eventName, toBundle(model))
    }

    private fun toBundle(model: Any): Bundle {
        val bundle = Bundle()
        // Gson drops null fields, so they never reach the Bundle. A model that cannot be read back
        // as a JSON object throws here, out through the public method.
        val json = JSONObject(Gson().toJson(model))
        for (key in json.keys()) {
            // org.json reads a whole number as Int when it fits and as Long otherwise, and any
            // other number as Double: 3 is stored as Long 3, 5000000000 as Long, 2.5 as Double.
            // Int and Long are matched before Number so whole numbers stay integral. Booleans,
            // nested objects and arrays fall to the else branch and go in as text, for example the
            // string true.
            when (val value = json.get(key)) {
                is Int -> bundle.putLong(key, value.toLong())
                is Long -> bundle.putLong(key, value)
                is Number -> bundle.putDouble(key, value.toDouble())
                else -> bundle.putString(key, value.toString())
            }
        }
        return bundle
    }

    companion object {
        /**
         * Volatile, together with the second null check inside synchronized, means concurrent
         * first calls create only one manager. The first caller's context is the one used;
         * contexts passed later are ignored.
         */
        @Volatile
        private var instance: FirebaseEventManager? = null

        fun getInstance(context: Context): FirebaseEventManager =
            instance ?: synchronized(this) {
                instance ?: FirebaseEventManager(context).also { instance = it }
            }
    }
}
