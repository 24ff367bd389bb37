/*
 * Drives the old two-step ad wizard end to end against a local WaseetServer under Robolectric: an
 * empty title is refused, the success screen opens the wizard again, cars and real-estate ads post
 * with an image, ads from every section are edited, made sticky and reposted from My ads, a job
 * posts without e-mail contact, and a classified appears in Dubai's furniture listing. setUp
 * starts the server, points HostSetting.PROPERTY at it, saves a country and a user, and waits for
 * the countries sync, because the wizard's lists come from it. The openWizard, sendWizard and
 * closeWizard helpers fill in, send and close the wizard. waitFor repeatedly runs queued
 * main-looper tasks until a condition holds.
 */
package com.selnerix.waseet.classified.postold

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.widget.EditText
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.activity.AdSuccessActivity
import com.selnerix.waseet.classified.activity.CreateEditAdActivity
import com.selnerix.waseet.classified.enumeration.CreateAdType
import com.selnerix.waseet.classified.firebase_center.FirebaseCenter
import com.selnerix.waseet.classified.fragment.CreateAdFirstStepFragment
import com.selnerix.waseet.classified.model.AdImageItem
import com.selnerix.waseet.classified.model.UserData
import com.selnerix.waseet.classified.uimodel.Image
import com.selnerix.waseet.classified.utilities.Utils
import com.selnerix.waseet.classified.view.NonSwipeableViewPager
import network.HostSetting
import main.user_ads.MyAdsScreen
import network.Api
import network.responses.UserAdsRecords
import newAd.NewAdActivity
import newAd.paymentoptions.PaymentOptionsFragment
import payment.PaymentActivity
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.json.JSONObject
import server.WaseetServer
import host.assertListedInDubaisFurniture
import host.assertShown
import host.assertToolbarFirst
import java.io.File
import java.net.URL

/** The two-step wizard, the success screen after it, and My ads on what it posted. */
@RunWith(RobolectricTestRunner::class)
class CreateEditAdActivityTest {

