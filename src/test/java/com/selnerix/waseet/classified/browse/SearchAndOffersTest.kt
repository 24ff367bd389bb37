/*
 * Robolectric tests of search, its recent suggestions and the offers screens, run against a local
 * WaseetServer whose URL is passed in the "waseet.server" system property. Country "ae" and city
 * "dubai" are saved before each test. Suggestions are read straight from the app's suggestion
 * provider through the content resolver, and also through the searchable configuration the way a
 * SearchView would. Network-filled views are polled with until.
 */
package com.selnerix.waseet.classified.browse

import host.until
import android.app.Application
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.viewpager.widget.ViewPager
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.activity.OfferDetailActivity
import com.selnerix.waseet.classified.activity.OffersActivity
import com.selnerix.waseet.classified.activity.SearchActivity
import main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.WaseetServer
import java.nio.file.Paths
import host.assertShown
import host.assertToolbarFirst

/** A search opens its results and is offered as a recent suggestion on the next search; offers list and detail come
 * from the server; an offer category with nothing in it shows its no-content view. */
@RunWith(RobolectricTestRunner::class)
class SearchAndOffersTest {

    private lateinit var server: WaseetServer
    private val app: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = WaseetServer.start(0, Paths.get(WaseetServer.DEFAULT_SEED))
        System.setProperty("waseet.server", server.url())
        shadowOf(app as Application).checkActivities(true)
        app.getSharedPreferences("waseet_settings", Context.MODE_PRIVATE).edit()
            .putString("country_key", "ae").putString("city_key", "dubai").commit()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("waseet.server")
    }

    /**
     * Reads the "query" column of every saved suggestion. A null cursor gives an empty list.
     */
    private fun suggestions(): List<String> {
        val uri = Uri.parse("content://com.selnerix.waseet.classified.provider.SearchSuggestionProvider/suggestions")
        val out = ArrayList<String>()
        app.contentResolver.query(uri, arrayOf("query"), null, null, null)?.use { while (it.moveToNext()) out.add(it.getString(0)) }
        return out
    }

    /**
     * The SearchView may be in the layout or be the action view of the options menu item, so both
     * places are tried.
     */
    private fun searchView(activity: SearchActivity) = activity.findViewById<SearchView>(R.id.action_search_query)
        ?: shadowOf(activity).optionsMenu.findItem(R.id.action_search_query).actionView as SearchView

    @Test
    fun aSearchOpensResultsAndIsOfferedOnTheNextSearch() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        assertToolbarFirst(activity)
        assertShown(activity, R.id.filter_selected_name, R.id.filter_arrow_button, R.id.container)
        // Passing true submits the query, which starts the results screen with the keyword.
        searchView(activity).setQuery("toyota", true)
        assertEquals("toyota", shadowOf(activity).nextStartedActivity.getStringExtra("keyword"))
        // Polled, since the suggestion may be saved after the results screen is started.
        assertTrue(until { suggestions().contains("toyota") })

        // the next search offers it: the manifest gives the activity its searchable configuration, the
        // SearchView takes a suggestions adapter from it and asks the configuration's authority with its selection
        val next = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        assertNotNull(searchView(next).suggestionsAdapter)
        val searchable = app.getSystemService(SearchManager::class.java).getSearchableInfo(next.componentName)
        val uri = Uri.parse("content://${searchable.suggestAuthority}/${SearchManager.SUGGEST_URI_PATH_QUERY}")
        // The configuration's own selection with the argument "toy" must return the saved "toyota"
        // first.
        app.contentResolver.query(uri, null, searchable.suggestSelection, arrayOf("toy"), null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("toyota", it.getString(it.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)))
        }
    }

    @Test
    fun offersListAndDetail() {
        val intent = Intent(app, OffersActivity::class.java).putExtra("country", "ae").putExtra("city", "dubai")
        val list = Robolectric.buildActivity(OffersActivity::class.java, intent).setup().get()
        // The seed holds one offer page for ae and dubai. The ?: 0 covers the pager or its adapter
        // not existing yet.
        assertTrue(until { (list.findViewById<ViewPager>(R.id.viewPager)?.adapter?.count ?: 0) == 1 })

        val detail = Robolectric.buildActivity(OfferDetailActivity::class.java,
            Intent(app, OfferDetailActivity::class.java).putExtra("offer_id", "501")).setup().get()
        // The title is set once the reply arrives; the store name and images are read after that.
        assertTrue(until { detail.findViewById<TextView>(R.id.offer_title).text.toString() == "Summer sale" })
        assertEquals("City Store", detail.findViewById<TextView>(R.id.offer_store).text.toString())
        assertEquals(1, detail.findViewById<ViewPager>(R.id.offer_images).adapter!!.count)
        // An offer the server does not know closes its screen.
        val missing = Robolectric.buildActivity(OfferDetailActivity::class.java,
            Intent(app, OfferDetailActivity::class.java).putExtra("offer_id", "999")).setup().get()
        assertTrue(until { missing.isFinishing })
    }

    @Test
    fun anOfferCategoryWithNothingShowsItsNoContentViewAndGoesHome() {
        shadowOf(app as android.app.Application).checkActivities(true)
        // The city "nowhere" has no offers, so the category comes back empty.
        val intent = Intent(app, OffersActivity::class.java).putExtra("category", "cars")
            .putExtra("country", "ae").putExtra("city", "nowhere")
        val list = Robolectric.buildActivity(OffersActivity::class.java, intent).setup().get()
        val empty = list.findViewById<View>(R.id.error_no_content_view)
        assertTrue(until { empty.isShown && empty.height > 0 })
        val home = empty.findViewById<TextView>(R.id.no_content_back_to_main)
        // A positive height and non-empty text show the home link is visible and labelled.
        assertTrue(home.height > 0 && home.text.isNotEmpty())
        home.performClick()
        // Clicking it starts MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }
}
