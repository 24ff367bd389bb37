/*
 * Opens the main screen, sets Arabic as the current language and shows SettingsFragment in its
 * container. The second settings row opens the language dialog, where English is picked by its
 * index and confirmed.
 */
package main.user_account

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.activity.SplashActivity
import com.selnerix.waseet.classified.enumeration.LanguageEnum
import com.selnerix.waseet.classified.utilities.Utils
import main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Choosing the other language stores it and restarts through the splash. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    @Test
    fun languageChangePersistsAndRestarts() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Starting from Arabic makes choosing English a real change.
        Utils.setCurrentLanguage(activity, LanguageEnum.ARABIC_LANG.language)
        val fragment = SettingsFragment.newInstance()
        // commitNow runs the transaction at once, so the fragment's binding and list exist on the
        // next line.
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        val list = fragment.viewBinding.settingsRecyclerView
        // A RecyclerView builds no view holders until it is measured and laid out; the 1000 by
        // 2000 bounds give it room for the rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's rows follow LanguageEnum's index, so English is picked by that index rather
        // than by a fixed position.
        dialog.listView.performItemClick(null, LanguageEnum.ENGLISH_LANG.index, 0)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs what the confirm posted, including the restart.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(LanguageEnum.ENGLISH_LANG, Utils.getCurrentLanguage(activity))
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
