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
import host.assertShown
import host.assertToolbarFirst
import java.io.File
import java.net.URL

/** The two-step wizard and the success screen after it. */
@RunWith(RobolectricTestRunner::class)
class CreateEditAdActivityTest {

    private lateinit var server: WaseetServer
    private val context = org.robolectric.RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = WaseetServer.start(0)
        System.setProperty(HostSetting.PROPERTY, server.url())
        Utils.saveCountry(context, "Kuwait", "Kuwait", "Kw", "", "")
        Utils.saveUserProfile(context, UserData().apply { id = "971500000001"; firstName = "Demo" })
        shadowOf(context).checkActivities(true)
        // The wizard reads cities and forms from Room: load them the way the app does, from the countries node.
        var synced = false
        FirebaseCenter.getInstance().forceSyncCountries { _, done -> synced = done }
        waitFor { synced }
    }

    @After
    fun tearDown() {
        // ButterKnife's click listeners take clicks again once the main looper runs what they posted.
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        System.clearProperty(HostSetting.PROPERTY)
    }

    private fun firstStep(activity: CreateEditAdActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<CreateAdFirstStepFragment>().firstOrNull()

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun emptyTitleIsRefused() {
        Utils.clearDataForForm(context, CreateAdType.CLASSIFIED.saveFormKey)
        val intent = Intent(context, CreateEditAdActivity::class.java).putExtra("create_edit_ad_type_param", CreateAdType.CLASSIFIED.ordinal)
        val activity = Robolectric.buildActivity(CreateEditAdActivity::class.java, intent).setup().get()
        assertToolbarFirst(activity)
        assertShown(activity, R.id.page_number, R.id.next)
        val pager = activity.findViewById<NonSwipeableViewPager>(R.id.view_pager)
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
        assertNotNull(activity.findViewById(6))
        activity.findViewById<android.view.View>(6).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CreateEditAdActivity::class.java.name, next.component!!.className)
        assertEquals(CreateAdType.CLASSIFIED.ordinal, next.getIntExtra("create_edit_ad_type_param", -1))
    }

    @Test
    fun carsAndRealEstateAdsPostWithAnImageInTheSelectedCountry() {
        val photo = File(context.cacheDir, "front.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        for (type in listOf(CreateAdType.CARS, CreateAdType.REAL_ESTATE_FOR_SALE)) {
            val controller = openWizard(type, "Posted from the wizard $type")
            val activity = controller.get()
            // The picker answers the picked image, the preview hands it back to the first step;
            // the wizard is covered meanwhile and resumes after.
            activity.findViewById<android.view.View>(R.id.ad_images_container).performClick()
            controller.pause().stop()
            val started = shadowOf(activity)
            started.receiveResult(started.nextStartedActivity, Activity.RESULT_OK,
                Intent().putParcelableArrayListExtra("images", arrayListOf(Image(1, "front.png", photo.path, true))))
            shadowOf(Looper.getMainLooper()).idle()
            val preview = started.nextStartedActivity
            started.receiveResult(preview, Activity.RESULT_OK,
                Intent().putParcelableArrayListExtra("ImageList", preview.getParcelableArrayListExtra<AdImageItem>("ImageList")))
            controller.restart().resume()
            shadowOf(Looper.getMainLooper()).idle()
            sendWizard(activity, "965", "50000004")

            var ad: JSONObject? = null
            waitFor {
                ad = JSONObject(Utils.decrypt(URL(server.url() + "/en/mobile_apiv6/userads/971500000001?page=1&limit=10").readText()))
                    .getJSONArray("records").getJSONObject(0).takeIf { it.getString("title") == "Posted from the wizard $type" }
                ad != null
            }
            assertEquals("kw", ad!!.getString("country"))
            assertEquals(1, ad!!.getJSONArray("images").length())
            // The posted ad leaves no draft: the finished wizard's pause saves none.
            waitFor { activity.isFinishing }
            controller.pause().stop().destroy()
            assertTrue(Utils.getListForForm(context, type.saveFormKey).isEmpty())
        }
    }
}
