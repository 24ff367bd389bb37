package main.user_ads

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonParser
import com.selnerix.waseet.classified.model.UserData
import com.selnerix.waseet.classified.utilities.Utils
import network.HostSetting
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.WaseetServer

/** My ads lists the signed-in user's ads; its actions reach the local server as the signed-in owner of ads AE-1001 and AE-1002. */
@RunWith(RobolectricTestRunner::class)
class MyAdsViewModelTest {

    private lateinit var server: WaseetServer
    private lateinit var viewModel: MyAdsViewModel

    @Before
    fun setUp() {
        server = WaseetServer.start(0)
        System.setProperty(HostSetting.PROPERTY, server.url())
        val app = RuntimeEnvironment.getApplication()
        Utils.saveUserProfile(app, UserData().apply { setId("971500000001") })
        viewModel = MyAdsViewModel(app)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(HostSetting.PROPERTY)
    }

    private fun waitForAnswer() {
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.submitActionStatus.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(viewModel.submitActionStatus.value!!.isSuccess())
        viewModel.submitActionStatus.value = null
    }

    private fun texts(v: android.view.View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun status(serial: String) = JsonParser.parseString(server.ad(serial)).asJsonObject.get("ad_status").asString

    @Test
    fun theListFillsTheScreenWithTheServersAds() {
        val activity = org.robolectric.Robolectric.buildActivity(main.MainActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .replace(com.selnerix.waseet.R.id.container, MyAdsFragment.newInstance()).commitNow()
        val list = activity.findViewById<RecyclerView>(com.selnerix.waseet.R.id.userAdsRecyclerView)
        val end = System.currentTimeMillis() + 10_000
        while ("Toyota Land Cruiser 2018" !in texts(list) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(list.height > 0)
        assertTrue(texts(list).contains("Toyota Land Cruiser 2018"))
    }

    @Test
    fun unpublishRepostAndDeleteReachTheServer() {
        viewModel.unPublishMyAdsItem("AE-1001")
        waitForAnswer()
        assertEquals("unpublished", status("AE-1001"))

        viewModel.repostMyAdsItem("AE-1001")
        waitForAnswer()
        assertEquals("published", status("AE-1001"))

        viewModel.deleteMyAdsItem("AE-1002", org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).get())
        waitForAnswer()
        assertNull(server.ad("AE-1002"))
    }
}
