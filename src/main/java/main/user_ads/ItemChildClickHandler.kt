/*
 * Opens the add/edit screen for one of the user's ads after asking the server whether its category
 * offers a paid option. run() suspends: the network call runs on the caller's dispatcher, while
 * all UI work switches to Dispatchers.Main. fragment.isActionAdClicked is set true for the
 * duration and cleared afterwards. A 200 status starts the edit activity for a result, and 416
 * shows the blocked-user dialog. Any other status does nothing, and any exception shows the
 * no-internet dialog.
 */
package main.user_ads

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.selnerix.waseet.classified.utilities.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import main.MainActivity
import network.Api
import network.responses.UserAdsRecords

internal class ItemChildClickHandler(
    private val activity: FragmentActivity,
    private val record: UserAdsRecords?,
    private val fragment: MyAdsFragment,
    private val position: Int,
    private val view: View
) {
    suspend fun run() {
        fragment.isActionAdClicked = true
        try {
            // A null record or a non-numeric leafId throws here, and the catch below turns either
            // into the no-internet dialog.
            val serverResponse =
                Api.create("9")
                    .getPaymentOptions(record!!.leafId.toInt())
            if (serverResponse.status == "200") {
                // "1" when the ad's category offers a paid option
                var taxonomyPaid =
                    if (serverResponse.items.paymentsOptions.paid != null) "1" else "0"
                withContext(Dispatchers.Main) {
                    val intent =
                        Intent(fragment.activity, Utils.getAddEditAdActivity())
                    intent.putExtra("edit_ad_id_param", record.entity_id.toString())
                    intent.putExtra("from_edit_type_param", true)
                    intent.putExtra("create_edit_ad_country_param", record.country_domain)
                    intent.putExtra("create_edit_ad_category_param", record.category)
                    intent.putExtra("create_edit_ad_section_param", record.data_type)
                    intent.putExtra("paid", record.paid)
                    intent.putExtra("taxonomy_paid", taxonomyPaid)
                    intent.putExtra("status", record.adStatus)
                    // The selection flag set when the row was tapped is cleared before leaving the
                    // screen.
                    fragment.userAdsAdapter.getItem(position)?.isItemSelected =
                        false
                    fragment.userAdsAdapter.refreshNotifyItemChanged(position)
                    fragment.isActionAdClicked = false
                    // The result comes back with RELOAD_MY_ADS_CODE, which the fragment's owner
                    // can use to reload the list.
                    fragment.activity!!.startActivityForResult(
                        intent,
                        fragment.RELOAD_MY_ADS_CODE
                    )

                }
            } else {
                // 416: the user is blocked
                if (serverResponse.status == "416")
                    withContext(Dispatchers.Main) {
                        Utils.showAlertDialogForBlockedUser(fragment.activity, true)
                    }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                Utils.showAlertDialogWhenInternetNotAvailable(
                    fragment.activity,
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The dialog's button reopens MainActivity with position 2 and
                            // finishes the current activity.
                            activity.startActivity(
                                Intent(
                                    fragment.activity,
                                    MainActivity::class.java
                                )
                                    .putExtra(
                                        "position",
                                        2
                                    )
                            )
                            fragment.activity!!.finish()
                        }

                    })

            }
        }
        fragment.isActionAdClicked = false
    }
}
