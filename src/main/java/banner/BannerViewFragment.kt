/*
 * Shows either one banner or a pager of commercial ads. onViewCreated picks the mode from the
 * BANNERS argument. With no ads it loads the banner by id and shows its image when bannerDetails
 * arrives. With ads it builds a CommercialSliderPager, which calls back into this fragment to load
 * more and for each ad's actions. Every action that leaves the screen goes through open, whether
 * it comes from the pager callbacks or from the view model's openIntent.
 */
package banner

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import base.BaseFragment
import com.bumptech.glide.Glide
import com.selnerix.waseet.R
import com.selnerix.waseet.databinding.BannerViewFragmentBinding
import ext.obtainViewModelForActivity
import main.commercial_ads.CommercialAdsFragment
import main.commercial_ads.CommercialDetailsCallBack
import main.commercial_ads.CommercialSliderPager
import models.CommercialDetailsResponse
import timber.log.Timber

/**
 * The detail page of [BannerViewActivity]: with a list of commercial ads, a slider over them that
 * loads the next page near its end; otherwise the one banner named by its id.
 */
class BannerViewFragment : BaseFragment<BannerViewViewModel, BannerViewFragmentBinding>(), CommercialDetailsCallBack {

    companion object {
        @JvmStatic
        fun newInstance(extras: Bundle): BannerViewFragment = BannerViewFragment().apply { arguments = extras }
    }

    private var sliderPager: CommercialSliderPager? = null
    /**
     * The page number the next load-more requests. onViewCreated resets it from the list size, and
     * it rises after each request.
     */
    private var nextPage = 2

    override fun createViewModel(): BannerViewViewModel = obtainViewModelForActivity(BannerViewViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.banner_view_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // The observers are registered before loadBanner runs, so the result it posts has a
        // listener.
        viewModel.openIntent.observe(viewLifecycleOwner, Observer { open(it) })
        viewModel.close.observe(viewLifecycleOwner, Observer { activity?.finish() })
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val banners = args.getSerializable(BannerViewActivity.BANNERS) as ArrayList<CommercialDetailsResponse>?
        if (banners.isNullOrEmpty()) {
            // In single-banner mode the pager is hidden and only the image layout shows.
            viewBinding.viewPagerDetails.visibility = View.GONE
            showBannerImage()
            viewModel.loadBanner(args.getString(BannerViewActivity.BANNER_ID) ?: "")
            return
        }
        viewBinding.imageDetailsLayout.visibility = View.GONE
        viewBinding.bottomBar.visibility = View.GONE
        // startActivity always puts COUNT, so the list size is only the default for arguments
        // built elsewhere.
        val pager = CommercialSliderPager(requireContext(), banners, viewBinding.viewPagerDetails, this,
            args.getInt(BannerViewActivity.COUNT, banners.size))
        sliderPager = pager
        // Counts the pages of ten already held: 20 ads give page 3, and so do 25.
        nextPage = banners.size / 10 + 1
        viewBinding.viewPagerDetails.adapter = pager
        // BANNER_INDEX is 1-based text. "3" opens item 2, and an empty or non-numeric value opens
        // item 0.
        viewBinding.viewPagerDetails.currentItem = (args.getString(BannerViewActivity.BANNER_INDEX)?.toIntOrNull() ?: 1) - 1
        viewModel.moreCommercialAds.observe(viewLifecycleOwner, Observer {
            // New ads are appended to the pager's own list, and then the pager is told to redraw.
            pager.commercialDetails.addAll(it)
            pager.notifyDataSetChanged()
        })
    }

    /** The banner's image, once its details arrive. */
    private fun showBannerImage() {
        viewModel.bannerDetails.observe(viewLifecycleOwner, Observer {
            if (!it.images.isNullOrEmpty()) Glide.with(viewBinding.ivBanner).load(it.images).into(viewBinding.ivBanner)
        })
    }

    /** Nothing opens when no app takes the intent (WhatsApp not installed). */
    private fun open(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.w(e)
        }
    }

    override fun onLoadMore() {
        val args = requireArguments()
        // The post-increment sends the current page and then advances it. With nextPage at 3, this
        // call asks for page 3 and the next one asks for 4.
        viewModel.loadMoreCommercialAds(args.getString(BannerViewActivity.CATEGORY_ID) ?: "", nextPage++,
            args.getLong(BannerViewActivity.RANDOM_SEED))
    }

    /** A close after six or more ads were seen asks the grid to reload with a new order. */
    override fun onCloseClicked(reload: Boolean) {
        // The flag is a static on CommercialAdsFragment, set before the activity finishes.
        CommercialAdsFragment.RELOAD = reload
        activity?.finish()
    }

    override fun onShareClicked(url: String, title: String, nodeId: String) {
        open(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "$title $url"), null))
    }

    override fun onOpenLinkClicked(url: String, urlType: String, nodeId: String, title: String, bannerOrder: String) {
        // An empty link does nothing.
        if (url.isNotEmpty()) open(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun onWhatsAppClicked(phoneNumber: String, title: String, nodeId: String, bannerOrder: String) {
        // A leading "00" becomes "+", so "0012345" is sent as "+12345". Other numbers go through
        // unchanged.
        val number = if (phoneNumber.startsWith("00")) "+" + phoneNumber.substring(2) else phoneNumber
        // setPackage limits the intent to the WhatsApp app. Without that app installed, open
        // catches the ActivityNotFoundException.
        open(Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=$number")).setPackage("com.whatsapp"))
    }

    override fun onPhoneClicked(phoneNumber: String, title: String, nodeId: String, bannerOrder: String) {
        open(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
    }
}
