/*
 * Handles a confirmed ad-action dialog. It marks the ad's row as selected and refreshes it, then
 * acts according to the action type. DELETE loads the ad's category so
 * ActionDialogCategoryListener can log the delete event, then asks the view model to delete by
 * serial number. PUBLISH and UN_PUBLISH pass the serial number on, and other actions only mark the
 * row.
 */
package main.user_ads

import android.content.DialogInterface
import com.selnerix.waseet.classified.enumeration.AdActionEnum
import network.responses.UserAdsRecords

internal class ActionDialogClickListener(
    val fragment: MyAdsFragment,
    private val position: Int,
    private val typeOfAction: AdActionEnum,
    val userAdsRecords: UserAdsRecords
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // If the adapter has no item at this position, the flag is skipped but the row is still
        // refreshed.
        fragment.userAdsAdapter.getItem(position)?.isItemSelected =
            true
        fragment.userAdsAdapter.refreshNotifyItemChanged(position)
        when (typeOfAction) {
            AdActionEnum.DELETE -> {

                fragment.viewModel
                    .loadCategoryById(userAdsRecords.leafId, ActionDialogCategoryListener(this))
                // activity!! throws if the fragment is detached.
                fragment.myAdsViewModel.deleteMyAdsItem(
                    userAdsRecords.serial_number, fragment.activity!!
                )

            }
            AdActionEnum.PUBLISH -> {
                fragment.myAdsViewModel.publishMyAdsItem(userAdsRecords.serial_number)

            }
            AdActionEnum.UN_PUBLISH -> {
                fragment.myAdsViewModel.unPublishMyAdsItem(userAdsRecords.serial_number)

            }
            else -> {
            }
        }
    }
}
