/*
 * Shows the activity-scoped category tree in a RecyclerView and hands the chosen leaf category
 * back to the shared view model. showCategories observes the category list and rebuilds the
 * adapter whenever a non-empty list arrives, and ItemBinder draws each row. Tapping a parent
 * rotates its arrow as it expands or collapses. Tapping a leaf stores its form type and node in
 * the view model, then leaves through a back press.
 */
package newAd.firstStep

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.utilities.Utils
import com.selnerix.waseet.databinding.FragmentCategoryPickerBinding
import ext.obtainViewModelForActivity
import newAd.NewAdViewModel
import org.json.JSONException
import room_database.entities.CategoryModelNew
import tellh.com.recyclertreeview_lib.TreeNode
import tellh.com.recyclertreeview_lib.TreeViewAdapter
import timber.log.Timber
import tracking.CleverTabEventManager
import tracking.FirebaseEventManager
import tracking.models.ScreenViewEventModel

class CategoryPickerFragment :
    BaseFragment<NewAdViewModel, FragmentCategoryPickerBinding>() {

    lateinit var mAdapter: TreeViewAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Each new view observes the categories; the title, kept in the activity's view model,
        // is set only on first creation.
        showCategories()
        if (savedInstanceState == null) {
            viewModel.setToolBarTitle(R.string.select_category)
        }

        super.onViewCreated(view, savedInstanceState)

        // The screen view is reported to both trackers on every view creation, including
        // recreation; only the second call is guarded against JSONException.
        FirebaseEventManager.getInstance(requireContext())
            .screenViewEventNew(generateScreenViewModel())
        try {
            CleverTabEventManager.newInstance(context).screenViewEvent(generateScreenViewModel())
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }

    /**
     * Scoped to the host activity, so the selection and form type outlive this fragment once it is
     * popped.
     */
    override fun createViewModel(): NewAdViewModel =
        obtainViewModelForActivity(NewAdViewModel::class.java)

    override fun getLayoutId(): Int {
        return R.layout.fragment_category_picker
    }

    private fun generateScreenViewModel(): ScreenViewEventModel =
        ScreenViewEventModel().apply {
            screenName = "01 Add Post Category"
        }

    /**
     * setting recyclerView of categories
     */
    private fun setupAdapter(nodes: List<TreeNode<CategoryModelNew>>) {

        viewBinding.rvCategory.apply {
            layoutManager = LinearLayoutManager(this@CategoryPickerFragment.context)
        }

        // Each emitted list builds a fresh adapter, which replaces the previous one along with its
        // expand state.
        mAdapter = TreeViewAdapter(
            nodes, listOf(ItemBinder())
        )

        viewBinding.rvCategory.adapter = mAdapter

        mAdapter.setPadding(50)
        mAdapter.setOnTreeNodeListener(object :
            TreeViewAdapter.OnTreeNodeListener {
            override fun onClick(node: TreeNode<*>, holder: RecyclerView.ViewHolder): Boolean {
                return if (!node.isLeaf) {
                    //Update and toggle the node.
                    onToggle(!node.isExpand, holder)
                    false
                } else {
                    // The !! throws if the leaf's content or its formType is null. formType is
                    // assigned before mSelectedCat, so anything reacting to the selection already
                    // sees the matching form type.
                    viewModel.formType = (node.content as CategoryModelNew?)?.formType!!
                    viewModel.mSelectedCat.value = node as TreeNode<CategoryModelNew>
                    activity?.onBackPressed()
                    false
                }
            }

            override fun onToggle(isExpand: Boolean, holder: RecyclerView.ViewHolder) {
                val vh = holder as ItemBinder.ViewHolder
                val ivArrow = vh.ivArrow
                // RTL layouts rotate the arrow the opposite way
                val rotateLeft =
                    if (Utils.isArabicLanguage(context)) isExpand else !isExpand

                // Example: in a left-to-right locale, expanding gives rotateLeft false, so the
                // arrow turns +90°, and collapsing turns it back by -90°. Arabic reverses both
                // signs, which matches ItemBinder's -90 rotation for expanded rows.
                val rotateDegree = if (rotateLeft) -90f else 90f
                ivArrow.animate().rotationBy(rotateDegree).start()

            }
        })

    }

    /**
     * Observe category response
     */
    private fun showCategories() {
        // Tied to viewLifecycleOwner, so each recreated view gets its own observer. A null or
        // empty list sets no adapter.
        viewModel.categoryLiveDataList.observe(viewLifecycleOwner,
            Observer<List<TreeNode<CategoryModelNew>>?> { list ->
                if (!list.isNullOrEmpty())
                    setupAdapter(list)
                else Timber.d("no categories")
            })
    }
}
