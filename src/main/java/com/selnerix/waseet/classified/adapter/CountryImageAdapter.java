/*
 * Supplies flag images for a CoverFlow carousel, one for each DBCountry in the held list. Each
 * getView call builds a new ImageView, picks a drawable from the country's key and gives it
 * CoverFlow layout params. getScale gives the size factor for an item from its distance to the
 * centre. addData swaps in a new list and notifies the carousel.
 */
package com.selnerix.waseet.classified.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.thirdparty.carousel.CoverFlow;

import java.util.List;

import room_database.entities.DBCountry;

public class CountryImageAdapter extends BaseAdapter {
    private Context mContext;
    private List<DBCountry> countryItems;

    public CountryImageAdapter(Context c, List<DBCountry> items) {
        mContext = c;
        countryItems = items;

    }
    public int getCount() {
        // A null list counts as empty.
        return countryItems == null ? 0 : countryItems.size();
    }

    public List<DBCountry> getCountryItems(){
        return countryItems;
    }

    public Object getItem(int position) {
        return position;
    }

    public void addData(List<DBCountry> list){

        // When the old list is not empty it is cleared before being replaced, so any other holder
        // of that same list object sees it empty afterwards.
        if(!countryItems.isEmpty()){
            countryItems.clear();
            countryItems = list;
        }
        else{
            countryItems = list;
        }

        this.notifyDataSetChanged();
    }

    public long getItemId(int position) {
        return position;
    }

    public float getScale(boolean focused, int offset) {
        // The factor halves with each step away from the centre: offset 0 gives 1.0, offset ±1
        // gives 0.5 and offset 3 gives 0.125. The focused flag does not change the result.
        return Math.max(0, 1.0f / (float)Math.pow(2, Math.abs(offset)));
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused; a new ImageView is made on every call.
        ImageView i = new ImageView(mContext);

        // Keys are compared in lower case, so "IQ" and "iq" pick the same flag. A key matching no
        // case falls back to the same drawable as "ae".
        switch (countryItems.get(position).key.toLowerCase()){
            case "iq": i.setImageResource(R.drawable.ic_flag_iraq);
                break;
            case "ps": i.setImageResource(R.drawable.ic_flag_palestine);
                break;
            case "om": i.setImageResource(R.drawable.ic_flag_oman);
                break;
            case "kw": i.setImageResource(R.drawable.ic_flag_kuwait);
                break;
            case "lb":i.setImageResource(R.drawable.ic_flag_lebanon);
                break;
            case "sy": i.setImageResource(R.drawable.ic_flag_syria);
                break;
            case "eg": i.setImageResource(R.drawable.ic_flag_egypt);
                break;
            case "bh": i.setImageResource(R.drawable.ic_flag_bahrain);
                break;
            case "qa": i.setImageResource(R.drawable.ic_flag_qatar);
                break;
            case "ye": i.setImageResource(R.drawable.ic_flag_yemen);
                break;
            case "sa": i.setImageResource(R.drawable.ic_flag_ksa);
                break;
            case "ae":i.setImageResource(R.drawable.ic_flag_uae);
                break;
            default: i.setImageResource(R.drawable.ic_flag_uae);

        }


        i.setLayoutParams(new CoverFlow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        i.setScaleType(ImageView.ScaleType.FIT_XY);
        return i;
    }
}
