package main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import banner.BannerViewActivity
import base.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.activity.DalelActivity
import com.selnerix.waseet.classified.activity.LoginActivity
import com.selnerix.waseet.classified.callback.OnSearchQueryTextCallBacks
import com.selnerix.waseet.classified.callback.error_handler_callbacks.ErrorHandlerCallbacks
import com.selnerix.waseet.classified.callback.operator_callbacks.MyAdOperatorCallbacks
import com.selnerix.waseet.classified.enumeration.LanguageEnum
import com.selnerix.waseet.classified.model.ApiError
import com.selnerix.waseet.classified.model.MyAdItem
import com.selnerix.waseet.classified.enumeration.CreateAdType
import com.selnerix.waseet.classified.thirdparty.floating_action.FloatingActionsMenu
import com.selnerix.waseet.classified.utilities.Utils
import com.selnerix.waseet.classified.view.ContextCareLoadingManager.LoadingManager
import com.selnerix.waseet.databinding.ActivityMainBinding
import ext.obtainViewModel
import ext.replaceFragmentInActivity
import main.commercial_ads.CommercialAdsFragment
import main.commercial_ads.HomeWithTabsFragment
import org.json.JSONException

/** The main shell: the home tabs, the drawer, the add-post menu and the search bar. */
class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>(), MyAdOperatorCallbacks, ErrorHandlerCallbacks {

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun createViewModel(): MainViewModel = obtainViewModel(MainViewModel::class.java)

    companion object {
        @JvmField
        var isMainActivityDisplayedBefore = false

        const val POSITION = "position"
        const val KEYWORD = "keyword"
        const val MY_ADS = "MYADS"

        /** The value of [POSITION] that opens my ads. */
        const val MY_ADS_POSITION = 2
    }

    /** "Opening the drawer" shows the More section, which holds what the old drawer held. */
    inner class NavigationDrawer {
        fun openDrawer() {
            bottomNavigation().selectedItemId = R.id.nav_more
        }
    }

