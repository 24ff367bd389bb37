/*
 * Exercises AccountFragment, the More section of MainActivity, under Robolectric. The tap helpers
 * open the section either by replacing R.id.container directly or through more(), which selects
 * nav_more on the bottom bar once the first fragment is shown. Taps force a layout on the
 * RecyclerView so view holders exist, then idle the main looper. Pages opened from rows land in
 * R.id.account_container over the list. assertCovers checks that such a page is opaque, fills its
 * container and swallows a touch aimed at a row beneath. The other tests cover back navigation to
 * home, logging in through LoginActivity with SignInFixture, and the buttons' text.
 */
package main.user_account

import android.graphics.PixelFormat
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rengwuxian.materialedittext.MaterialEditText
import com.selnerix.waseet.classified.activity.LoginActivity
import com.selnerix.waseet.classified.activity.SignInFixture
import androidx.recyclerview.widget.RecyclerView
import com.selnerix.waseet.R
import main.MainActivity
import main.NewHomeFragment
import main.commercial_ads.HomeWithTabsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The "More" section: its rows, its place above the home section, logging in from it, and its buttons' words. */
@RunWith(RobolectricTestRunner::class)
class AccountFragmentTest {

    /**
     * Builds a new MainActivity on each call, so each row tapped in a loop starts from a fresh
     * screen.
     */
    private fun tap(row: Int): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = AccountFragment.newInstance()
        // commitNow makes the fragment's view exist before the tap.
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        tap(fragment, row)
        return activity
    }

    private fun tap(fragment: AccountFragment, row: Int) {
        val list = fragment.viewBinding.moreOptionRecyclerView
        // An unattached RecyclerView has no view holders until it is measured and laid out; the
        // 1000 x 3000 box leaves room for the rows used here, up to row 5.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        // The !! fails the test at once if the row wasn't laid out.
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // Idling runs the fragment transactions and posts that the click queued.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The main screen with the More section chosen from the bottom bar. */
    private fun more(): MainActivity {
        // With checkActivities on, Robolectric throws when a started intent matches no declared
        // activity, so a wrong login intent fails loudly.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until MainActivity has placed its first fragment, so selecting nav_more doesn't
        // race the initial setup.
        SignInFixture.waitUntil { activity.supportFragmentManager.findFragmentById(R.id.container) != null }
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_more
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun shown(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.container)

    @Test
    fun homeRowAndBackReturnToTheHomeSection() {
        val activity = more()
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Row 1 of the More list is the home row.
        tap(shown(activity) as AccountFragment, 1)
        // Either home fragment is accepted, because the home section can be shown with or without
        // tabs.
        assertTrue(shown(activity) is NewHomeFragment || shown(activity) is HomeWithTabsFragment)
        assertEquals(R.id.nav_home, bar.selectedItemId)
        bar.selectedItemId = R.id.nav_more
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown(activity) is AccountFragment)
        // Back from More is expected to return to the home section and reselect its tab, not close
        // the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown(activity) is NewHomeFragment || shown(activity) is HomeWithTabsFragment)
        assertEquals(R.id.nav_home, bar.selectedItemId)
    }

    @Test
    fun loggingInFromMoreShowsTheUserAtOnce() {
        // The fixture is stopped in the finally block even when an assertion fails.
        val fixture = SignInFixture()
        try {
            val activity = more()
            // Tapping the name while signed out starts LoginActivity for a result with request
            // code 11.
            activity.findViewById<View>(R.id.nameOfUser).performClick()
            val login = shadowOf(activity).nextStartedActivityForResult
            assertEquals(11, login.requestCode)
            val screen = Robolectric.buildActivity(LoginActivity::class.java, login.intent).setup().get()
            // Spinner index 0 with the number 971500000001 and password "secret1", the pair the
            // sign-in server accepts in ApiServerTest.
            screen.findViewById<Spinner>(R.id.spinner).setSelection(0)
            screen.findViewById<MaterialEditText>(R.id.email).setText("971500000001")
            screen.findViewById<MaterialEditText>(R.id.password).setText("secret1")
            screen.findViewById<View>(R.id.loginButton).performClick()
            // The login screen finishes itself asynchronously after a successful sign-in.
            SignInFixture.waitUntil { screen.isFinishing }
            // Robolectric doesn't deliver results between activities on its own, so the login
            // screen's result code is handed to MainActivity by hand.
            shadowOf(activity).receiveResult(login.intent, shadowOf(screen).resultCode, null)
            shadowOf(Looper.getMainLooper()).idle()
            // The name must change on the existing activity, without recreating it.
            assertEquals("Demo User", activity.findViewById<TextView>(R.id.nameOfUser).text.toString())
        } finally {
            fixture.stop()
        }
    }

    @Test
    fun logoutAndShareButtonsShowTheirWords() {
        // A saved profile with an id stands for a signed-in user here, which is why the logout
        // button is expected to show.
        com.selnerix.waseet.classified.utilities.Utils.saveUserProfile(org.robolectric.RuntimeEnvironment.getApplication(),
            com.selnerix.waseet.classified.model.UserData().apply { setId("971500000001") })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = AccountFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val b = fragment.viewBinding
        listOf(b.logout, b.shareButtonEmail, b.shareButtonFacebook, b.shareButtonMessage, b.shareButtonTwitter,
            b.shareButtonWhatsapp).forEach {
            // Visibility, a non-zero size and non-empty text together catch a button that exists
            // but is collapsed or blank.
            assertTrue(it.isShown && it.width > 0 && it.height > 0 && (it as TextView).text.isNotEmpty())
        }
        // The list must stay taller than a single button.
        assertTrue(b.moreOptionRecyclerView.height > b.logout.height)
    }

    /** Settings, Help, Favourites and Help's terms page each cover the More page: a finger on the More row beneath opens nothing; back from the terms leads to Help, then to More. */
    @Test
    @Config(qualifiers = "h800dp")
    fun rowsOpenSettingsHelpFavouritesAndTheTerms() {
        // Maps More rows 2, 4 and 5 to the page each opens.
        val pages = mapOf(2 to SettingsFragment::class.java, 4 to HelpAndEvaluationFragment::class.java, 5 to FavouritesFragment::class.java)
        pages.forEach { (row, screen) ->
            val other = if (row == 4) 5 else 4
            val activity = tap(row)
            // Passes when the touch on the probe row did not put that row's page into the account
            // container.
            assertCovers(activity, screen, other) { !pages[other]!!.isInstance(activity.supportFragmentManager.findFragmentById(R.id.account_container)) }
        }
        val activity = tap(4)
        val help = activity.supportFragmentManager.findFragmentById(R.id.account_container) as HelpAndEvaluationFragment
        // Item 2 of Help's list opens the terms page; the list is laid out first so its holder
        // exists.
        help.viewBinding.helpAndEvaluationRV.run { measure(0, 0); layout(0, 0, 1000, 3000); findViewHolderForAdapterPosition(2)!!.itemView.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        // Row 0 is probed, and the check is that the touch started no activity.
        assertCovers(activity, TermsAndConditions::class.java, 0) { shadowOf(activity).nextStartedActivity == null }
        // Back leads from the terms to Help and from Help to More, whose rows then work.
        for (page in listOf(HelpAndEvaluationFragment::class.java, null)) {
            activity.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            // null means the account container is empty and More is uncovered again.
            assertEquals(page, activity.supportFragmentManager.findFragmentById(R.id.account_container)?.javaClass)
        }
        // After backing out, row 5 must still open Favourites, showing the rows respond again.
        tap(activity.supportFragmentManager.findFragmentById(R.id.container) as AccountFragment, 5)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.account_container) is FavouritesFragment)
    }

    /** The page shown over More is opaque and as high as its container, and a tap on the More row [beneath] does not open what that row opens. */
    private fun assertCovers(activity: MainActivity, screen: Class<*>, beneath: Int, notOpened: () -> Boolean) {
        val shown = activity.supportFragmentManager.findFragmentById(R.id.account_container)
        assertTrue("$screen", screen.isInstance(shown))
        val page = shown!!.requireView()
        // A missing background gives null, which also fails against OPAQUE.
        assertEquals("$screen", PixelFormat.OPAQUE, page.background?.opacity)
        // Equal heights mean the page covers the whole container and leaves no part of More
        // exposed.
        assertEquals("$screen", activity.findViewById<View>(R.id.account_container).height, page.height)
        val row = (activity.supportFragmentManager.findFragmentById(R.id.container) as AccountFragment)
            .viewBinding.moreOptionRecyclerView.findViewHolderForAdapterPosition(beneath)!!.itemView
        // Window coordinates let the touch dispatched to the decor view land on the row's centre.
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        // A real DOWN/UP pair goes through normal touch dispatch, so a covering page gets the
        // chance to intercept it, which performClick on the row would bypass.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) activity.window.decorView.dispatchTouchEvent(
            MotionEvent.obtain(0, 0, action, at[0] + row.width / 2f, at[1] + row.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // Each message names the screen under test, so a failure in the loop shows which page
        // broke.
        assertTrue("$screen", notOpened())
    }
}
