package com.selnerix.waseet.classified.postold

import android.content.Intent
import android.os.Looper
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.activity.AdSuccessActivity
import com.selnerix.waseet.classified.activity.CreateEditAdActivity
import com.selnerix.waseet.classified.enumeration.CreateAdType
import com.selnerix.waseet.classified.firebase_center.FirebaseCenter
import com.selnerix.waseet.classified.fragment.CreateAdFirstStepFragment
import com.selnerix.waseet.classified.model.UserData
import com.selnerix.waseet.classified.utilities.Utils
import com.selnerix.waseet.classified.view.NonSwipeableViewPager
import network.HostSetting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.WaseetServer
import host.assertShown
import host.assertToolbarFirst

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
        // The wizard reads cities and forms from Room: load them the way the app does, from the countries node.
        var synced = false
        FirebaseCenter.getInstance().forceSyncCountries { _, done -> synced = done }
        waitFor { synced }
    }

    @After
    fun tearDown() {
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
}
