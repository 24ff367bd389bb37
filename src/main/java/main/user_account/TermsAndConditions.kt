package main.user_account

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import base.BaseFragment
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.utilities.Utils
import com.selnerix.waseet.databinding.FragmentTermsAndConditionsBinding
import ext.obtainViewModelForActivity
import main.MainViewModel

class TermsAndConditions : BaseFragment<MainViewModel, FragmentTermsAndConditionsBinding>() {


    override fun onBackPressed() {
        System.out.println("this on back pressed")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tos_link format receives the country key first, then the language code.
        var webPageUrl = getString(R.string.tos_link,
            Utils.getCountryKey(),
            Utils.getCurrentLanguage(context).language)

        viewBinding.wvTermsAndConditions.settings.javaScriptEnabled = true

        viewBinding.wvTermsAndConditions.webViewClient = object : WebViewClient(){
            // Every link is loaded inside this WebView and consumed by returning true, so no
            // external browser opens. The progress bar is hidden on such a navigation or once a page finishes.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                viewBinding.wvTermsAndConditions.loadUrl(url)
                viewBinding.pbTerms.visibility = View.GONE
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                viewBinding.pbTerms.visibility = View.GONE
            }
        }
        viewBinding.wvTermsAndConditions.loadUrl(webPageUrl)
        // The callback is bound to this fragment's lifecycle. Back returns to the Help page that opened this one.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity!!.supportFragmentManager.popBackStack()
            }
        })
    }

    override fun createViewModel(): MainViewModel {
        return obtainViewModelForActivity(MainViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_terms_and_conditions

}
