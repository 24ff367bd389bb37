/*
 * Backs a city Spinner from dbCityArrayList, indexing the list directly because ArrayAdapter is
 * given no items. Entry 0 is a hint: in the dropdown it becomes a zero-size row and hides the soft
 * keyboard, and in the closed box it is always freshly inflated. Rows display each city's title,
 * but getSelectedItem returns name_en, so callers get a different field from the one shown.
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

import room_database.entities.DBCity

class LocationSpinnerAdapter(
    val activity: BaseActivity<*, *>,
    val resourceId: Int,
    val dbCityArrayList: ArrayList<DBCity>,
    val parent: View
) : ArrayAdapter<ArrayList<DBCity>?>(
    activity, resourceId
) {

    override fun getCount(): Int {
        return dbCityArrayList.size
    }

    override fun getDropDownView(
        position: Int,           //Position of the dropdown row
        convertView: View?,      //Recycled view, not reused here
        parent: ViewGroup        //Parent view
    ): View {
        // Row 0 is the hint: hide the keyboard and show it as an empty row
        if (position == 0) {
            // this.parent is the constructor View, not the dropdown's ViewGroup argument.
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
        val customView = inflater.inflate(R.layout.spinner_dropdown_row_item, null)
        val tv = customView.findViewById<TextView>(R.id.dropdown_list_row)
        if (tv != null) {
            tv.setTextColor(Color.parseColor("#000000"))
            tv.visibility = View.VISIBLE
            tv.text = dbCityArrayList[position].title
        }
        return customView
    }

    fun getSelectedItem(position: Int): String {
        // Returns name_en, not the displayed title; for example, selecting position 3 yields
        // dbCityArrayList[3].name_en.
        return dbCityArrayList[position].name_en
    }

    override fun getView(
        position: Int,          //Position of the element selected
        dropDownView: View?,    //Recycled view to show in the Spinner box
        parent: ViewGroup       //Parent view
    ): View {
        var row = dropDownView
        // Position 0 always gets a newly inflated row, so a recycled row already turned black for
        // a city is never used to draw the hint.
        if (row == null || position == 0) {
            val inflater =
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            row = inflater.inflate(R.layout.spinner_row_item, null)
        }
        val tv = row!!.findViewById<TextView>(R.id.customSpinnerTextView)
        if (tv != null) {
            tv.text = dbCityArrayList[position].title
            // Only real cities are set to black, so the hint keeps the layout's own text colour.
            if(position > 0) {
                tv.setTextColor(Color.parseColor("#000000"))
            }
        }
        return row
    }
}
