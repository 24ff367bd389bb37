package main.commercial_ads

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.selnerix.waseet.classified.utilities.Utils

import models.CommercialDetailsResponse

class CommercialSliderPager(
    val context: Context,
    var commercialDetails: ArrayList<CommercialDetailsResponse>,
    val viewPager: ViewPager,
    val commercialDetailsCallBack: CommercialDetailsCallBack,
    var commercialCount:Int
) : PagerAdapter() {
    var counter=0

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Pages are the CommercialCustomView returned by instantiateItem, so the page object is
        // the view itself.
        container.removeView(`object` as CommercialCustomView)
    }    // on below line we are creating a method
    // as get count to return the size.
    override fun getCount(): Int {
        return commercialDetails.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // in this return the current view and object.
        return view == `object`
    }
    // on below line we are creating a method
    // as instantiateItem to return view.
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Counts every page creation, including pages rebuilt after destroyItem, so the value is
        // not the position.
        counter++
        val view = CommercialCustomView(context,container,viewPager,commercialDetailsCallBack,position,commercialDetails.get(position).node_id,counter)
        val img_url:String
        val current_url:String
         // Arabic locale uses the Arabic link and first Arabic image; any other language uses
         // English. commercialDetails must be non-null and the path list non-empty.
         if(Utils.getCurrentLanguage(context).language == "ar"){
             current_url = commercialDetails.get(position).commercialDetails!!.url.ar
             img_url = commercialDetails.get(position).commercialDetails!!.image.ar_paths[0]
        }else{
             current_url = commercialDetails.get(position).commercialDetails!!.url.en
             img_url = commercialDetails.get(position).commercialDetails!!.image.en_paths[0]
        }

        view.setAttrs(context,img_url,commercialDetails.get(position).title,commercialDetails.get(position).phone_number,
        current_url,commercialDetails.get(position).commercialDetails!!.share_url,
        commercialDetails.get(position).commercialDetails!!.type,
        commercialDetails.get(position).commercialDetails!!.url.type,position,commercialDetails.get(position).node_id
        )
        // Index 0 puts the new page at the back of the container's child order.
        container.addView(view, 0)

        return view

    }



// both methods destroyItem method and instantiateItem methods
// are use to destroy the item and instantiate the item.
}
