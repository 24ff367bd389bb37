/*
 * Feeds a Spinner of phone country codes straight from countryCodeModels. No items are handed to
 * ArrayAdapter, so getCount and both view methods read the list directly by position. Entry 0 acts
 * as a hint: the open dropdown shows it as a zero-size row and hides the soft keyboard, while the
 * closed spinner box still draws its text. Callers read the chosen entry back by position through
 * getSelectedIso and getSelectedItem.
 */
package newAd.secondStep.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.TextView

import base.BaseActivity

import com.selnerix.waseet.R
import com.selnerix.waseet.classified.utilities.Utils
import com.selnerix.waseet.classified.view.CustomCheckedTextView

import newAd.secondStep.model.CountryCodeModel

class CountrySpinnerAdapter(
    val activity: BaseActivity<*, *>,
    val resourceId: Int,
    val countryCodeModels: ArrayList<CountryCodeModel>,
    val parent: View
) : ArrayAdapter<java.util.ArrayList<CountryCodeModel>?>(
    activity, resourceId
) {

    /**
     * The superclass holds no items, so without this override the spinner would report zero rows.
     */
    override fun getCount(): Int {
        return countryCodeModels.size
    }

    override fun getDropDownView(
        position: Int,           //Position of the dropdown row
        convertView: View?,      //Recycled view, not reused here
        parent: ViewGroup        //Parent view
    ): View {
        // Row 0 is the hint: hide the keyboard and show it as an empty row
        if (position == 0) {
            // The parameter named parent shadows the property, so this.parent selects the
            // constructor View, whose window token the keyboard is hidden against.
            Utils.hideSoftKeyboard(activity, this.parent.windowToken)
            val zeroSizeParams = AbsListView.LayoutParams(
                0,
                0
            )
            val tv = CustomCheckedTextView(activity)
            tv.layoutParams = zeroSizeParams
            return tv
        }
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A new row is inflated on every call, and with a null root the layout's own root layout
        // params are not applied.
        val customView = inflater.inflate(R.layout.spinner_dropdown_row_item, null)
        val tv = customView.findViewById<TextView>(R.id.dropdown_list_row)
        if (tv != null) {
            tv.setTextColor(Color.parseColor("#000000"))
            tv.visibility = View.VISIBLE
            // Row text is a plus sign, the code, a space and the localized name; for example, code
            // 44 and name United Kingdom give "+44 United Kingdom".
            tv.text = "+".plus(countryCodeModels[position].countryCode).plus(" ").plus(
                countryCodeModels[position].nameOfCountryBasedOnLang
            )
        }
        return customView
    }

    fun getSelectedIso(position: Int): String {
        return countryCodeModels[position].countryISO.toString()
    }

    fun getSelectedItem(position: Int): String {
        return "${countryCodeModels[position].countryCode}"
    }

    override fun getView(
        position: Int,          //Position of the element selected
        dropDownView: View?,    //Recycled view to show in the Spinner box
        parent: ViewGroup       //Parent view
    ): View {
        var row = dropDownView
        if (row == null) {
            val inflater =
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            row = inflater.inflate(R.layout.spinner_row_item, null)
        }
        // Unlike the dropdown, position 0 is drawn normally here. The !! holds because row was
        // inflated above whenever it was null.
        val tv = row!!.findViewById<TextView>(R.id.customSpinnerTextView)
        tv.setTextColor(Color.parseColor("#000000"))
        tv.text = "+".plus(countryCodeModels[position].countryCode).plus(" ").plus(
            countryCodeModels[position].nameOfCountryBasedOnLang
        )
        return row
    }
}
