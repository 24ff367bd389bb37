/*
 * One page of a commercial-ads slider: it inflates the ad detail layout into itself and takes the
 * total count and loaded list from the ViewPager's CommercialSliderPager adapter. The constructor
 * sets the next/previous arrows, the position label and the load-more trigger, and hooks each
 * button to a CommercialDetailsCallBack method. setAttrs then fills in the ad content. The click
 * handlers read url, shareUrl, phoneNumberString and nodeId only when clicked, so they send
 * whatever setAttrs last stored; before that call they send empty strings and the constructor's
 * nodeId.
 */
package main.commercial_ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.utilities.Utils
import com.bumptech.glide.Glide

class CommercialCustomView @JvmOverloads
constructor(
    myContext: Context,
    container: ViewGroup,
    viewPager: ViewPager,
    commercialDetailsCallBack: CommercialDetailsCallBack,
    position: Int,
    nodeId: String,
    val counter: Int,
    val attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(myContext, attrs, defStyle) {
    var nodeId = nodeId
    var url = ""
    var urlType = ""
    var type = ""
    var shareUrl = ""
    var phoneNumberString = ""
    lateinit var commercialDetailsCallBack: CommercialDetailsCallBack
    lateinit var pagerAdapter: CommercialSliderPager
    lateinit var image: ImageView
    lateinit var closeImage: ImageView
    lateinit var bottomBar: LinearLayout
    lateinit var callLL: LinearLayout
    lateinit var whatsAppLL: LinearLayout
    lateinit var shareLL: LinearLayout
    lateinit var imageDetailsLayout: ConstraintLayout
    lateinit var whatsapp: ImageButton
    lateinit var phoneNumber: ImageButton
    lateinit var share: ImageButton
    lateinit var openUrl: TextView
    lateinit var adNumber: TextView
    lateinit var title: TextView
    lateinit var next: ImageButton
    lateinit var previous: ImageButton


    init {
        this.commercialDetailsCallBack = commercialDetailsCallBack
        val view = LayoutInflater.from(myContext).inflate(
            R.layout.commercial_details_item,
            this
        )
        // Construction fails unless the pager's adapter is a CommercialSliderPager.
        pagerAdapter = viewPager.adapter as CommercialSliderPager
        image = view.findViewById(R.id.iv_commercial_details)
        closeImage = view.findViewById(R.id.commercial_closeImage)
        bottomBar = view.findViewById(R.id.bottom_bar)
        callLL = view.findViewById(R.id.commercial_phoneNumber_ll)
        whatsAppLL = view.findViewById(R.id.commercial_whatsapp_ll)
        shareLL = view.findViewById(R.id.commercial_share_ll)
        imageDetailsLayout = view.findViewById(R.id.image_details_layout)
        whatsapp = view.findViewById(R.id.commercial_whatsapp)
        phoneNumber = view.findViewById(R.id.commercial_phoneNumber)
        share = view.findViewById(R.id.commercial_share)
        openUrl = view.findViewById(R.id.tv_more_details_about_ad)
        adNumber = view.findViewById(R.id.ad_number)
        title = view.findViewById(R.id.tv_commercial_details_title)
        next = view.findViewById(R.id.iv_commercial_next_ad)
        previous = view.findViewById(R.id.iv_commercial_previous_ad)
        // pos is the 1-based page number; for example, position 9 with commercialCount 10 gives
        // pos 10, which hides the next arrow.
        val pos = position + 1
        if (pos == pagerAdapter.commercialCount) {
            next.visibility = View.GONE
        } else {
            next.visibility = View.VISIBLE
        }
        // Ask for more ads when only a few loaded ones remain ahead
        if (pagerAdapter.commercialDetails.size < pagerAdapter.commercialCount) {
            // This fires only on exact equality and only while the count is not fully loaded; for
            // example, with 20 of 50 ads loaded and the pager on item 16, onLoadMore is called.
            if (pagerAdapter.commercialDetails.size - 4 == viewPager.currentItem) {
                commercialDetailsCallBack.onLoadMore()
            }
        }
        if (position == 0) {
            previous.visibility = View.GONE
        } else {
            previous.visibility = View.VISIBLE
        }
        // Each arrow moves the pager by one page, and the visibility checks above keep the arrows
        // hidden at the first and last pages.
        next.setOnClickListener {
            viewPager.currentItem += 1
        }
        previous.setOnClickListener {
            viewPager.currentItem -= 1
        }
        val currentLanguage = Utils.getCurrentLanguage(context)
        // For Arabic, the detail layout and both arrows are mirrored horizontally so they read
        // right to left.
        if (currentLanguage.language == "ar") {
            imageDetailsLayout.rotationY = 180f
            next.rotationY = 180f
            previous.rotationY = 180f
        }
        // The ad_number format string receives the 1-based page number and the total ad count.
        adNumber.text =
            String.format(myContext.getString(R.string.ad_number), pos, pagerAdapter.commercialCount)
        // position is captured from the constructor and sent as a 1-based string, while phone
        // number and nodeId are read at click time.
        whatsAppLL.setOnClickListener {
            commercialDetailsCallBack.onWhatsAppClicked(
                phoneNumberString,
                title.text.toString(),
                this.nodeId,
                (position + 1).toString()
            )
        }
        callLL.setOnClickListener {
            commercialDetailsCallBack.onPhoneClicked(
                phoneNumberString,
                title.text.toString(),
                this.nodeId,
                (position + 1).toString()
            )
        }
        shareLL.setOnClickListener {
            commercialDetailsCallBack.onShareClicked(shareUrl, title.text.toString(), this.nodeId)
        }
        openUrl.setOnClickListener {
            commercialDetailsCallBack.onOpenLinkClicked(
                url,
                urlType,
                this.nodeId,
                title.text.toString(),
                (position + 1).toString()
            )
        }
        // A counter of 6 or more passes true to onCloseClicked, and any lower value passes false.
        closeImage.setOnClickListener {
            if (counter >= 6) {
                commercialDetailsCallBack.onCloseClicked(true)
            } else {
                commercialDetailsCallBack.onCloseClicked(false)
            }

        }

    }

    // Stores the ad's data in the fields the click handlers read, shows the title and the image
    // through Glide, and reports an ad view with the 1-based position. Each call reports one view,
    // so calling it twice reports two.
    fun setAttrs(
        context: Context,
        image: String = "",
        title: String = "",
        phoneNumber: String = "",
        url: String? = "",
        shareUrl: String? = "",
        type: String,
        urlType: String,
        position: Int,
        nodeId: String
    ) {
        // A null url or shareUrl keeps the value already stored, which starts as an empty string.
        if (url != null) {
            this.url = url
        }
        if (shareUrl != null) {
            this.shareUrl = shareUrl
        }
        this.urlType = urlType
        this.nodeId = nodeId
        this.type = type
        phoneNumberString = phoneNumber
        commercialDetailsCallBack.onAdView(title, nodeId, (position + 1).toString())
        this.title.text = title
        Glide.with(context).load(image).into(this.image)
        // The more-details link appears only when type is exactly "url".
        if (type == "url") {
            openUrl.visibility = View.VISIBLE
        } else {
            openUrl.visibility = View.GONE
        }
        // The call and WhatsApp rows are hidden only for an empty phone number, and this method
        // never makes them visible again.
        if (phoneNumber == "") {
            whatsAppLL.visibility = View.GONE
            callLL.visibility = View.GONE
        }


    }
}
