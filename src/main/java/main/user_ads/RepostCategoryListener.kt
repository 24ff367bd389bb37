/*
 * Handles the category chosen when the user reposts one of their ads. If the ad's country matches
 * the app's current country, it fetches payment options on an IO coroutine. Back on the main
 * thread it opens the payment screen, shows the payment options fragment for a sticky offer, or
 * reposts directly when neither is offered. Status "416" shows the blocked-user alert, and any
 * result that is not a response shows the no-internet dialog. The fragment's isActionAdClicked
 * flag is raised before the request and cleared after the result is handled, while a country
 * mismatch only shows a warning dialog.
 */
package main.user_ads

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.utilities.Utils
import ext.obtainViewModelForActivity
import ext.replaceFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import main.MainViewModel
import network.Api
import network.responses.UserAdsRecords
import newAd.NewAdViewModel
import newAd.paymentoptions.PaymentOptionsFragment
import newAd.paymentoptions.PaymentOptionsResult
import payment.PaymentActivity
import room_database.entities.CategoryModelNew
import tellh.com.recyclertreeview_lib.TreeNode

class RepostCategoryListener(
    private val view: View,
    private val activity: FragmentActivity,
    private val record: UserAdsRecords,
    private val fragment: MyAdsFragment,
    private val position: Int,
    private val clickedView: View,
) : MainViewModel.onCategoryChanged {
    override fun onSelectedCategoryChanged(categoryModel: CategoryModelNew?) {
        // Repost goes ahead only when the ad's translated country equals the country name for the
        // current language; otherwise the warning below is built.
        if(Utils.getCountryNameDependOnSelectedLanguage() == record.country_trans){
            CoroutineScope(Dispatchers.IO).launch {
                fragment.isActionAdClicked = true
                // Any failure while requesting the options is wrapped as an exception result
                val response: PaymentOptionsResult = try {
                    // A null category id or an id that is not an integer throws here and is caught
                    // below, so it ends in the no-internet dialog.
                    Api.create("9")
                        .getPaymentOptions(categoryModel?.id!!.toInt())
                } catch (e: Exception) {
                    PaymentOptionsResult.PaymentOptionsException(e)
                }
                when (response) {
                    is PaymentOptionsResult.PaymentOptionsResponse -> {
                        // Statuses other than "200" and "416" fall through with no UI action.
                        if (response.status == "200") {
                            withContext(Dispatchers.Main){
                                // The paid option takes precedence over sticky, so if both are
                                // present only the payment screen opens.
                                if (response.items.paymentsOptions.paid != null) {

                                    // The price, period and landing text all come from the paid
                                    // option, and the ad's serial number is passed along with
                                    // them.
                                    val intent = Intent(
                                        fragment.activity,
                                        PaymentActivity::class.java
                                    )
                                    intent.putExtra(
                                        "nodeId",
                                        record.entity_id.toString()
                                    )
                                    intent.putExtra("action","repost")
                                    intent.putExtra(
                                        "price",
                                        response.items.paymentsOptions.paid!!.price
                                    )
                                    intent.putExtra(
                                        "period",
                                        response.items.paymentsOptions.paid!!.period
                                    )
                                    // Arabic landing text is used when the current locale's
                                    // language is "ar", and English for every other language.
                                    val lang = Utils.getCurrentLanguage(view.context)
                                    if (lang.language == "ar") {
                                        intent.putExtra(
                                            "landing",
                                            response.items.paymentsOptions.paid!!.translations.landing.ar
                                        )
                                    } else {
                                        intent.putExtra(
                                            "landing",
                                            response.items.paymentsOptions.paid!!.translations.landing.en
                                        )
                                    }
                                    intent.putExtra("serial",record.serial_number)
                                    // The outcome returns to the fragment's onActivityResult under
                                    // request code 205, which reposts once the payment is made.
                                    fragment.startActivityForResult(intent, 205)
                                } else if (response.items.paymentsOptions.sticky != null) {
                                    // The wait-list screen sends the phone under the ad's category, which it reads from here.
                                    obtainViewModelForActivity(fragment, NewAdViewModel::class.java).mSelectedCat.value = TreeNode(categoryModel!!)
                                    // Besides the response, the fragment receives the repost
                                    // action, ad id, category id and serial number as its
                                    // arguments.
                                    val paymentFragment = PaymentOptionsFragment()
                                    val bundle = Bundle()
                                    // The whole response is passed as "params".
                                    bundle.putSerializable(
                                        "params",
                                        response
                                    )
                                    bundle.putString(
                                        "action",
                                        "repost"
                                    )
                                    bundle.putString(
                                        "ad_id",
                                        record.entity_id.toString()
                                    )
                                    bundle.putString(
                                        "cat_id",
                                        categoryModel!!.id
                                    )
                                    bundle.putString("serial",
                                        record.serial_number
                                    )
                                    paymentFragment.arguments = bundle
                                    fragment.replaceFragment(
                                        paymentFragment,
                                        R.id.container,
                                        true
                                    )
                                } else {
                                    // With neither a paid nor a sticky option, the row at this
                                    // position is marked selected and refreshed, then the repost
                                    // is requested by serial number.
                                    val ad = fragment.userAdsAdapter.getItem(position)
                                    ad?.isItemSelected = true
                                    fragment.userAdsAdapter.refreshNotifyItemChanged(position)
                                    fragment.myAdsViewModel.repostMyAdsItem(record.serial_number)
                                }
                            }
                        } else if (response.status == "416") {
                            withContext(Dispatchers.Main) {
                                // The blocked-user alert is the only reaction to status "416".
                                Utils.showAlertDialogForBlockedUser(fragment.activity,true)
                            }
                        }
                    }
                    else -> {
                        // This branch runs for any result that is not a PaymentOptionsResponse,
                        // including the wrapped exception from the request above.
                        withContext(Dispatchers.Main) {
                            Utils.showAlertDialogWhenInternetNotAvailable(
                                fragment.activity,
                                MyAdsFragmentNoInternetDismissListener
                            )
                        }
                    }
                }
                // The flag is cleared after whichever branch ran, once its main-thread work has
                // returned.
                fragment.isActionAdClicked = false
            }
        }else{
            // The message reads as "<change country text> <country><repost text>", with a space
            // before the country and none after it.
            val msg =
                view.context.resources.getString(R.string.action_change_country_first) + " " +
                        record.country_trans + view.context.resources.getString(R.string.action_change_country_first_repost)
            fragment.buildDialog(msg, view.context.resources.getString(R.string.action_warning))
        }
    }


}
