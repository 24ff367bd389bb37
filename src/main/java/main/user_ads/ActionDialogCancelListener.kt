/*
 * Dialog button listener that performs no action when clicked.
 */
package main.user_ads

import android.content.DialogInterface

internal object ActionDialogCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dlg: DialogInterface, which: Int) {}
}
