/*
 * Robolectric tests of an ad's detail screen, the abuse report and the e-mail form, run against a
 * local WaseetServer seeded from its default data. The server's URL reaches the app through the
 * "waseet.server" system property. Before each test the DataStore is cleared and country "ae" and
 * city "dubai" are saved. Screens are built from explicit intents, and views filled by network
 * replies are polled with until or waitFor. Results are checked either on screen or in the
 * server's recorded messages(). The last tests follow the rating dialog that comes after an
 * e-mail, including a reply that arrives after the form has been destroyed.
 */
package com.selnerix.waseet.classified.browse

import host.until
import host.waitFor
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.clevertap.android.sdk.CleverTapAPI
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.activity.AdDetailActivity
import com.selnerix.waseet.classified.activity.FormActivity
import com.selnerix.waseet.classified.activity.ReportAbuseActivity
import com.selnerix.waseet.classified.fragment.JobSubmissionFormFragment
import com.selnerix.waseet.classified.fragment.MailFormFragment
import com.selnerix.waseet.classified.fragment.RateDialogFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import server.WaseetServer
import splash.SplashViewModel
import java.nio.file.Paths
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import host.assertShown
import host.assertToolbarFirst
import host.forgetDataStore

/**
 * An ad's details from the local server, in its section's form (a job ad offers the CV form);
 * reporting it and emailing its advertiser reach the server.
 */
@RunWith(RobolectricTestRunner::class)
class AdDetailsAndContactTest {

