/*
 * Reacts to a category choice for one of the user's ads by storing the ad's serial number on the
 * fragment, setting the chosen category as the selected tree node, then asking the view model to
 * recheck sticky slots.
 */
package main.user_ads

import android.view.View
import androidx.fragment.app.FragmentActivity
import ext.obtainViewModelForActivity
import main.MainViewModel
import network.responses.UserAdsRecords
import newAd.NewAdViewModel
import room_database.entities.CategoryModelNew
import tellh.com.recyclertreeview_lib.TreeNode

class MakeStickyCategoryListener(
    private val activity: FragmentActivity,
    private val record: UserAdsRecords,
    private val fragment: MyAdsFragment,
    private val position: Int,
    private val view: View,
) : MainViewModel.onCategoryChanged {
    override fun onSelectedCategoryChanged(categoryModel: CategoryModelNew?) {
        fragment.serialNum = record.serial_number
        // The wait-list screen sends the phone under the ad's category, which it reads from here.
        categoryModel?.let { obtainViewModelForActivity(fragment, NewAdViewModel::class.java).mSelectedCat.value = TreeNode(it) }
        // A null category sends "0" as the category id, and the ad id is sent as the entity id in
        // string form.
        fragment.myAdsViewModel.doubleCheckAvailableSlotsSticky(
            record.entity_id.toString(),
            categoryModel?.id ?: "0"
        )
    }
}
