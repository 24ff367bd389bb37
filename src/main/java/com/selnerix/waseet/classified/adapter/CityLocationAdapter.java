/*
 * Spinner adapter over DBCity rows that counts the whole list, unlike CityAdapter. Building the
 * placeholder row 0 in the dropdown also hides the soft keyboard through the stored parent view's
 * window token. Open rows are always black, while the closed row, built from spinner_adapter_row,
 * turns black only after position 0.
 */
package com.selnerix.waseet.classified.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class CityLocationAdapter extends ArrayAdapter<DBCity> {

    private Context context;
    private View parent;
    /**
     * Final, with no setter, so the list is fixed for the adapter's life and shared with the
     * superclass.
     */
    private final List<DBCity> items;

    public CityLocationAdapter(Context context, int textViewResourceId, List<DBCity> items, View parent) {
        super(context, textViewResourceId, items);
        this.context = context;
        this.items = items;
        this.parent = parent;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;
        if (position == 0) {

            // Hides the keyboard each time the dropdown builds its first row.
            Utils.hideSoftKeyboard(context, this.parent.getWindowToken());
            // Zero width and height keep the placeholder out of sight in the open list.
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
                // Every visible dropdown row is set black, whatever color the row layout defines.
                dropT.setTextColor(Color.parseColor("#000000"));
                dropT.setVisibility(View.VISIBLE);
                dropT.setText(Utils.getCurrentLanguage(context).equals(LanguageEnum.ARABIC_LANG) ? items.get(position).name_ar : items.get(position).name_en);
            }

        }

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row 0 is inflated fresh so it keeps the layout's color instead of a recycled black.
        if (convertView == null || position == 0) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.spinner_adapter_row, null);

        }


        String title = (Utils.getCurrentLanguage(context).equals(LanguageEnum.ARABIC_LANG) ? items.get(position).name_ar : items.get(position).name_en);

        // A null name leaves a recycled row with its earlier text.
        if (title != null) {
            TextView text = (TextView) convertView.findViewById(R.id.title);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Arabic gives right-to-left text and any other language left-to-right.
                text.setTextDirection(Utils.getCurrentLanguage(context).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            }
            if (text != null) {
                text.setText(title);

                if (position > 0) {   //Excluding the first item from list why?
                    text.setTextColor(Color.parseColor("#000000"));
                }

            }

        }

        return convertView;
    }


}