    /**
     * A new server for each test, stopped in tearDown.
     */
    private lateinit var server: WaseetServer
    private val app: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        forgetDataStore()
        // Port 0 is passed so the server picks its own port; url() reports the address the app
        // should use.
        server = WaseetServer.start(0, Paths.get(WaseetServer.DEFAULT_SEED))
        System.setProperty("waseet.server", server.url())
        // commit() writes synchronously, so country and city are stored before the first screen
        // reads them.
        app.getSharedPreferences("waseet_settings", Context.MODE_PRIVATE).edit()
            .putString("country_key", "ae").putString("city_key", "dubai").commit()
    }

    @After
    fun tearDown() {
        server.stop()
        // Cleared so that later tests in the same JVM do not point at a stopped server.
        System.clearProperty("waseet.server")
    }

    @Test
    fun detailsShowTitlePriceAndImages() {
        val intent = Intent(app, AdDetailActivity::class.java).putExtra("ad_id", 1001).putExtra("ad_country", "ae")
        val activity: Activity = Robolectric.buildActivity(AdDetailActivity::class.java, intent).setup().get()
        // until returns whether the condition came true, which is then asserted. The content view
        // exists only once the reply has filled the layout.
        assertTrue(until { activity.findViewById<TextView>(R.id.contentTxt) != null })
        assertEquals("Toyota Land Cruiser 2018", activity.findViewById<TextView>(R.id.contentTxt).text.toString())
        // Only the digits are checked, so the price's formatting does not matter.
        assertTrue(activity.findViewById<TextView>(R.id.price).text.toString().contains("120"))
        // The seeded ad 1001 has one image, so the pager holds one page.
        assertEquals(1, activity.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
    }

    /** The details of [id] once shown, and their rows as "label=value". */
    private fun details(id: Int): Pair<Activity, List<String>> {
        val intent = Intent(app, AdDetailActivity::class.java).putExtra("ad_id", id).putExtra("ad_country", "ae")
        val activity: Activity = Robolectric.buildActivity(AdDetailActivity::class.java, intent).setup().get()
        assertTrue(until { activity.findViewById<android.view.ViewGroup>(R.id.details_information) != null })
        val rows = activity.findViewById<android.view.ViewGroup>(R.id.details_information)
        // Each row becomes its key and value joined by "=", for example the transmission label
        // followed by "=automatic".
        return activity to (0 until rows.childCount).map { rows.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.ad_details_item_key).text.toString() + "=" +
                it.findViewById<TextView>(R.id.ad_details_item_value).text
        }
    }

    @Test
    fun aCarAndAJobShowTheirOwnFormsAndTheJobOffersTheCvForm() {
        // The CV form's choices come from the countries the splash syncs, found by the key the country chooser saves.
        com.selnerix.waseet.classified.utilities.Utils.saveCountry(app, "UAE", "الإمارات", "Ae", "ae-1", "1")
        // Building the view model starts the country sync that the CV form's spinners read later.
        val countries = SplashViewModel(RuntimeEnvironment.getApplication()).oldCountriesLiveData
        waitFor { countries.value != null }
        assertTrue(details(1001).second.contains(app.getString(R.string.label_ad_details_transmission) + "=automatic"))
        // Ad 1003 is the seeded job ad, so its button reads as a request and opens the CV form.
        val (job, rows) = details(1003)
        assertTrue(rows.contains(app.getString(R.string.label_ad_details_job_type) + "=Accounting"))
        val send = job.findViewById<TextView>(R.id.email)
        assertEquals(app.getString(R.string.action_send_request), send.text.toString())
        send.performClick()
        val form = Robolectric.buildActivity(FormActivity::class.java, shadowOf(job).nextStartedActivity).setup().get()
        assertTrue(form.supportFragmentManager.findFragmentById(R.id.container) is JobSubmissionFormFragment)
        // Each spinner: its placeholder, then the country's three choices, laid out on the main thread.
        val spinners = listOf(R.id.education_level_spinner, R.id.experience_spinner).map { form.findViewById<Spinner>(it) }
        waitFor { spinners.all { it.adapter?.count == 4 && it.selectedView != null } }
        assertShown(form, R.id.education_level_spinner, R.id.experience_spinner)
        // Nothing is chosen yet, so the first spinner shows its placeholder rather than a country
        // choice.
        assertEquals(app.getString(R.string.label_select_educational_level),
            spinners[0].selectedView.findViewById<TextView>(R.id.customSpinnerTextView).text.toString())
    }

    @Test
    fun aMissingAdShowsItsErrorText() {
        // 999999 is not in the seed, so the server answers with an error.
        val intent = Intent(app, AdDetailActivity::class.java).putExtra("ad_id", 999999).putExtra("ad_country", "ae")
        val activity: Activity = Robolectric.buildActivity(AdDetailActivity::class.java, intent).setup().get()
        val error = activity.findViewById<TextView>(R.id.error_server_view)
        // isShown together with a positive height means the view is laid out and visible, not only
        // flagged visible.
        assertTrue(until { error.isShown && error.height > 0 })
        assertEquals(app.getString(R.string.label_message_error_general_try_again), error.text.toString())
    }

    @Test
    fun anEmptyReasonIsRefusedAndAFilledOneIsReported() {
        val intent = Intent(app, ReportAbuseActivity::class.java).putExtra("serial_number", "1001")
            .putExtra("title", "Toyota Land Cruiser 2018")
        val activity = Robolectric.buildActivity(ReportAbuseActivity::class.java, intent).setup().get()
        assertToolbarFirst(activity)
        assertShown(activity, R.id.ad_text, R.id.indecent, R.id.others, R.id.report, R.id.cancel)
        // Choosing "others" opens a dialog fragment that asks for a reason; idling the main looper
        // lets it attach.
        activity.findViewById<android.widget.RadioButton>(R.id.others).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("report_others_fragment") as DialogFragment
        val view = dialog.requireView()
        view.findViewById<android.view.View>(R.id.send).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The pause gives a send that might happen in the background time to reach the server, so
        // the empty check that follows is meaningful.
        Thread.sleep(300)
        // The dialog stays open and nothing was sent, which is how the empty reason is refused.
        assertTrue(dialog.isAdded)
        assertTrue(server.messages().isEmpty())

        view.findViewById<EditText>(R.id.reason).setText("Sold already")
        view.findViewById<android.view.View>(R.id.send).performClick()
        // A filled reason reaches the server, and the screen then finishes.
        assertTrue(until { server.messages().any { it.contains("Sold already") } })
        assertTrue(until { activity.isFinishing })
    }

    @Test
    fun theReportScreenViewCarriesTheReportedPostId() {
        // Only a signed-in user reaches the report screen from the details.
        app.getSharedPreferences("waseet_settings", Context.MODE_PRIVATE).edit().putString("user_name", "971500000001").commit()
        // CleverTap logs each event it queues, with its properties, from the debug level on.
        val level = CleverTapAPI.getDebugLevel()
        // The old level is saved and restored after the event is read, so other tests keep their
        // logging.
        CleverTapAPI.setDebugLevel(CleverTapAPI.LogLevel.DEBUG)
        val details = details(1001).first
        details.findViewById<TextView>(R.id.report_add).performClick()
        Robolectric.buildActivity(ReportAbuseActivity::class.java, shadowOf(details).nextStartedActivity).setup()
        // Finds the last queued log line for the report event. The JSON after the prefix carries
        // the event's properties under evtData.
        val queued = { ShadowLog.getLogs().map { it.msg }.lastOrNull { it.startsWith("Queued event: ") && it.contains("Post Report Abuse") } }
        waitFor { queued() != null }
        CleverTapAPI.setDebugLevel(level)
        assertEquals("1001", JSONObject(queued()!!.removePrefix("Queued event: ")).getJSONObject("evtData").getString("post_id"))
    }

    /** The mail form once its e-mail to the advertiser reached the server, [leave] done to it right after sending. */
    private fun emailTheAdvertiser(leave: (ActivityController<FormActivity>) -> Unit = {}): FormActivity {
        // With an ad id and the owner's e-mail, FormActivity shows the mail form, which the cast
        // below checks.
        val intent = Intent(app, FormActivity::class.java).putExtra(FormActivity.AD_ID_PARAM, 1001)
            .putExtra(FormActivity.AD_OWNER_EMAIL_PARAM, "demo@example.com")
        val controller = Robolectric.buildActivity(FormActivity::class.java, intent).setup()
        val activity = controller.get()
        assertToolbarFirst(activity)
        assertShown(activity, R.id.container)
        val form = activity.supportFragmentManager.findFragmentById(R.id.container) as MailFormFragment
        val view = form.requireView()
        view.findViewById<EditText>(R.id.name).setText("Sam")
        view.findViewById<EditText>(R.id.email).setText("sam@example.com")
        view.findViewById<EditText>(R.id.body).setText("Is it still available?")
        // sendEmail is called directly rather than through a button.
        form.sendEmail()
        // leave runs before the reply is awaited, so a caller can tear the screen down while the
        // request is still pending.
        leave(controller)
        // The request counts as arrived once a server message mentions both "send_email" and the
        // ad id.
        assertTrue(until { server.messages().any { it.contains("send_email") && it.contains("1001") } })
        return activity
    }

    @Test
    fun anEmailToTheAdvertiserReachesTheServer() {
        val activity = emailTheAdvertiser()
        // The first e-mail's answer asks for a rating, before the test ends.
        assertTrue(until { activity.supportFragmentManager.fragments.any { it is RateDialogFragment } })
    }

    @Test
    fun aReplyArrivingAfterTheFormWasLeftIsIgnored() {
        // Retrofit answers on its own thread here, so the server holds the e-mail, and its answer, until the form is left:
        // its store, every method of which is synchronized, is held meanwhile.
        val store = WaseetServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(server)
        val held = CountDownLatch(1)
        val left = CountDownLatch(1)
        // A daemon thread keeps a stuck latch from holding the JVM open. held confirms the lock is
        // taken before the e-mail is sent.
        thread(isDaemon = true) { synchronized(store) { held.countDown(); left.await() } }
        held.await()
        // The form is destroyed first and only then is the store released, so the reply arrives
        // with no screen left.
        emailTheAdvertiser { it.pause().stop().destroy(); left.countDown() }
        // The first e-mail's answer would ask for a rating; with no screen left it is not asked, nor spent.
        assertFalse(until { app.getSharedPreferences("waseet_settings", Context.MODE_PRIVATE).getBoolean("rate_advertiser_email", false) })
    }

    @Test
    fun rateWithFourStarsAndNoStoreAppSavesTheAnswerAndClosesTheForm() {
        val activity = emailTheAdvertiser()
        waitFor { activity.supportFragmentManager.fragments.any { it is RateDialogFragment } }
        val rate = activity.supportFragmentManager.fragments.first { it is RateDialogFragment } as DialogFragment
        val dialog = rate.requireDialog() as AlertDialog
        // Four stars is the case under test; the test name pairs it with there being no store app.
        dialog.findViewById<RatingBar>(R.id.rating)!!.rating = 4f
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The rater's DISABLED flag records that an answer was given.
        assertTrue(app.getSharedPreferences("APP_RATER", Context.MODE_PRIVATE).getBoolean("DISABLED", false))
        assertTrue(activity.isFinishing)
    }
}
