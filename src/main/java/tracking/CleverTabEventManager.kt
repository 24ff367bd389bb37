/*
 * Each public event method pairs one model type with an EventsName and hands both to push. push
 * turns the model into a JSON object through Gson, copies its top-level keys into a map and sends
 * that map as the event's properties. sendUserProfile instead collects the user's details from
 * Utils and sends them as the CleverTap profile. The CleverTap handle is looked up again on every
 * call from the context given to newInstance. Nothing is cached, and each newInstance call builds
 * a new manager.
 */
package tracking

import android.content.Context
import com.clevertap.android.sdk.CleverTapAPI
import com.google.gson.Gson
import com.selnerix.waseet.classified.utilities.Utils
import org.json.JSONException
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
 * Pushes the app's analytics events to CleverTap, named by EventsName with the model's fields
 * under their serialized names. Nothing is sent when there is no context or CleverTap is not
 * set up for the app.
 */
class CleverTabEventManager private constructor(private val context: Context?) {

    /**
     * Screen views go out here as SCREEN_PAGE_VIEW, while FirebaseEventManager logs the same model
     * as SCREEN_VIEW.
     */
    @Throws(JSONException::class)
    fun screenViewEvent(model: ScreenViewEventModel) = push(EventsName.SCREEN_PAGE_VIEW, model)

    @Throws(JSONException::class)
    fun bannerLeadEvent(model: BannersLeadEventModel) = push(EventsName.BANNER_LEAD, model)

    @Throws(JSONException::class)
    fun bannerViewEvent(model: BannerView) = push(EventsName.BANNER_VIEW, model)

    @Throws(JSONException::class)
    fun sendDeletePostEvent(model: DeletePostEventModel) = push(EventsName.DELETE_POST, model)

    @Throws(JSONException::class)
    fun outBoundEvent(model: OutBoundEventModel) = push(EventsName.OUTBOUND, model)

    @Throws(JSONException::class)
    fun reportAbuseEvent(model: ReportAbuseEventModel) = push(EventsName.REPORT_ABUSE, model)

    @Throws(JSONException::class)
    fun forgotPasswordEvent(model: ForgotPasswordEventModel) = push(EventsName.FORGOT_PASSWORD, model)

    @Throws(JSONException::class)
    fun deleteSearchEvent(model: DeleteSearchEventModel) = push(EventsName.DELETE_SEARCH, model)

    @Throws(JSONException::class)
    fun userLoginEvent(model: UserLoginEventModel) = push(EventsName.USER_LOGIN, model)

    @Throws(JSONException::class)
    fun signUpEvent(model: SignUpEventModel) = push(EventsName.USER_SIGNUP, model)

    @Throws(JSONException::class)
    fun imageViewEvent(model: ImageViewEventModel) = push(EventsName.IMAGE_VIEW, model)

    @Throws(JSONException::class)
    fun postLeadEvent(model: PostLeadEventModel) = push(EventsName.POST_LEAD, model)

    @Throws(JSONException::class)
    fun sendEventAddFavoriteEvent(model: AddFavoriteEventModel) = push(EventsName.ADD_FAVORITE, model)

    @Throws(JSONException::class)
    fun sharePostEvent(model: SharePostEventModel) = push(EventsName.SHARE_POST, model)

    /**
     * Sends the signed-in user's identity and contact details as the CleverTap profile.
     */
    @Throws(JSONException::class)
    fun sendUserProfile() {
        // Returns before any detail is read when there is no context or no CleverTap instance, so
        // no profile is sent.
        val cleverTap = cleverTap() ?: return
        val profile = HashMap<String, Any>()
        // Each detail is added only when Utils returns a value, so a missing email leaves the key
        // out instead of sending null. The user id is read without the context.
        Utils.getUserId()?.let { profile["Identity"] = it }
        Utils.getName(context)?.let { profile["Name"] = it }
        Utils.getUserEmail(context)?.let { profile["Email"] = it }
        Utils.getUserMobileNumber(context)?.let { profile["Phone"] = it }
        cleverTap.pushProfile(profile)
    }

    @Throws(JSONException::class)
    private fun push(event: EventsName, model: Any) {
        // The model is serialized before the CleverTap check, so JSON that cannot be parsed throws
        // JSONException even when nothing would be sent. Gson leaves out null fields by default,
        // so a BannersLeadEventModel with a null country has no country key at all.
        val json = JSONObject(Gson().toJson(model))
        val cleverTap = cleverTap() ?: return
        val properties = HashMap<String, Any>()
        // Only top-level keys are copied; a nested object or array is passed on as its org.json
        // value, not flattened.
        for (key in json.keys()) {
            properties[key] = json.get(key)
        }
        cleverTap.pushEvent(event.eventName, properties)
    }

    /**
     * getDefaultInstance is asked again on each call; a null context gives null without asking.
     */
    private fun cleverTap(): CleverTapAPI? = context?.let { CleverTapAPI.getDefaultInstance(it) }

    companion object {
        /**
         * JvmStatic lets Java callers write CleverTabEventManager.newInstance(context). The
         * context may be null, in which case every method sends nothing.
         */
        @JvmStatic
        fun newInstance(context: Context?): CleverTabEventManager = CleverTabEventManager(context)
    }
}
