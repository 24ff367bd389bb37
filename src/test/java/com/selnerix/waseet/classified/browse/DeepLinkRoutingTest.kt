package com.selnerix.waseet.classified.browse

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import banner.BannerViewActivity
import com.selnerix.waseet.classified.activity.AdDetailActivity
import com.selnerix.waseet.classified.activity.AdListingActivity
import com.selnerix.waseet.classified.activity.DalelActivity
import com.selnerix.waseet.classified.activity.OfferDetailActivity
import com.selnerix.waseet.classified.activity.OffersActivity
import com.selnerix.waseet.classified.activity.RouterActivity
import com.selnerix.waseet.classified.utilities.CTARouter
import com.selnerix.waseet.classified.utilities.ValidateCTALink
import main.MainActivity
import network.HostSetting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.WaseetServer
import java.nio.file.Paths

/** Each web link form the router parses, a waseet:// link and a notification's banner and link open their screens with the extras they read. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRoutingTest {

    private val app: Context = RuntimeEnvironment.getApplication()

    @Before
    fun country() {
        app.getSharedPreferences("waseet_settings", Context.MODE_PRIVATE).edit()
            .putString("country_key", "ae").putString("city_key", "dubai").commit()
        // Starting an undeclared activity fails the test.
        shadowOf(app as Application).checkActivities(true)
    }

    /**
     * Builds a fresh router for each URL and returns the intent it started. Taking
     * nextStartedActivity removes that intent, so each extra check below routes its URL again.
     */
    private fun routed(url: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url), app, RouterActivity::class.java)
        val router = Robolectric.buildActivity(RouterActivity::class.java, intent).setup().get()
        return shadowOf(router).nextStartedActivity
    }

    @Test
    fun eachUrlFormLandsOnItsScreen() {
        val host = "https://ae.classifieds.example"
        val forms = listOf(
            "$host/en/site/dubai/offers/shops/city-store/summer-sale-501" to OfferDetailActivity::class.java,
            "$host/en/site/dubai/offers/shops" to OffersActivity::class.java,
            "$host/en/site/dubai/cars/toyota/search?q=land" to AdListingActivity::class.java,
            "$host/en/listing" to MainActivity::class.java,
            "$host/en/site/dubai/index" to MainActivity::class.java,
            "$host/en/site/dubai/cars" to AdListingActivity::class.java,
            "$host/en/site/dubai/cars/toyota/land-cruiser-1001" to AdDetailActivity::class.java,
            "$host/en/commercial/view/901" to BannerViewActivity::class.java,
            "$host/en/post/land-cruiser-1001" to AdDetailActivity::class.java,
        )
        // The URL serves as the assertion message, so a failure names the form that misrouted.
        for ((url, screen) in forms) assertEquals(url, screen.name, routed(url).component!!.className)

        // The offer id is the number after the last dash of the slug: "summer-sale-501" gives
        // "501".
        assertEquals("501", routed(forms[0].first).getStringExtra("offer_id"))
        assertEquals("dubai", routed(forms[1].first).getStringExtra("city"))
        routed(forms[2].first).let {
            assertEquals("cars", it.getStringExtra("filter_type"))
            assertEquals("toyota", it.getStringExtra("filter_category"))
            assertEquals("ae", it.getStringExtra("country"))
        }
        // The path sent on drops the host and swaps "/en" for "/guest", keeping the rest as it is.
        assertEquals("/guest/site/dubai/cars/toyota/land-cruiser-1001", routed(forms[6].first).getStringExtra("path_url"))
        assertEquals("901", routed(forms[7].first).getStringExtra("banner_id"))
        // The trailing number of "land-cruiser-1001" is passed as the Int 1001.
        assertEquals(1001, routed(forms[8].first).getIntExtra("ad_id", 0))
    }

    @Test
    fun waseetLinksPassAndRoute() {
        val links = listOf("waseet://hot_offers/ae/dubai", "waseet://adpost", "waseet://listing/ae/dubai/cars/toyota",
            "waseet://details/ae/dubai/1001")
        // start() returns true for each link, and the link serves as the failure message.
        for (link in links) assertTrue(link, ValidateCTALink(app, link).start())

        // The activity is only constructed, not taken through its lifecycle; it is just the host
        // the router starts from.
        val host = Robolectric.buildActivity(OffersActivity::class.java).get()
        CTARouter.getInstance().route(host, Uri.parse("waseet://details/ae/dubai/1001"))
        shadowOf(host).nextStartedActivity.let {
            assertEquals(AdDetailActivity::class.java.name, it.component!!.className)
            assertEquals(1001, it.getIntExtra("ad_id", 0))
            // The country comes from the link's first path segment.
            assertEquals("ae", it.getStringExtra("ad_country"))
        }
        CTARouter.getInstance().route(host, Uri.parse("waseet://listing/ae/dubai/cars/toyota"))
        shadowOf(host).nextStartedActivity.let {
            assertEquals(AdListingActivity::class.java.name, it.component!!.className)
            assertEquals("toyota", it.getStringExtra("filter_category"))
        }
    }

    @Test
    fun aNotificationsBannerAndLinkOpenTheirScreens() {
        // Only this test needs the network, so it starts its own server and stops it in finally.
        val server = WaseetServer.start(0, Paths.get(WaseetServer.DEFAULT_SEED))
        System.setProperty(HostSetting.PROPERTY, server.url())
        try {
            val intent = Intent(app, MainActivity::class.java).putExtra("banner_id", "901").putExtra("url", "https://ae.classifieds.example/")
            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // Drains every intent MainActivity started until nextStartedActivity returns null.
            val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
            for (screen in listOf(BannerViewActivity::class.java, DalelActivity::class.java)) {
                // first throws if either screen was never started; setup() then checks that each
                // one starts with the intent it got.
                Robolectric.buildActivity(screen, started.first { it.component?.className == screen.name }).setup()
            }
        } finally {
            server.stop()
            System.clearProperty(HostSetting.PROPERTY)
        }
    }
}
