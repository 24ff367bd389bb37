package main.user_ads

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonParser
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.model.UserData
import com.selnerix.waseet.classified.utilities.Utils
import network.HostSetting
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

/** My ads actions reach the local server as the signed-in owner of ads AE-1001 and AE-1002. */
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

    private fun status(serial: String) = JsonParser.parseString(server.ad(serial)).asJsonObject.get("ad_status").asString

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

    @Test
    fun rowShowsEachActionTheAdAllowsWithAWord() {
        val record = com.google.gson.Gson().fromJson("""{"title": "Toyota", "ad_status": "published", "created_since": "1 day",
            "available_actions": ["edit", "delete", "repost", "make_sticky"]}""", network.responses.UserAdsRecords::class.java)
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val list = androidx.recyclerview.widget.RecyclerView(activity)
        list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
        list.adapter = main.adapters.UserAdsAdapter(R.layout.app_user_ads_item, mutableListOf(record))
        activity.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        for (id in listOf(R.id.EditPostAction, R.id.deleteAction, R.id.repostAction, R.id.makeSticky)) {
            val action = list.getChildAt(0).findViewById<android.widget.TextView>(id)
            assertTrue(action.isShown && action.height > 0 && action.text.isNotBlank())
        }
    }
}
