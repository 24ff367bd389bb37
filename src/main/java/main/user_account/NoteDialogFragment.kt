/*
 * Shows a non-cancelable dialog for editing the note on one favourite post, and saves the note
 * through Utils. The arguments carry the row position, the current note, the post's serial number
 * and its country hash, and onCreate copies them into fields. Save stores the text under the key
 * serial + "_" + countryHash, so a serial of "1001" and a hash of "ab" give "1001_ab". Either
 * button closes the dialog, and onDismiss then asks the parent FavouritesFragment to refresh that
 * row, so the dialog must be shown as a child of that fragment.
 */
package main.user_account

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.utilities.Utils
import kotlin.jvm.JvmStatic
import android.widget.EditText

class NoteDialogFragment : DialogFragment() {

    /**
     * This stays at -1 when no arguments were set.
     */
    private var mPosition: Int = -1
    private var mNote: String? = null
    private var mSerialNo: String? = null
    private var postCountryHash: String? = null

    companion object {
        @JvmStatic
        fun newInstance(
            position: Int,
            note: String,
            postSerialNum: String,
            postCountryHash: String
        ) =
            NoteDialogFragment().apply {
                val args = Bundle()
                // The values are stored as Serializable and read back with getInt and getString,
                // which return the same boxed Integer and String.
                args.putSerializable("position", position)
                args.putSerializable("note", note)
                args.putSerializable("serialNo", postSerialNum)
                args.putSerializable("countryHash", postCountryHash)
                arguments = args
            }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mPosition = arguments!!.getInt("position")
            mNote = arguments!!.getString("note")
            mSerialNo = arguments!!.getString("serialNo")
            postCountryHash = arguments!!.getString("countryHash")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = activity!!.layoutInflater
        val noteDialog = inflater.inflate(R.layout.note_dialog, null)
        val noteTxt = noteDialog.findViewById<EditText>(R.id.note_txt)
        // A null note leaves the field empty, so the hint shows instead.
        noteTxt.setText(mNote)
        noteTxt.setHint(R.string.label_note_hint)
        val alert = AlertDialog.Builder(context!!, R.style.AppCompatAlertDialogStyle)
            .setTitle(resources.getString(R.string.label_note))
            .setCancelable(false)
            .setView(noteDialog)
            .setPositiveButton(
                R.string.btn_save
            ) { dialog, which ->
                Utils.setFavouritesPostNote(
                    mSerialNo + "_" + postCountryHash,
                    noteTxt.text.toString()
                )
            }
            .setNegativeButton(R.string.btn_cancel
            ) { dialog, which -> dismissAllowingStateLoss() }.create()

        // Back presses and outside touches are ignored, so only the two buttons close the dialog.
        isCancelable = false
        return alert
    }

    /**
     * The cast fails with ClassCastException unless the parent fragment is a FavouritesFragment.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (parentFragment as FavouritesFragment).refreshListItem(mPosition)
    }

}
