/*
 * Once the category of an ad being deleted has loaded, reports a delete-post event first to
 * FirebaseEventManager and then to CleverTabEventManager. Each event model is built from the click
 * listener's record, the view model's category path and the parent taxonomy title. Only the
 * CleverTabEventManager step sits inside the try, so a JSONException there is logged, and the
 * Firebase event has already been sent.
 */
package main.user_ads

import main.MainViewModel
import org.json.JSONException
import room_database.entities.CategoryModelNew
import timber.log.Timber
import tracking.CleverTabEventManager
import tracking.FirebaseEventManager

internal class ActionDialogCategoryListener(private val clickListener: ActionDialogClickListener) :
    MainViewModel.onCategoryChanged {
    override fun onSelectedCategoryChanged(categoryModelNew: CategoryModelNew?) {

        // The context!! throws if the fragment is no longer attached when the category callback
        // arrives.
        var firebaseEventManager = FirebaseEventManager
            .getInstance(clickListener.fragment.context!!)

        clickListener.fragment.generateDeletePostEventModel(
            clickListener.userAdsRecords,
            clickListener.fragment.viewModel.categoryPath,
            clickListener.fragment.viewModel.parentTaxonomyModel?.title
        ).let {
            firebaseEventManager.sendDeletePostEvent(
                it
            )
        }
        try {
            var cleverTabEventManager = CleverTabEventManager
                .newInstance(clickListener.fragment.context)
            // A second, separately built model is sent here, not the one passed to Firebase.
            clickListener.fragment.generateDeletePostEventModel(
                clickListener.userAdsRecords,
                clickListener.fragment.viewModel.categoryPath,
                clickListener.fragment.viewModel.parentTaxonomyModel?.title
            ).let {
                cleverTabEventManager.sendDeletePostEvent(
                    it
                )
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }
}
