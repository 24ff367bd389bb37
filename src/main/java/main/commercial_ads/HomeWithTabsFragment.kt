/*
 * Shows a tab bar built from the activity-scoped view model's sorted tab list and swaps child
 * fragments into tab_container as tabs are chosen. Home and commercial-ads tabs replace the child
 * fragment, while other tabs post an external link instead. A commercial id from arguments, or a
 * category from goToCommercialAdsCategory, is handed once to the commercial fragment. The
 * showingTab live data toggles the bar's visibility.
 */
package main.commercial_ads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer

import base.BaseFragment

import com.selnerix.waseet.R
import com.selnerix.waseet.classified.utilities.Utils
import com.selnerix.waseet.databinding.HomeWithTabsFragmentBinding
import com.google.android.material.tabs.TabLayout

import ext.obtainViewModelForActivity
import ext.replaceFragment

import kotlin.jvm.JvmStatic

import main.MainViewModel
import main.NewHomeFragment

import room_database.entities.HomeTabModel

class HomeWithTabsFragment : BaseFragment<MainViewModel, HomeWithTabsFragmentBinding>() {
    companion object{
        /**
         * Shared by every instance for the life of the process; once true, later tab bars
         * preselect the Home page tab instead of the isHome tab.
         */
        var isHomeTabsWithTabsFragmentDisplayed:Boolean = false
        val COMMERCIAL_ID:String = "Commercial_id"


        @JvmStatic
        fun newInstance(commercialId:String? = null):HomeWithTabsFragment{
            val homeWithTabsFragment = HomeWithTabsFragment()
            val bundle = Bundle()
            bundle.putString(COMMERCIAL_ID,commercialId)

            homeWithTabsFragment.arguments = bundle
            return homeWithTabsFragment
        }
    }
    private var categoryName: String? = null

    private var homeTabsList:List<HomeTabModel>? = null
    private var lastTab:TabLayout.Tab? = null
    private var commercialId:String? = null


    private val onTabSelectedListener = object:TabLayout.OnTabSelectedListener{
        override fun onTabSelected(tab: TabLayout.Tab) {

            // Tab positions match list indices because tabs are added in the sorted list order.
            if (homeTabsList!![tab.position].enName == "Home page"){
                lastTab = tab
                replaceFragment(NewHomeFragment.newInstance(),R.id.tab_container, fragmentManager = childFragmentManager)
            }
            else if(homeTabsList!![tab.position].isCommercialAds){
                lastTab = tab
                replaceFragment(CommercialAdsFragment.newInstance(commercialId = commercialId, categoryName = categoryName),R.id.tab_container, fragmentManager = childFragmentManager)
                // The id and category are used once, so a later selection opens the commercial tab
                // without them.
                commercialId = null
                categoryName = null
            }else{
                /**go to open external link section*/
                if(lastTab != null) {
                    lastTab?.select()
                }else {
                    requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)?.select()
                }

                viewModel.openExternalLink.value = Utils.getDaleelURL(activity)

            }

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // Selecting a tab that is already selected lands here, so a pending category from
            // goToCommercialAdsCategory still reloads the commercial fragment.
            if (tab != null && categoryName != null && homeTabsList!![tab.position].isCommercialAds) {
                onTabSelected(tab)
            }
        }

    }
    private fun setupTablayout(){
        // The listener is registered before tabs are added, so the tab added with isSelected true
        // triggers onTabSelected and loads the first child fragment.
        requireView().findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(onTabSelectedListener)
        if (homeTabsList != null){
            for (i in homeTabsList!!.indices){

                // With a commercial id, the commercial tab is chosen; with none, the first display
                // picks isHome and later displays pick the Home page tab.
                val isSelected:Boolean = if(isHomeTabsWithTabsFragmentDisplayed && commercialId.isNullOrEmpty()){ homeTabsList!![i].enName == "Home page" }
                else if(!commercialId.isNullOrEmpty()){ homeTabsList!![i].isCommercialAds }
                else{
                    homeTabsList!![i].isHome
                }

                requireView().findViewById<TabLayout>(R.id.tab_layout).addTab(
                    requireView().findViewById<TabLayout>(R.id.tab_layout).newTab().setText(homeTabsList!![i].title),isSelected)

            }
            for (i in 0..requireView().findViewById<TabLayout>(R.id.tab_layout).tabCount){
                 val textView = LayoutInflater.from(context).inflate(R.layout.custom_tab, null) as TextView

                 requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)?.customView = textView

            }
        }
    }


    fun goToCommercialAdsCategory(categoryName:String){
        // Assumes the commercial tab is first or second: if index 0 is not commercial, index 1 is
        // used.
        val selectedTPosition = if(homeTabsList!![0].isCommercialAds){
            0
        }else{
            1
        }
       val tab = requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(selectedTPosition)
        // Set before select so that onTabSelected, or onTabReselected when the tab is already
        // current, passes it on.
        this@HomeWithTabsFragment.categoryName = categoryName
        tab?.select()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before setupTablayout, whose initial selection depends on it.
        commercialId = arguments?.getString(COMMERCIAL_ID)
        viewModel.showingTab.value = true
        // Null if the tab list has not loaded yet, in which case no tabs are added.
        homeTabsList = viewModel.homeTabLiveData.value?.sortedBy { it.order }
        setupTablayout()
        // Set after setup so this first build still used the isHome rule.
        isHomeTabsWithTabsFragmentDisplayed = true

        viewModel.showingTab.observe(viewLifecycleOwner, object:Observer<Boolean>{
            override fun onChanged(t: Boolean) {
                if(t != null && t){
                    requireView().findViewById<TabLayout>(R.id.tab_layout).visibility = View.VISIBLE

                }else{
                    requireView().findViewById<TabLayout>(R.id.tab_layout).visibility = View.GONE

                }
            }
        })

    }

    override fun createViewModel(): MainViewModel = obtainViewModelForActivity(MainViewModel::class.java)
    override fun getLayoutId(): Int = R.layout.home_with_tabs_fragment
}
