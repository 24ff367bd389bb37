/*
 * Stores a favourite ad, then opens the note dialog for list position 3 with an empty note. The
 * dialog's listener is wired to FavoritePresenter.addFavoriteNote with the ad's serial number.
 * After a note is typed and the positive button pressed, the test polls the favourites database
 * until the note appears.
 */
package com.selnerix.waseet.classified.fragment

import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.database.dbAction.AdFavoriteDbAction
import com.selnerix.waseet.classified.presenter.FavoritePresenter
import com.selnerix.waseet.classified.utilities.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A note saved in the dialog reaches its caller, which stores it under the ad's serial number. */
@RunWith(RobolectricTestRunner::class)
class NoteDialogFragmentTest {

    @Test
    fun savedNoteIsReadBackForThatAd() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val db = AdFavoriteDbAction(activity)
        db.addFavorite("ae", "AE-1002")
        val presenter = FavoritePresenter(null)
        // 3 is the list position the dialog hands back to the listener; the empty string is the
        // starting note.
        val dialog = NoteDialogFragment.newInstance(3, "")
        dialog.setDialogListener { position, note -> presenter.addFavoriteNote("AE-1002", position, note) }
        dialog.show(activity.supportFragmentManager, "note_dialog")
        // Idling the main looper lets the fragment transaction run so the dialog and its views
        // exist.
        shadowOf(Looper.getMainLooper()).idle()

        val alert = dialog.dialog as AlertDialog
        alert.findViewById<EditText>(R.id.note_input)!!.setText("call after 5")
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val end = System.currentTimeMillis() + 5000
        // The save may finish off the main thread, so the database is polled for up to five
        // seconds while the main looper is idled.
        while (db.getFavorite("AE-1002").note != "call after 5" && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("call after 5", db.getFavorite("AE-1002").note)
        // Utils holds no note under the key null_null.
        assertEquals("", Utils.getFavouritesPostNote("null_null"))
    }
}
