/*
 * Opens the detail screen for banners and commercial ads. startActivity packs the choice into
 * intent extras, and onCreate hands all of those extras, unchanged, to a BannerViewFragment as its
 * arguments. The fragment reads them back under the companion's keys. If the BANNERS extra holds
 * ads, it shows a slider over them; otherwise it loads one banner by BANNER_ID.
 */
package banner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import com.selnerix.waseet.R
import com.selnerix.waseet.databinding.BannerViewActivityBinding
import ext.obtainViewModel
import models.CommercialDetailsResponse

/**
 * A banner or commercial ad in detail: one banner loaded by id, or the swipeable list of the
 * commercial ads the grid had loaded, opened at the tapped one.
 */
class BannerViewActivity : BaseActivity<BannerViewViewModel, BannerViewActivityBinding>() {

    companion object {
        const val BANNER_ID = "banner_id"
        const val BANNER_TYPE = "banner_type"
        const val CATEGORY_ID = "category_id"
        const val BANNER_INDEX = "banner_index"
        const val CITY_NAME = "city_name"
        const val BANNERS = "banners"
        const val RANDOM_SEED = "random_seed"
        const val COUNT = "commercial_count"

        @JvmStatic
        @JvmOverloads
        fun startActivity(
            activity: Activity, bannerId: String, bannerType: String, categoryId: String, p5: String = "",
            bannerIndex: String = "", cityName: String? = null, banners: List<CommercialDetailsResponse>? = null,
            randomSeedCommercial: Long = 0, commericalCategoriesCounts: Int? = null
        ) {
            // COUNT falls back from the given count to the list size, then to 0. With no count and
            // 12 banners it carries 12; with neither it carries 0.
            val intent = Intent(activity, BannerViewActivity::class.java)
                .putExtra(BANNER_ID, bannerId)
                .putExtra(BANNER_TYPE, bannerType)
                .putExtra(CATEGORY_ID, categoryId)
                .putExtra(BANNER_INDEX, bannerIndex)
                .putExtra(CITY_NAME, cityName)
                .putExtra(RANDOM_SEED, randomSeedCommercial)
                .putExtra(COUNT, commericalCategoriesCounts ?: banners?.size ?: 0)
            // The list is copied into an ArrayList and stored as a Serializable extra, the form
            // the fragment reads back. With no list the extra is absent, and the fragment shows
            // the one banner.
            if (banners != null) intent.putExtra(BANNERS, ArrayList(banners))
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.banner_view_activity

    override fun createViewModel(): BannerViewViewModel = obtainViewModel(BannerViewViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment already in the container, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            // An empty Bundle replaces missing extras because the fragment calls requireArguments.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, BannerViewFragment.newInstance(intent.extras ?: Bundle()))
                .commit()
        }
    }
}
