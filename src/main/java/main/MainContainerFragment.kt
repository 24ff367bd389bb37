/*
 * Shows the ads that match a search keyword in one recycler view, as a two-column grid or a
 * single-column list. The fragment shares the activity's MainViewModel. It empties
 * searchResultsLiveData, observes it to refill the adapter, then asks searchAds for the keyword
 * from its arguments. Each layout switch writes the shared AdModel.layoutType before swapping the
 * layout manager, and notifyDataSetChanged then rebinds every row after that value has changed.
 */
package main

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import com.selnerix.waseet.R
import com.selnerix.waseet.databinding.FragmentSearchBrowsingBinding
import ext.obtainViewModelForActivity
import main.adapters.SearchListingAdapter
import network.responses.AdModel

/**
 * The search results for a keyword, as a two-column grid or a list (the layout switch above them;
 * [newInstance]'s flag picks the first one).
 */
class MainContainerFragment : BaseFragment<MainViewModel, FragmentSearchBrowsingBinding>() {

    companion object {
        const val SEARCH_TERM = "search_term"
        const val GRID = "grid"

        @JvmStatic
        @JvmOverloads
        fun newInstance(searchTerm: String, flag: Boolean = true): MainContainerFragment {
            val fragment = MainContainerFragment()
            fragment.arguments = Bundle().apply {
                putString(SEARCH_TERM, searchTerm)
                putBoolean(GRID, flag)
            }
            return fragment
        }
    }

    private lateinit var adapter: SearchListingAdapter

    override fun createViewModel(): MainViewModel = obtainViewModelForActivity(MainViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.fragment_search_browsing

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter has to exist before showAs runs, because showAs calls notifyDataSetChanged
        // on this lateinit field.
        adapter = SearchListingAdapter(R.layout.item_grid_search_listing, arrayListOf())
        viewBinding.rvAds.adapter = adapter
        viewBinding.rgLayoutType.setOnCheckedChangeListener { _, checkedId -> showAs(checkedId != R.id.rb_list) }
        // A missing bundle or missing key both count as grid; only an explicit false picks the
        // list.
        if (arguments?.getBoolean(GRID, true) != false) viewBinding.rbGrid.isChecked = true else viewBinding.rbList.isChecked = true
        // This is called directly because checking a button that is already checked fires no
        // change event. When the listener did fire, this only repeats the same settings.
        showAs(viewBinding.rbGrid.isChecked)
        // The shared view model may still hold earlier results, and observe delivers the latest
        // value. Emptying it first keeps those stale ads off screen until the new search returns.
        viewModel.searchResultsLiveData.value = arrayListOf()
        viewModel.searchResultsLiveData.observe(viewLifecycleOwner, Observer { adapter.setNewData(it.toMutableList()) })
        // A missing term searches for the empty string, on page 1.
        viewModel.searchAds(arguments?.getString(SEARCH_TERM) ?: "")
    }

    private fun showAs(grid: Boolean) {
        AdModel.layoutType = if (grid) AdModel.HALF_IMAGE_TYPE else AdModel.FULL_IMAGE_TYPE
        viewBinding.rvAds.layoutManager = if (grid) GridLayoutManager(context, 2) else LinearLayoutManager(context)
        adapter.notifyDataSetChanged()
    }
}
