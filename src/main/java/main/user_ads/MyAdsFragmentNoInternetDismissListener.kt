/*
 * Click listener that closes the shared no-internet dialog held by Utils.
 */
package main.user_ads

import android.view.View
import com.selnerix.waseet.classified.utilities.Utils

object MyAdsFragmentNoInternetDismissListener: View.OnClickListener {
    override fun onClick(v: View?) {
        Utils.noInterntDialog.dismiss()
    }
}
