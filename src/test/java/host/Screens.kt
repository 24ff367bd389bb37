package host

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.ListView
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.activity.AdDetailActivity
import com.selnerix.waseet.classified.activity.AdListingActivity
import com.selnerix.waseet.classified.activity.RouterActivity
import com.selnerix.waseet.classified.database.DataStore
import com.selnerix.waseet.classified.fragment.SearchFragment
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The screen's toolbar is the first view of its layout. */
fun assertToolbarFirst(activity: Activity) {
    val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
    assertTrue("the toolbar is not first", root.getChildAt(0) is Toolbar)
}

/** Each view is laid out with a height and shows a text, a hint or a picture. */
fun assertShown(activity: Activity, vararg ids: Int) {
    for (id in ids) {
        val view = activity.findViewById<View>(id)
        val name = activity.resources.getResourceEntryName(id)
        assertTrue("$name has no height", view.isShown && view.height > 0)
        val word = (view as? TextView)?.let { !it.text.isNullOrBlank() || !it.hint.isNullOrBlank() }
            ?: (view as? ImageView)?.let { it.drawable != null } ?: true
        assertTrue("$name shows nothing", word)
    }
}

/** Runs the main looper until [condition] holds, for 10 s at most, then asserts it. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue(condition())
}

/** Runs the main looper until [check] holds, for about 6 s at most; whether it holds. */
fun until(check: () -> Boolean): Boolean {
    repeat(60) {
        shadowOf(Looper.getMainLooper()).idle()
        if (check()) return true
        Thread.sleep(100)
    }
    return check()
}

/** One DataStore per process, and each test has a new data directory: a test that opens the asset database starts without one. */
fun forgetDataStore() = DataStore::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

/** The listing that a home leaf's [link] opens through the router, once it lists the ads [serials]. */
fun listingOf(link: Intent, serials: List<String>): SearchFragment {
    forgetDataStore()
    val router = Robolectric.buildActivity(RouterActivity::class.java, link).setup().get()
    val listing = Robolectric.buildActivity(AdListingActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
    val ads = listing.supportFragmentManager.findFragmentByTag("search_fragment") as SearchFragment
    waitFor { ads.genericAdsAdapter?.adsItems?.map { it.serialNumber } == serials }
    return ads
}

/** The details that a tap on the listing's first ad opens, once they show its [title]. */
fun detailsOfFirst(ads: SearchFragment, title: String) {
    val list = ads.requireView().findViewById<ListView>(R.id.search_list)
    waitFor { list.childCount > 0 }
    list.getChildAt(0).performClick()
    val details = Robolectric.buildActivity(AdDetailActivity::class.java, shadowOf(ads.requireActivity()).nextStartedActivity).setup().get()
    waitFor { details.findViewById<TextView>(R.id.contentTxt)?.text.toString() == title }
}

/** Dubai's Classifieds → Furniture listing, opened by the leaf's link as the country data gives it, lists the ad [serial] alone, and its details show its [title]. */
fun assertListedInDubaisFurniture(serial: String, title: String) = assertListedInDubai("classifieds/furniture", listOf(serial), title)

/** Dubai's listing that a leaf's link (its [path] before "search", as the country data gives it) opens lists the ads [serials], and the first one's details show its [title]. */
fun assertListedInDubai(path: String, serials: List<String>, title: String) = detailsOfFirst(
    listingOf(Intent(Intent.ACTION_VIEW, Uri.parse("https://ae.classifieds.example/en/site/dubai/$path/search")), serials), title)
