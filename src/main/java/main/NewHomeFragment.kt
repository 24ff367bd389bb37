/*
 * Builds the home tab: a carousel of call-to-action cards above a grid of main categories, both
 * fed by the activity-shared MainViewModel. The carousel observes the view model's CTA list. The
 * category grid's adapter comes from data binding, and this fragment only attaches its click
 * handler before asking the view model to load the categories from Room. A tapped category
 * replaces the container with SubCategoryFragment. The search bar delegates to MainActivity.
 */
package main

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import base.BaseFragment
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.utilities.CTARouter
import com.selnerix.waseet.classified.utilities.Utils
import com.selnerix.waseet.classified.utilities.ValidateCTALink
import com.selnerix.waseet.databinding.FragmentNewHomeBinding
import com.opensooq.pluto.listeners.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import ext.obtainViewModelForActivity
import ext.replaceFragment
import main.adapters.CtasAdapter
import main.adapters.GridAdapter
import network.responses.Records
import room_database.entities.CategoryModelNew

/**
 * The "Home page" tab: the CTA carousel over the grid of main categories (bound from the view
 * model's categories; a tapped one opens its sub-categories); the search bar opens the host's
 * search.
 */
class NewHomeFragment : BaseFragment<MainViewModel, FragmentNewHomeBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): NewHomeFragment = NewHomeFragment()
    }

    override fun createViewModel(): MainViewModel = obtainViewModelForActivity(MainViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.fragment_new_home

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctasAdapter = CtasAdapter(arrayListOf(), object : OnItemClickListener<Records> {
            override fun onItemClicked(item: Records, position: Int) {
                // The link follows the app language: external_url_ar in Arabic, external_url_en
                // otherwise. It is routed only when ValidateCTALink.start() returns true.
                val url = if (Utils.isArabicLanguage(context)) item.external_url_ar else item.external_url_en
                if (ValidateCTALink(activity, url).start()) CTARouter.getInstance().route(activity, Uri.parse(url))
            }
        })
        // The carousel is tied to the view's lifecycle, not the fragment's, so it follows each
        // recreation of the view.
        viewBinding.ctasView.create(ctasAdapter, viewLifecycleOwner.lifecycle)
        // getUserCtaLiveDataList requests the network only while its value is null, so coming back
        // to this tab reuses the cards already loaded.
        viewModel.getUserCtaLiveDataList().observe(viewLifecycleOwner, Observer { ctasAdapter.refreshData(it) })
        // Because of the safe cast, a tap does nothing when the host is not MainActivity.
        viewBinding.searchView.setOnClickListener { (activity as? MainActivity)?.showSearch() }
        // The grid adapter is made by the first binding pass; a tapped category opens its sub-categories.
        viewBinding.executePendingBindings()
        (viewBinding.rvMainCategory.adapter as? GridAdapter)?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            val category = adapter.getItem(position) as? CategoryModelNew ?: return@OnItemClickListener
            replaceFragment(SubCategoryFragment.newInstance(category.id), R.id.container, true)
        }
        // Loading runs after the click handler is attached; the results land in
        // mainCategoriesObservable, which the bound grid shows.
        viewModel.loadMainCategories()
    }
}
