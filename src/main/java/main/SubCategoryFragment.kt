/*
 * Shows the sub-categories of one taxonomy entry, read from Room through the activity-shared
 * MainViewModel. onViewCreated observes subCategoriesLiveData and then calls loadSubCategories
 * with the id from its arguments. Each matching emission sets the toolbar title, sorts the
 * children and builds a fresh RecyclerView for the entry's layout type. A tapped child that has
 * children of its own pushes another instance of this fragment. A tapped child without them hands
 * its deep link to the host's browser event.
 */
package main

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selnerix.waseet.R
import com.selnerix.waseet.databinding.FragmentSubCategoryBinding
import ext.obtainViewModelForActivity
import ext.replaceFragment
import main.adapters.GridAdapterWithBanners
import main.adapters.ListAdapter
import main.adapters.TagsAdapter
import models.GridWithBannersModel
import room_database.entities.CategoryModelNew

/**
 * A category's sub-categories, laid out as the taxonomy says (grid, list or tags). A sub-category
 * with sub-categories of its own opens the same screen for it; a last one opens its listing link.
 */
class SubCategoryFragment : BaseFragment<MainViewModel, FragmentSubCategoryBinding>(), BaseQuickAdapter.OnItemClickListener {

    companion object {
        const val TAXONOMY_ID = "Taxonomy_id"

        @JvmStatic
        fun newInstance(taxonomyId: String): SubCategoryFragment =
            SubCategoryFragment().apply { arguments = Bundle().apply { putString(TAXONOMY_ID, taxonomyId) } }
    }

    /**
     * Holds the children sorted by order, with a null order counted as 0, and is replaced on each
     * matching emission.
     */
    private var subCategories: List<CategoryModelNew> = emptyList()

    override fun createViewModel(): MainViewModel = obtainViewModelForActivity(MainViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.fragment_sub_category

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws for an instance made without arguments; a missing id becomes the
        // empty string.
        val taxonomyId = requireArguments().getString(TAXONOMY_ID) ?: ""
        viewModel.subCategoriesLiveData.observe(viewLifecycleOwner, Observer { row ->
            val category = row.categoryModelNew
            // The LiveData is shared by every page on the back stack and keeps its last value, so
            // a new page first receives its parent's row. For example, a page for id 7 that starts
            // observing while the value holds id 3 ignores it until the row for 7 is posted.
            if (category?.id != taxonomyId) return@Observer
            viewModel.mainTitle.value = category.titleForLang
            // For example, orders 2, null, 1 sort as 0, 1, 2, putting the null-order entry first.
            subCategories = row.subCategories?.sortedBy { it.order ?: 0 } ?: emptyList()
            show(category.layoutType)
        })
        viewModel.loadSubCategories(taxonomyId)
    }

    /** The category's name leaves the title with this page: the screen's own title (the home's) comes back. */
    override fun onDestroyView() {
        viewModel.mainTitle.value = activity?.title?.toString()
        super.onDestroyView()
    }

    private fun show(layoutType: LayoutType) {
        // The grid goes in one container and list or tags in the other. Both are emptied so that a
        // second emission replaces the shown list instead of stacking another one.
        viewBinding.viewContainer.removeAllViews()
        viewBinding.viewContainerForGridBanners.removeAllViews()
        // Each call builds a new vertical RecyclerView; only the tags case switches it to
        // horizontal.
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(context)
        when (layoutType) {
            LayoutType.GRID -> {
                // The grid is a single GRID_BLOCK_CELL row carrying all sub-categories, with this
                // fragment as click listener and a scroll listener that does nothing.
                list.adapter = GridAdapterWithBanners(R.layout.item_grid_block,
                    arrayListOf(GridWithBannersModel(GridAdapterWithBanners.GRID_BLOCK_CELL, subCategories)), this,
                    object : RecyclerView.OnScrollListener() {})
                viewBinding.viewContainerForGridBanners.addView(list)
            }
            LayoutType.LIST -> {
                list.adapter = ListAdapter(R.layout.item_list_category, subCategories).also { it.onItemClickListener = this }
                viewBinding.viewContainer.addView(list)
            }
            LayoutType.TAGS -> {
                list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                list.adapter = TagsAdapter(R.layout.item_tag_category, subCategories).also { it.onItemClickListener = this }
                viewBinding.viewContainer.addView(list)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // A null adapter or an item that is not a CategoryModelNew is ignored.
        val category = adapter?.getItem(position) as? CategoryModelNew ?: return
        // Children win over a deep link; an entry with neither does nothing.
        if (!category.subCategoriesIds.isNullOrEmpty()) {
            replaceFragment(newInstance(category.id), R.id.container, true)
        } else if (!category.deepLink.isNullOrEmpty()) {
            // The host observes this event and hands the link to the browser.
            viewModel.openExternalLinkThroughBrowser.value = category.deepLink
        }
    }
}
