/*
 * Spinner adapter over DBCity rows, named by the current language. A list of exactly two cities is
 * reported as a single row. Position 0 is a zero-size placeholder in the open list. The closed row
 * uses city_item, is recycled for every position and is never recolored.
 */
package com.selnerix.waseet.classified.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.CustomCheckedTextView;

import java.util.List;

import room_database.entities.DBCity;

public class CityAdapter extends ArrayAdapter<DBCity> {

    private Context context;
    /**
     * Final, with no setter, so the city list is fixed for the adapter's life.
     */
    private final List<DBCity> items;

    public CityAdapter(Context context, int textViewResourceId, List<DBCity> items) {
        super(context, textViewResourceId, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Null gives 0, two entries give 1 and any other size is its own count. For example, three
        // cities give 3. With two cities, only index 0 is counted, and the dropdown builds that
        // index as the hidden zero-size row.
        return items != null && items.size() == 2 ? 1 : items == null ? 0 : items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;
        if (position == 0) {

            // A zero-size view keeps the first entry out of sight in the open list.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(0, 0);

            CustomCheckedTextView textView = new CustomCheckedTextView(context);
            view = textView;
            view.setLayoutParams(params);
            return view;
        } else {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.spinner_dropdown_row, null);

            CustomCheckedTextView dropT = view.findViewById(R.id.dropdown_list_row);
            if (dropT != null) {
                dropT.setVisibility(View.VISIBLE);
                // Uses name_ar when the current language equals ARABIC_LANG and name_en otherwise.
                dropT.setText(Utils.getCurrentLanguage(context).equals(LanguageEnum.ARABIC_LANG) ? items.get(position).name_ar : items.get(position).name_en);
            }

        }

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Unlike the other adapters, position 0 reuses convertView too, since no per-row color is
        // set here.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.city_item, null);

        }

        String title = (Utils.getCurrentLanguage(context).equals(LanguageEnum.ARABIC_LANG) ? items.get(position).name_ar : items.get(position).name_en);

        // A null name leaves a recycled row showing its earlier city.
        if (title != null) {
            TextView text = (TextView) convertView.findViewById(R.id.city_title);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                text.setTextDirection(Utils.getCurrentLanguage(context).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            }
            if (text != null) {
                text.setText(title);

            }

        }

        return convertView;
    }


}
