/*
 * Click handler that closes the shared no-internet dialog held in Utils.
 */
package main.user_ads

import android.view.View
import com.selnerix.waseet.classified.utilities.Utils

internal object StickyAdClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        Utils.noInterntDialog.dismiss()
    }
}
