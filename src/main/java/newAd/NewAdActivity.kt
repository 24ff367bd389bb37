/*
 * Shows step one on first creation and then follows the view model's live data: each destination
 * replaces the container and goes on the back stack, openScreen starts another activity and closes
 * this one, messages become long toasts, and picked images go back to the view model. In edit mode
 * the ad's category and fields are filled in only once the category tree has loaded; for a new ad
 * a saved draft is offered instead.
 */
package newAd

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import base.BaseActivity
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.enumeration.ImageSelectionType
import com.selnerix.waseet.classified.model.AdImageItem
import com.selnerix.waseet.classified.uimodel.Image
import com.selnerix.waseet.classified.utilities.Utils
import com.selnerix.waseet.databinding.ActivityNewAdBinding
import ext.obtainViewModel
import newAd.firstStep.CategoryPickerFragment
import newAd.firstStep.FirstStepFragment
import newAd.secondStep.AdsSecondStepFragment

/**
 * Hosts the new post-an-ad flow: step one, the category picker, step two, then the placement
 * screens; the view model names the next destination and this activity shows it.
 */
class NewAdActivity : BaseActivity<NewAdViewModel, ActivityNewAdBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_new_ad

    override fun createViewModel(): NewAdViewModel = obtainViewModel(NewAdViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(viewBinding.toolbarActionbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        viewModel.isEdit = intent.getBooleanExtra("from_edit_type_param", false)
        viewModel.editAdId = intent.getStringExtra("edit_ad_id_param")

        viewModel.toolbarTitle.observe(this, Observer {
            viewBinding.toolbarActionbar.findViewById<TextView>(R.id.toolbar_title).setText(it)
        })
        // The event is destructured into the destination id and its optional arguments.
        viewModel.destination.observe(this, Observer { (id, args) -> show(id, args) })
        // Finishing after the start means this flow is left once another screen opens.
        viewModel.openScreen.observe(this, Observer {
            startActivity(it)
            finish()
        })
        viewModel.message.observe(this, Observer { Toast.makeText(this, it, Toast.LENGTH_LONG).show() })
        // The picker gets the images already chosen; the second argument is true when there are
        // none yet.
        viewModel.openImagePicker.observe(this, Observer { Utils.openPicker(this, it.isEmpty(), it) })
        // Categories load on a background thread, so the tree is usually not there yet when the
        // edit and draft branches below run; they wait through whenCategoriesLoaded.
        viewModel.start()

        // Only on first creation; after a recreation the fragment manager restores the shown
        // fragment and the view model keeps its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, FirstStepFragment()).commit()
            val category = intent.getStringExtra("create_edit_ad_category_param")
            if (viewModel.isEdit) whenCategoriesLoaded {
                // The category extra is matched by taxonomy name, not by id; an unknown name
                // leaves the category unset.
                viewModel.findCategoryNode(category, byTaxonomyName = true)?.let {
                    viewModel.formType = it.content.formType ?: ""
                    viewModel.mSelectedCat.value = it
                }
                viewModel.loadAdToEdit()
            } else if (!viewModel.isEdit && viewModel.hasDraft()) {
                offerDraft()
            }
        }
    }

    /** The draft left last time is offered back; declining deletes it. */
    private fun offerDraft() {
        AlertDialog.Builder(this)
            .setTitle(R.string.continue_add_posting_title)
            .setMessage(R.string.continue_add_posting_content)
            .setCancelable(false)
            .setPositiveButton(R.string.continue_yes) { dialog, _ ->
                whenCategoriesLoaded { viewModel.restoreDraft() }
                dialog.dismiss()
            }
            .setNegativeButton(R.string.continue_no) { dialog, _ ->
                viewModel.clearDraft()
                dialog.dismiss()
            }
            .show()
    }

    private fun whenCategoriesLoaded(action: () -> Unit) {
        viewModel.categoryLiveDataList.observe(this, object : Observer<List<Any>?> {
            override fun onChanged(value: List<Any>?) {
                // A null list means the categories are not loaded yet, so it keeps waiting.
                if (value == null) return
                // Removed before running the action, so the action runs once even if the list is
                // posted again.
                viewModel.categoryLiveDataList.removeObserver(this)
                action()
            }
        })
    }

    /** The fragment of each destination; the placement screens are named as a navigation graph names them. */
    private fun show(id: Int, args: Bundle?) {
        // Any other id returns without changing the screen.
        val fragment: Fragment = when (id) {
            R.id.categoryStep -> CategoryPickerFragment()
            R.id.secondStep -> AdsSecondStepFragment.newInstance()
            // Placement screens are created by class name through the fragment factory.
            R.id.paymentOptionsStep -> instantiate("newAd.paymentoptions.PaymentOptionsFragment")
            R.id.noAvailableSlotsFragment -> instantiate("newAd.paymentoptions.NoAvailableSlotsFragment")
            else -> return
        }
        // Args may be null for destinations set without a bundle.
        fragment.arguments = args
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun instantiate(name: String): Fragment =
        supportFragmentManager.fragmentFactory.instantiate(classLoader, name)

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // No leaving step two while its request runs.
        val current = supportFragmentManager.findFragmentById(R.id.container)
        if (current is AdsSecondStepFragment && !current.isBackButtonEnable()) return
        super.onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results of the picker, whose request code is the PICKER ordinal, are
        // handled.
        if (requestCode == ImageSelectionType.PICKER.ordinal && resultCode == RESULT_OK) {
            // Each picked path and name becomes a new AdImageItem, which addImages then uploads.
            data?.getParcelableArrayListExtra<Image>("images")?.let { picked ->
                viewModel.addImages(picked.map { AdImageItem().apply { imageUrl = it.path; imageName = it.name } })
            }
        }
    }
}
