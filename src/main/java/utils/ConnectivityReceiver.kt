package utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import com.selnerix.waseet.classified.utilities.Utils

/**
 * Watches connectivity changes (registered through Utils.registerNetworkBroadcastForNougat) and,
 * when the connection is lost, shows the no-internet dialog on the registering activity, whose
 * retry button runs the listener given here.
 */
class ConnectivityReceiver : BroadcastReceiver() {

    private var receiverClickListener: View.OnClickListener? = null

    fun setReceiverClickListener(listener: View.OnClickListener?) {
        receiverClickListener = listener
    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (!Utils.isConnected()) {
            val activity = findActivity(context) ?: return
            if (!activity.isFinishing) {
                Utils.showAlertDialogWhenInternetNotAvailable(activity, receiverClickListener)
            }
        }
    }

    private fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