    private val navigationDrawer = NavigationDrawer()
    private var loadingManager: LoadingManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isMainActivityDisplayedBefore = true
        if (supportActionBar == null) setSupportActionBar(getToolbar())
        setupAddPostMenu()
        setupSearch()
        observeViewModel()
        bottomNavigation().setOnItemSelectedListener { showSection(it.itemId); true }
        // Back from a section stacked above the home section marks home again in the bottom bar.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) bottomNavigation().menu.findItem(R.id.nav_home).isChecked = true
        }
        viewModel.homeTabLiveData.observe(this, Observer {
            if (savedInstanceState == null && supportFragmentManager.findFragmentById(R.id.container) == null) openStartSection()
        })
        viewModel.loadHomeTabs()
    }

    /**
     * The section the start extras ask for: my ads, a search, a commercial category, or home; then
     * a category, a banner or a link a notification named.
     */
    private fun openStartSection() {
        val extras = intent.extras ?: Bundle()
        when {
            extras.getInt(POSITION, -1) == MY_ADS_POSITION || extras.getInt(MY_ADS, 0) == 1 -> {
                // The home settles (its tab content too) before My ads goes over it.
                showSection(R.id.nav_home)
                supportFragmentManager.executePendingTransactions()
                bottomNavigation().selectedItemId = R.id.nav_my_ads
            }
            !extras.getString(KEYWORD).isNullOrEmpty() -> {
                // The home settles (its tab content too) before the results go over it.
                showSection(R.id.nav_home)
                supportFragmentManager.executePendingTransactions()
                search(extras.getString(KEYWORD)!!)
            }
            else -> showSection(R.id.nav_home)
        }
        extras.getString(SubCategoryFragment.TAXONOMY_ID)?.let {
            supportFragmentManager.executePendingTransactions()
            replaceFragmentInActivity(SubCategoryFragment.newInstance(it), R.id.container, true)
        }
        extras.getString("banner_id")?.let { BannerViewActivity.startActivity(this, it, "", "") }
        extras.getString("url")?.let {
            if (extras.getString("is_external") == "true") viewModel.openExternalLinkThroughBrowser.value = it
            else viewModel.openExternalLink.value = it
        }
    }

    /** My ads and More sit on the back stack above the home section, so back (and More's Home) return to it. */
    private fun showSection(itemId: Int) {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val fragment: Fragment = when (itemId) {
            R.id.nav_my_ads -> main.user_ads.MyAdsFragment.newInstance()
            R.id.nav_more -> main.user_account.AccountFragment()
            else -> if (viewModel.homeTabLiveData.value.isNullOrEmpty()) NewHomeFragment.newInstance()
            else HomeWithTabsFragment.newInstance(intent.getStringExtra(HomeWithTabsFragment.COMMERCIAL_ID).also {
                intent.removeExtra(HomeWithTabsFragment.COMMERCIAL_ID)
            })
        }
        replaceFragmentInActivity(fragment, R.id.container, itemId != R.id.nav_home)
    }

    /** The login started from the More section (request code LoginActivity.LOGIN_CODE) answers here: the section shows the user. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LoginActivity.LOGIN_CODE) (supportFragmentManager.findFragmentById(R.id.container) as? main.user_account.AccountFragment)?.handleLoggedInUserInfo()
    }

    /** Search results for a keyword over the shown section; back returns to it. */
    private fun search(keyword: String) {
        replaceFragmentInActivity(MainContainerFragment.newInstance(keyword), R.id.container, true)
    }

    private fun observeViewModel() {
        viewModel.mainTitle.observe(this, Observer { getToolbar().title = it ?: "" })
        viewModel.openExternalLink.observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                startActivity(Intent(this, DalelActivity::class.java).putExtra(DalelActivity.URL, it))
                viewModel.openExternalLink.value = null
            }
        })
        viewModel.openExternalLinkThroughBrowser.observe(this, Observer {
            if (!it.isNullOrEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
        })
        viewModel.clearBackStackEvent.observe(this, Observer { bottomNavigation().selectedItemId = R.id.nav_home })
    }

    private fun setupSearch() {
        viewBinding.materialSearchView.setOnQueryTextListener(object : OnSearchQueryTextCallBacks {
            override fun onQueryTextSubmit(newText: String): Boolean {
                if (newText.isBlank()) return false
                viewBinding.materialSearchView.closeSearch()
                search(newText.trim())
                return true
            }

            override fun onQueryTextChange(query: String): Boolean = false
        })
    }

    /** The toolbar's search icon opens the full search bar. */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu_searchable, menu)
        (menu.findItem(R.id.action_search_query).actionView as? SearchView)?.setOnSearchClickListener {
            (it as SearchView).isIconified = true
            showSearch()
        }
        return true
    }

    private fun setupAddPostMenu() {
        viewBinding.floatingMenu.setOnFloatingActionsMenuUpdateListener(object : FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {
            override fun onMenuExpanded() {
                viewBinding.overlay.visibility = View.VISIBLE
            }

            override fun onMenuCollapsed() {
                viewBinding.overlay.visibility = View.GONE
            }

            override fun onNewFlow() {
                callAddPostActivity()
            }
        })
        mapOf(
            viewBinding.carsMenuButton to CreateAdType.CARS,
            viewBinding.realEstateForSaleMenuButton to CreateAdType.REAL_ESTATE_FOR_SALE,
            viewBinding.realEstateForRentMenuButton to CreateAdType.REAL_ESTATE_FOR_RENT,
            viewBinding.jobOpportunitiesMenuButton to CreateAdType.JOB_AVAILABLE,
            viewBinding.lookingForJobMenuButton to CreateAdType.JOB_WANTED,
            viewBinding.classifiedAdsMenuButton to CreateAdType.CLASSIFIED
        ).forEach { (button, type) ->
            button.setOnClickListener {
                startActivity(Intent(this, Utils.getAddEditAdActivity()).putExtra("create_edit_ad_type_param", type.ordinal))
            }
        }
    }

    private fun bottomNavigation(): BottomNavigationView = findViewById(R.id.bottom_navigation)

    fun getNavigationDrawer(): NavigationDrawer = navigationDrawer

    fun getToolbar(): Toolbar = findViewById(R.id.toolbar_actionbar)

    fun getFloatingActionsMenu(): FloatingActionsMenu = viewBinding.floatingMenu

    /** Opens or closes the add-post menu (in the new flow: the add-post screen). */
    fun fabToggle() {
        viewBinding.floatingMenu.getChildAt(viewBinding.floatingMenu.childCount - 1).performClick()
    }

    fun callAddPostActivity() {
        startActivity(Intent(this, Utils.getAddEditAdActivity()))
    }

    fun getLoadingManager(): LoadingManager =
        loadingManager ?: LoadingManager.with(this).on(viewBinding.container).also { loadingManager = it }

    fun getNewMainDesign(): Boolean = Utils.isNewFlow()

    fun showSearch() {
        viewBinding.materialSearchView.showSearch()
    }

    /** The support choices (call, WhatsApp, e-mail, chat) open on the support chat screen. */
    fun showBottomSupportSheet() {
        startActivity(Intent(this, chatboot.SupportChatActivity::class.java))
    }

    fun onDrawerOpen() {
        viewBinding.floatingMenu.visibility = View.GONE
    }

    fun onDrawerColse() {
        viewBinding.floatingMenu.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // A detail slider closed after several ads asks the commercial grid for a new order.
        if (CommercialAdsFragment.RELOAD) {
            CommercialAdsFragment.RELOAD = false
            viewModel.commercialReload.value = true
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (viewBinding.materialSearchView.isSearchOpen) viewBinding.materialSearchView.closeSearch()
        else super.onBackPressed()
    }

    /** The old my-ads list, when shown: the ad requests it sends through this screen answer here. */
    private fun oldMyAds() =
        supportFragmentManager.findFragmentById(R.id.container) as? com.selnerix.waseet.classified.fragment.MyAdsFragment

    override fun onMyAdsModulationFinish(adItem: List<MyAdItem>, count: Int, page: Int) {
        oldMyAds()?.setMyAdsList(adItem, count, page)
    }

    override fun onMyAdObjectModulationFinish(adItem: MyAdItem, adId: Int, status: Int) {
        oldMyAds()?.addNewMyAd(adItem)
    }

    /** After a publish, unpublish or delete the list is loaded again to show the server's state. */
    override fun onMyAdObjectPublishModulationFinish(postID: Int, resultCode: Int) {
        oldMyAds()?.reloadMyAds()
    }

    override fun onMyAdObjectUnPublishModulationFinish(postID: Int, resultCode: Int) {
        oldMyAds()?.reloadMyAds()
    }

    override fun onMyAdObjectDeleteModulationFinish(postID: Int, resultCode: Int) {
        oldMyAds()?.reloadMyAds()
    }

    override fun apiRequestError(serverTag: String?, currentLanguage: LanguageEnum?, apiError: ApiError) {
        oldMyAds()?.apiErrorViewHandling(apiError)
    }

    override fun onParserError(serverTag: String?, currentLanguage: LanguageEnum?) {
        oldMyAds()?.parserErrorViewHandling()
    }

    override fun onJSONError(serverTag: String?, currentLanguage: LanguageEnum?, e: JSONException?) {
        oldMyAds()?.jsonErrorViewHandling()
    }
}
