/*
 * Runnable that sets the given view back to enabled. Because it touches a view, it is meant to run
 * on the UI thread.
 */
package main.user_ads

import android.view.View
import androidx.fragment.app.FragmentActivity
import network.responses.UserAdsRecords

internal class ItemChildClickRunnable(
    private val activity: FragmentActivity,
    private val record: UserAdsRecords?,
    private val fragment: MyAdsFragment,
    private val position: Int,
    private val view: View
) : Runnable {
    override fun run() {
        view.isEnabled = true
    }
}
