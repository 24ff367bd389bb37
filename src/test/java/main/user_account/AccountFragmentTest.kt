package main.user_account

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnerix.waseet.R
import main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Each row of the "More" menu opens its screen in the account container; its buttons show their words. */
@RunWith(RobolectricTestRunner::class)
class AccountFragmentTest {

    private fun tap(row: Int): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = AccountFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        val list = fragment.viewBinding.moreOptionRecyclerView
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun logoutAndShareButtonsShowTheirWords() {
        com.selnerix.waseet.classified.utilities.Utils.saveUserProfile(org.robolectric.RuntimeEnvironment.getApplication(),
            com.selnerix.waseet.classified.model.UserData().apply { setId("971500000001") })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = AccountFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val b = fragment.viewBinding
        listOf(b.logout, b.shareButtonEmail, b.shareButtonFacebook, b.shareButtonMessage, b.shareButtonTwitter,
            b.shareButtonWhatsapp).forEach {
            assertTrue(it.isShown && it.width > 0 && it.height > 0 && (it as TextView).text.isNotEmpty())
        }
        assertTrue(b.moreOptionRecyclerView.height > b.logout.height)
    }

    @Test
    fun rowsOpenSettingsHelpAndFavourites() {
        mapOf(2 to SettingsFragment::class.java, 4 to HelpAndEvaluationFragment::class.java,
            5 to FavouritesFragment::class.java).forEach { (row, screen) ->
            val shown = tap(row).supportFragmentManager.findFragmentById(R.id.account_container)
            assertTrue("row $row", screen.isInstance(shown))
        }
    }
}
