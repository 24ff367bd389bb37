/*
 * Shared dialog button listener that dismisses the dialog it was clicked in.
 */
package main.user_ads

import android.content.DialogInterface

internal object BuildDialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
