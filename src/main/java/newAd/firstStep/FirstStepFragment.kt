/*
 * Drives the first step of creating or editing an ad: the title, the description, the category and
 * the ad images, all read from and written to NewAdViewModel. setViews, called from onViewCreated,
 * binds observers on the view model's LiveData to the views and validates the form when the
 * next-step button is pressed, handing valid data to the view model before it moves on. A
 * back-press callback either closes the activity or, for a new ad with input, offers to keep it as
 * a draft. Form values are stored through Utils under the "newAdsScreen" form key, both on a
 * successful next step and when a draft is saved.
 */
package newAd.firstStep

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import base.BaseFragment
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.enumeration.FileUpLoadStatus
import com.selnerix.waseet.classified.utilities.Utils
import com.selnerix.waseet.databinding.FragmentFirstStepBinding
import ext.getColorCompat
import ext.obtainViewModelForActivity
import ext.visible
import newAd.DraftsDialog
import newAd.NewAdViewModel
import room_database.entities.CategoryModelNew
import tellh.com.recyclertreeview_lib.TreeNode
import utils.ConnectivityReceiver

class FirstStepFragment : BaseFragment<NewAdViewModel, FragmentFirstStepBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_first_step
    }

    override fun createViewModel(): NewAdViewModel {
        return obtainViewModelForActivity(NewAdViewModel::class.java)
    }

    /**
     * Created in onViewCreated, which runs before onResume first registers it, so it is
     * initialized before any register or unregister call here.
     */
    lateinit var mNetworkReceiver: ConnectivityReceiver

    override fun onDestroy() {
        // Unregister network changes:
        Utils.unregisterNetworkChanges(context, mNetworkReceiver)
        if (viewModel.isEdit) {

        } else {

        }
        super.onDestroy()
    }

    /**
     * Unregistering here pairs with the registration in onResume, so the receiver is active only
     * while the fragment is resumed.
     */
    override fun onPause() {
        // Unregister network changes:
        Utils.unregisterNetworkChanges(context, mNetworkReceiver)
        super.onPause()
    }

    override fun onResume() {
        // Edit mode and add mode show different toolbar titles, and the title is set again on
        // every resume.
        if (viewModel.isEdit) viewModel.setToolBarTitle(R.string.title_activity_edit_post)
        else viewModel.setToolBarTitle(R.string.title_activity_add_post)

        // Register network changes on every resume, matching the unregister in onPause:
        Utils.registerNetworkBroadcastForNougat(context, mNetworkReceiver)

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setViews()
        // Register network changes:
        mNetworkReceiver = ConnectivityReceiver()
        mNetworkReceiver.setReceiverClickListener(createNetworkErrorClickListener())

        // This callback is tied to the view lifecycle of this fragment.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            // In edit mode back always closes the activity without asking. For a new ad the
            // activity closes at once only when nothing has been entered; otherwise DraftsDialog
            // offers to save, delete or keep editing.
            override fun handleOnBackPressed() {
                // Handle the back button event
                if (viewModel.isEdit) {
                    requireActivity().finish()
                } else {
                    // The let runs even on a null id and yields true only for a non-empty id, so
                    // the negated part is true when no category id is present; for example, empty
                    // title and details with no category selected close the activity directly.
                    if (viewBinding.adTitle.text.toString()
                            .isEmpty() && viewBinding.adDetails.text.toString()
                            .isEmpty() && !(viewModel.mSelectedCat.value?.content?.id.let { !(it.isNullOrEmpty()) })
                    ) {
                        requireActivity().finish()
                    } else {
                        val dialog = DraftsDialog(requireContext())
                        // Inside the object, this is the OnBackPressedCallback itself, captured so
                        // the dialog buttons can disable it.
                        val callback = this
                        dialog.show()
                        // Saving stores the title, the description, the category id (null when
                        // none is selected) and the current image list under the same keys the
                        // next-step button uses.
                        dialog.savePostButton.setOnClickListener {
                            Utils.saveValueForForm(
                                context,
                                "title",
                                viewBinding.adTitle.text.toString(),
                                "newAdsScreen"
                            )
                            Utils.saveValueForForm(
                                context,
                                "description",
                                viewBinding.adDetails.text.toString(),
                                "newAdsScreen"
                            )
                            Utils.saveValueForForm(
                                context,
                                "tax_id", viewModel.mSelectedCat.value?.let { it.content?.id },
                                "newAdsScreen"
                            )
                            Utils.saveImagesForForm(
                                context,
                                viewModel.mAdImages.value,
                                "newAdsScreen"
                            )

                            // The callback is disabled before finishing, so the dispatcher skips
                            // it for any further back event.
                            callback.isEnabled = false
                            dialog.dismiss()
                            requireActivity().finish()
                        }

                        // Deleting clears everything stored for the "newAdsScreen" form before
                        // closing.
                        dialog.deletePostButton.setOnClickListener {
                            callback.isEnabled = false
                            Utils.clearDataForForm(requireContext(), "newAdsScreen")
                            dialog.dismiss()
                            requireActivity().finish()
                        }

                        // Only the dialog closes; the callback stays enabled, so the next back
                        // press asks again.
                        dialog.continueEditingButton.setOnClickListener {
                            dialog.dismiss()
                        }
                    }
                }
            }
        }
        // Tying the callback to viewLifecycleOwner removes it when this fragment's view is
        // destroyed, so a recreated view does not stack a second one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        super.onViewCreated(view, savedInstanceState)
    }

    private fun addValidator() {
    }

    private fun setViews() {
        // The arrow is turned 180 degrees so it points the other way in right-to-left Arabic
        // layouts.
        if (Utils.isArabicLanguage(context)) {
            viewBinding.arrow.rotation = 180f
        }
        // In edit mode the category stays fixed and only a message is shown; otherwise the view
        // model is asked to navigate to the category step.
        viewBinding.catCard.setOnClickListener {
            if (viewModel.isEdit) {
                Toast.makeText(requireContext(), getString(R.string.cant_change_paid_ad_category), Toast.LENGTH_LONG).show()
            } else {
                viewModel.setNewDestination(R.id.categoryStep)
            }
        }
        viewModel.mAdImages.observe(viewLifecycleOwner, Observer { images ->
            viewModel.setImagesInAdapter(images!!)
            if (viewModel.mAdImages.value != null) {
                // The next button stays disabled while any image has not reached UPLOAD_FINISHED;
                // an empty list has nothing pending, so the button is enabled with the next-step
                // label.
                val isUploading =
                    viewModel.mAdImages.value!!.any { it.uploadStatus !== FileUpLoadStatus.UPLOAD_FINISHED }

                viewBinding.nextStep.text =
                    if (isUploading) getString(R.string.upload_status)
                    else getString(R.string.action_next_step)
                viewBinding.nextStep.isEnabled = !isUploading
            }
        })

        viewModel.mSelectedCat.observe(viewLifecycleOwner, Observer { it ->
            viewBinding.categorySpinnerError.visible(false)
            // Walk up the tree; the title of the topmost parent is kept
            var parentTitle = ""
            // Example: for Sedans under Cars under Vehicles the loop ends at Vehicles, so the text
            // reads "Vehicles - Sedans"; a top-level category has no parent and leaves the prefix
            // empty.
            var node: TreeNode<CategoryModelNew>? = it
            while (node?.parent != null) {
                node = node.parent as TreeNode<CategoryModelNew>
                parentTitle = node.content.titleForLang!!
            }
            val parentCat = parentTitle + " - " + it?.content?.titleForLang
            viewBinding.selectedCatText.setTextColor(getColorCompat(R.color.green))
            viewBinding.selectedCatText.text = parentCat
        })

        // Each value posted by the view model replaces whatever is typed in both fields.
        viewModel.firstStepData.observe(viewLifecycleOwner, Observer { firstStepData ->
            viewBinding.adTitle.setText(firstStepData?.title)
            viewBinding.adDetails.setText(firstStepData?.description)
        })

        // The image card is shown only when the ad type explicitly allows images; a null type
        // hides it.
        viewModel.mType.observe(viewLifecycleOwner, Observer { createAdType ->
            viewBinding.imgCard.visible(createAdType?.isHasImages == true)
        })

        // Validate the form and move on to the second step
        viewBinding.nextStep.setOnClickListener {
            // Trimming the title in place means validation and the stored value both use the
            // trimmed text; for example "  Blue bicycle  " becomes "Blue bicycle", 12 characters.
            viewBinding.adTitle.setText(Editable.Factory.getInstance().newEditable(viewBinding.adTitle.text?.trim()))
            var isTitleValid = false
            // An empty description is accepted
            var isValidDesc = true
            var isCategorySelected = true
            // The anchored pattern passes when the whole title is 10 to 150 characters with no
            // line break.
            if (validateInput(Regex("^(.){10,150}$"), viewBinding.adTitle)) {
                isTitleValid = true
            }
            // A description of 5 characters fails here, while an empty one passes; lengths 10 to
            // 4500 pass.
            if (!viewBinding.adDetails.text.isNullOrEmpty() && viewBinding.adDetails.text!!.length !in 10..4500) {
                isValidDesc = false
            }
            // Only a null selection counts as missing; the mSelectedCat observer hides the error
            // again once a category is chosen.
            if (viewModel.mSelectedCat.value == null) {
                viewBinding.categorySpinnerError.visible(true)
                isCategorySelected = false
            }

            if (isTitleValid && isValidDesc && isCategorySelected) {
                viewBinding.adTitleLayout.error = ""
                // setFirstSetpData runs before moveToSecondStep, so the title and description are
                // in the view model by the time the move is requested.
                viewModel.setFirstSetpData(viewBinding.adTitle.text.toString(), viewBinding.adDetails.text.toString())
                viewModel.moveToSecondStep()

                // save new state if not edit
                if (!viewModel.isEdit) {
                    // Only a new ad is stored under "newAdsScreen"; in edit mode nothing is
                    // written here.
                    Utils.saveValueForForm(
                        context,
                        "title",
                        viewBinding.adTitle.text.toString(),
                        "newAdsScreen"
                    )
                    Utils.saveValueForForm(
                        context,
                        "description",
                        viewBinding.adDetails.text.toString(),
                        "newAdsScreen"
                    )
                    Utils.saveValueForForm(
                        context,
                        "tax_id", viewModel.mSelectedCat.value?.let { it.content?.id },
                        "newAdsScreen"
                    )
                    Utils.saveImagesForForm(
                        context,
                        viewModel.mAdImages.value,
                        "newAdsScreen"
                    )

                }


            } else {
                // Errors are set only for the fields that failed; a missing category was already
                // flagged above.
                if (!validateInput(
                        Regex("^(.){10,150}$"),
                        viewBinding.adTitle
                    )) {
                    viewBinding.adTitleLayout.error = getString(R.string.label_message_validation_ad_title)

                    // While typing, the title error clears once the raw length is 10 to 150 and
                    // returns otherwise.
                    viewBinding.adTitle.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            if (s != null && s.length in 10..150) {
                                viewBinding.adTitleLayout.error = ""
                            } else {
                                viewBinding.adTitleLayout.error = getString(R.string.label_message_validation_ad_title)
                            }
                        }

                        override fun afterTextChanged(s: Editable?) {

                        }
                    })
                }
                // While typing, an empty description also shows the error, since a length of 0 is
                // outside 10 to 4500.
                if (!viewBinding.adDetails.text.isNullOrEmpty() && viewBinding.adDetails.text!!.length !in 10..4500) {
                    viewBinding.adDetailsLayout.error = getString(R.string.label_message_validation_ad_description)

                    viewBinding.adDetails.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            if (s != null && s.length in 10..4500) {
                                viewBinding.adDetailsLayout.error = ""
                            } else {
                                viewBinding.adDetailsLayout.error = getString(R.string.label_message_validation_ad_description)
                            }
                        }

                        override fun afterTextChanged(s: Editable?) {

                        }
                    })
                }


            }
        }
    }

    fun validateInput(regEx: Regex, editText: EditText): Boolean {
        // Requires text that is not blank after trimming and in which regEx finds a match; the
        // match itself runs on the untrimmed text.
        return editText.text.let { it != null && it.trim().isNotEmpty() && regEx.containsMatchIn(editText.text!!) }
    }

    /**
     * Clicking does nothing while offline; once Utils.isConnected reports a connection, the
     * no-internet dialog in Utils becomes cancelable and is dismissed.
     */
    fun createNetworkErrorClickListener(): View.OnClickListener {
        return View.OnClickListener {
            if (Utils.isConnected()) {
                Utils.noInterntDialog.setCancelable(true);
                Utils.noInterntDialog.setCanceledOnTouchOutside(true);
                Utils.noInterntDialog.dismiss();
            }
        }
    }
}
