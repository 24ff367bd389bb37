/*
 * Inflates the payment option layout into this LinearLayout, binds its text views, parent layout
 * and select button, and tilts the hint diagonally by language. Callers then pass HTML strings and
 * a background drawable to setAttrs, which renders the texts, restyles the button for the sticky
 * background and hides empty fields.
 */
package newAd.paymentoptions

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.utilities.Utils

class PaymentOptionsCustomView : LinearLayout {
    val attrs: AttributeSet?

    var headerTextView: TextView
    var titleTextView: TextView
    var hintTextView: TextView
    var descTextView: TextView

    var parentLayout: LinearLayout


    var selectButton: Button


    @JvmOverloads
    constructor(
            myContext: Context, attrs: AttributeSet? = null, defStyle: Int = 0
    ) : super(myContext, attrs, defStyle) {
        this.attrs = attrs


        (getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.payment_options_custom_view, this
        )


        // These lookups only find the views because the inflate call above has already attached
        // the layout to this view.
        headerTextView = findViewById(R.id.tv_payment_option_header)
        titleTextView = findViewById(R.id.tv_payment_option_title)
        hintTextView = findViewById(R.id.tv_payment_option_hint)
        descTextView = findViewById(R.id.tv_payment_option_desc)
        parentLayout = findViewById(R.id.ll_payment_options_parent)


        selectButton = findViewById(R.id.btn_select_butt)


        val currentLanguage = Utils.getCurrentLanguage(getContext())

        // Arabic gets 315 degrees, the mirror of 45 (360 - 45), so the hint leans the opposite way
        // in right-to-left layouts.
        if (currentLanguage.language.equals("ar")) {
            // rtl
            hintTextView.rotation = 315f
        } else {
            // ltr
            hintTextView.rotation = 45f
        }
    }

    fun setAttrs(header: String, title: String, hint: String, desc: String, parentBackground: Int) {
        val currentVersion = Build.VERSION.SDK_INT

        // Only the sticky background switches the button to the round yellow drawable with black
        // text; other backgrounds keep the layout's styling.
        if (parentBackground == R.drawable.sticky_ads_background) {
            selectButton.setBackgroundResource(R.drawable.btn_round_yellow)

            hintTextView.background.setFilterBitmap(true)

            // The getColor overload that takes a theme exists from API 23, so older devices use
            // the deprecated one-argument form.
            if (currentVersion >= 23) {
                selectButton.setTextColor(resources.getColor(R.color.black, null))
            } else {
                @Suppress("DEPRECATION")
                selectButton.setTextColor(resources.getColor(R.color.black))
            }


        }

        parentLayout.setBackgroundResource(parentBackground)


        // The fromHtml overload with a mode flag exists from API 24; legacy mode matches the
        // behaviour of the older call below.
        if (currentVersion >= Build.VERSION_CODES.N) {
            headerTextView.text = Html.fromHtml(header, Html.FROM_HTML_MODE_LEGACY)
            titleTextView.text = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)
            descTextView.text = Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY)
            hintTextView.text = Html.fromHtml(hint, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            headerTextView.text = Html.fromHtml(header)
            @Suppress("DEPRECATION")
            titleTextView.text = Html.fromHtml(title)
            @Suppress("DEPRECATION")
            hintTextView.text = Html.fromHtml(hint)
            @Suppress("DEPRECATION")
            descTextView.text = Html.fromHtml(desc)
        }


        // An empty string hides its view, but nothing here sets visibility back to VISIBLE, so a
        // hidden view stays hidden after later calls.
        if (title == "") titleTextView.visibility = GONE
        if (hint == "") hintTextView.visibility = GONE
        if (desc == "") descTextView.visibility = GONE
        if (header == "") headerTextView.visibility = GONE

    }
}