    private lateinit var server: WaseetServer
    private val context = org.robolectric.RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The server is started on port 0 and its address is read back with url(), so no fixed
        // port is assumed.
        server = WaseetServer.start(0)
        // Sends the app's requests to the local server; tearDown clears the property again so it
        // does not leak into other tests.
        System.setProperty(HostSetting.PROPERTY, server.url())
        // The ISO code is saved as "Kw"; the posted ad later reports it as "kw".
        Utils.saveCountry(context, "Kuwait", "Kuwait", "Kw", "", "")
        // This id is the user that every My ads URL and query below asks for.
        Utils.saveUserProfile(context, UserData().apply { id = "971500000001"; firstName = "Demo" })
        // Makes Robolectric throw, as Android does, when an intent names an activity the app does
        // not declare.
        shadowOf(context).checkActivities(true)
        // The wizard reads cities and forms from Room: load them the way the app does, from the countries node.
        var synced = false
        FirebaseCenter.getInstance().forceSyncCountries { _, done -> synced = done }
        // waitFor gives up after five seconds without failing, so a sync that never finishes shows
        // up only as later failures.
        waitFor { synced }
    }

    @After
    fun tearDown() {
        // ButterKnife's click listeners take clicks again once the main looper runs what they posted.
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        System.clearProperty(HostSetting.PROPERTY)
    }

    /**
     * Null while the first step has not been added to the activity.
     */
    private fun firstStep(activity: CreateEditAdActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<CreateAdFirstStepFragment>().firstOrNull()

    /**
     * Checks the condition first, then sleeps 50 ms and runs the main looper's queued tasks. It
     * stops when the check passes or after 5000 ms, and it never throws on timeout.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun emptyTitleIsRefused() {
        // Clears any saved classified draft so the title really starts empty.
        Utils.clearDataForForm(context, CreateAdType.CLASSIFIED.saveFormKey)
        // The ad type travels as the enum's ordinal, not its name.
        val intent = Intent(context, CreateEditAdActivity::class.java).putExtra("create_edit_ad_type_param", CreateAdType.CLASSIFIED.ordinal)
        val activity = Robolectric.buildActivity(CreateEditAdActivity::class.java, intent).setup().get()
        assertToolbarFirst(activity)
        assertShown(activity, R.id.page_number, R.id.next)
        val pager = activity.findViewById<NonSwipeableViewPager>(R.id.view_pager)
        // The page before pressing next, to show that the press does not move the pager.
        val start = pager.currentItem
        assertFalse(firstStep(activity)!!.validation())
        activity.findViewById<android.view.View>(R.id.next).performClick()
        assertEquals(start, pager.currentItem)
    }

    @Test
    fun successScreenOffersTheSixAdTypes() {
        val intent = Intent(context, AdSuccessActivity::class.java).putExtra("create_edit_ad_type_param", CreateAdType.CARS.ordinal)
        val activity = Robolectric.buildActivity(AdSuccessActivity::class.java, intent).setup().get()
        assertShown(activity, R.id.back_to_home)
        // The success screen of a cars ad has a view with id 6; pressing it must open the wizard
        // for a classified ad.
        assertNotNull(activity.findViewById(6))
        activity.findViewById<android.view.View>(6).performClick()
        // nextStartedActivity takes the intent that the click started off the queue.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CreateEditAdActivity::class.java.name, next.component!!.className)
        assertEquals(CreateAdType.CLASSIFIED.ordinal, next.getIntExtra("create_edit_ad_type_param", -1))
    }

    @Test
    fun carsAndRealEstateAdsPostWithAnImageInTheSelectedCountry() {
        // A real 40×30 PNG in the cache, so the picked image points to an existing file.
        val photo = File(context.cacheDir, "front.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        for (type in listOf(CreateAdType.CARS, CreateAdType.REAL_ESTATE_FOR_SALE)) {
            val controller = openWizard(type, "Posted from the wizard $type")
            val activity = controller.get()
            // The picker answers the picked image, the preview hands it back to the first step;
            // the wizard is covered meanwhile and resumes after.
            activity.findViewById<android.view.View>(R.id.ad_images_container).performClick()
            // Pausing and stopping the wizard acts as if the picker covers it while the picker
            // answers.
            controller.pause().stop()
            val started = shadowOf(activity)
            // Answers the picker's intent with OK and an "images" list holding the one photo.
            started.receiveResult(started.nextStartedActivity, Activity.RESULT_OK,
                Intent().putParcelableArrayListExtra("images", arrayListOf(Image(1, "front.png", photo.path, true))))
            shadowOf(Looper.getMainLooper()).idle()
            // Running the looper let the wizard open the preview; its "ImageList" extra is handed
            // straight back as the preview's OK result.
            val preview = started.nextStartedActivity
            started.receiveResult(preview, Activity.RESULT_OK,
                Intent().putParcelableArrayListExtra("ImageList", preview.getParcelableArrayListExtra<AdImageItem>("ImageList")))
            // The wizard comes back to the front before the second step is filled and sent.
            controller.restart().resume()
            shadowOf(Looper.getMainLooper()).idle()
            // 965 selects Kuwait's dialling code, which matches the saved country.
            sendWizard(activity, "965", "50000004")

            var ad: JSONObject? = null
            waitFor {
                // The response is encrypted and Utils.decrypt opens it. Only the first record is
                // taken, and it counts only when its title names this loop's type, so an ad posted
                // for the previous type is not mistaken for this one.
                ad = JSONObject(Utils.decrypt(URL(server.url() + "/en/mobile_apiv6/userads/971500000001?page=1&limit=10").readText()))
                    .getJSONArray("records").getJSONObject(0).takeIf { it.getString("title") == "Posted from the wizard $type" }
                ad != null
            }
            // Saved as "Kw", the country reaches the server as "kw".
            assertEquals("kw", ad!!.getString("country"))
            assertEquals(1, ad!!.getJSONArray("images").length())
            // The posted ad leaves no draft: the finished wizard's pause saves none.
            closeWizard(controller)
            assertTrue(Utils.getListForForm(context, type.saveFormKey).isEmpty())
        }
    }

    /** Posts through the wizard in the country (names and key as the chooser saves them, dialling code, a phone there) and gives the ad's serial number and category path. */
    private fun post(type: CreateAdType, country: Array<String>): Pair<String, List<String>> {
        // The array holds the English name, the Arabic name, the key, the dialling code and a
        // local phone number, in that order.
        Utils.saveCountry(context, country[0], country[1], country[2], "", "")
        val title = "Wizard ad $type ${country[2]}"
        val controller = openWizard(type, title)
        sendWizard(controller.get(), country[3], country[4])
        var ad: UserAdsRecords? = null
        // Polls page 1 of the user's ads until a record with this title appears, and keeps that
        // record.
        host.waitFor { Api.create("9").myAds("971500000001", 1).blockingFirst().records.firstOrNull { it.title == title }?.also { ad = it } != null }
        closeWizard(controller)
        // The serial number finds the ad's row in My ads; the taxonomy list is compared with the
        // expected category path.
        return ad!!.serial_number to ad!!.taxonomyList
    }

    @Test
    fun wizardAdsOfEverySectionAreEditedMadeStickyAndRepostedFromMyAds() {
        val uae = arrayOf("UAE", "الإمارات", "Ae", "971", "501234567")
        val kuwait = arrayOf("Kuwait", "الكويت", "Kw", "965", "50000004")
        // Jobs send the leaf's name (accounting); the others name no leaf of their section.
        val posts = listOf(Triple(CreateAdType.CARS, uae, listOf("1")), Triple(CreateAdType.REAL_ESTATE_FOR_RENT, uae, listOf("2")),
            Triple(CreateAdType.JOB_AVAILABLE, uae, listOf("3", "31")), Triple(CreateAdType.CLASSIFIED, uae, listOf("4")),
            Triple(CreateAdType.CARS, kuwait, listOf("201")))
        // Even indexes open My ads in Arabic and odd ones in English, so both languages go through
        // all three actions.
        posts.forEachIndexed { i, (type, country, path) ->
            val (serial, taxonomy) = post(type, country)
            // The type is the failure message, so a failing assertion names the section.
            assertEquals("$type", path, taxonomy)
            val screen = MyAdsScreen(if (i % 2 == 0) "ar" else "en")
            val started = shadowOf(screen.activity)
            screen.press(serial, R.id.EditPostAction)
            host.waitFor { started.peekNextStartedActivity() != null }
            // The edit action starts NewAdActivity; the test builds it from the intent that the
            // press started.
            val edit = Robolectric.buildActivity(NewAdActivity::class.java, started.nextStartedActivity).setup().get()
            // The screen loads the ad asynchronously, so the test waits for both the title and the
            // selected category before comparing.
            host.waitFor { edit.findViewById<TextView>(R.id.ad_title).text.toString() == "Wizard ad $type ${country[2]}" && edit.viewModel.mSelectedCat.value != null }
            assertEquals("$type", path.last(), edit.viewModel.mSelectedCat.value!!.content.id)

            screen.press(serial, R.id.makeSticky)
            host.waitFor { started.peekNextStartedActivity() != null }
            // Make sticky opens the payment activity.
            assertEquals("$type", PaymentActivity::class.java.name, started.nextStartedActivity.component!!.className)

            screen.press(serial, R.id.repostAction)
            // Repost stays on the screen and shows the payment options fragment in its container.
            host.waitFor { screen.activity.supportFragmentManager.findFragmentById(R.id.container) is PaymentOptionsFragment }
        }
    }

    @Test
    fun aJobAdPostsWithContactByEmailUnticked() {
        Utils.saveCountry(context, "UAE", "الإمارات", "Ae", "", "")
        val controller = openWizard(CreateAdType.JOB_AVAILABLE, "Accountant, calls only")
        val contactByEmail = controller.get().findViewById<android.widget.CheckBox>(R.id.email_confirm_checkbox)
        // The box starts ticked; one click unticks it, which the next line confirms.
        contactByEmail.performClick()
        assertFalse(contactByEmail.isChecked)
        // With contact by e-mail unticked, an empty e-mail must still let the ad be sent.
        sendWizard(controller.get(), "971", "501234567", email = "")
        host.waitFor { Api.create("9").myAds("971500000001", 1).blockingFirst().records.any { it.title == "Accountant, calls only" } }
        closeWizard(controller)
    }

    @Test
    fun aClassifiedPostedInDubaiUnderFurnitureIsListedThere() {
        Utils.saveCountry(context, "UAE", "الإمارات", "Ae", "", "")
        Utils.saveCity(context, "Dubai", "دبي", "dubai")
        val controller = openWizard(CreateAdType.CLASSIFIED, "Oak dining table, six chairs")
        // The wizard lists Electronics before Furniture, after the hint; its first city is Dubai.
        sendWizard(controller.get(), "971", "501234567", category = 2)
        closeWizard(controller)
        // The helper is given the serial "AE-2000" and the title to find in Dubai's furniture
        // listing.
        assertListedInDubaisFurniture("AE-2000", "Oak dining table, six chairs")
    }
}
