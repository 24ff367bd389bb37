/*
 * Spinner adapter over DBCategory rows. Names are chosen by the language string: "en" gives the
 * English name and any other value the Arabic one. Position 0 is a zero-size placeholder in the
 * open list, and its closed-row text is not turned black. Unlike the area and car adapters, it
 * does not hide the keyboard. setItems swaps the list read by getCount, getItem and both view
 * methods.
 */
package com.selnerix.waseet.classified.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.CustomCheckedTextView;
import com.selnerix.waseet.classified.view.CustomTextView;

import java.util.List;

import room_database.entities.DBCategory;

public class CategoryAdapter extends ArrayAdapter<DBCategory> {


    /**
     * Package-private, so classes in this package can read or replace them directly.
     */
    Context context;
    List<DBCategory> objects;



    public CategoryAdapter(Context context, int textViewResourceId, List<DBCategory> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects == null ? 0 : objects.size();
    }

    @Override
    public DBCategory getItem(int position) {
        return objects.get(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;
        if (position == 0) {

            // Zero width and height hide the first entry in the open list.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(0, 0);

            CustomCheckedTextView textView = new CustomCheckedTextView(context);
            view = textView;
            view.setLayoutParams(params);
            return view;
        } else {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.spinner_dropdown_row, null);
            DBCategory item = objects.get(position);

            if (item != null) {
                CustomCheckedTextView dropT = view.findViewById(R.id.dropdown_list_row);

                if (dropT != null) {
                    dropT.setVisibility(View.VISIBLE);
                    // Any language string other than "en", including an unexpected one, shows
                    // name_ar.
                    if (Utils.getCurrentLanguageAsString(context).equals("en")) {
                        dropT.setText(item.name_en);
                    } else {
                        dropT.setText(item.name_ar);
                    }
                }
            }
        }

        return view;
    }

    public List<DBCategory> getItems() {
        return objects;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Row 0 is always inflated fresh so it keeps the layout's color rather than a recycled
        // black.
        if (convertView == null || position == 0) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.spinner_row, null);
        }
        DBCategory item = objects.get(position);
        if (item != null) {
            CustomTextView text = convertView.findViewById(R.id.customSpinnerTextView);

            // Direction follows the ARABIC_LANG check, while the text below follows the "en"
            // check, so the two are decided separately.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                text.setTextDirection(Utils.getCurrentLanguage(context).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            }
            if (text != null) {

                if (Utils.getCurrentLanguageAsString(context).equals("en")) {
                    text.setText(item.name_en);
                } else {
                    text.setText(item.name_ar);
                }
                // Only rows after the first get black text.
                if (position > 0) {   //Excluding the first item from list why?
                    text.setTextColor(Color.parseColor("#000000"));
                }

            }
        }
        return convertView;
    }

    /**
     * Only swaps the reference read by getCount, getItem and the views. The spinner is not
     * notified here.
     */
    public void setItems(List<DBCategory> objects) {
        this.objects = objects;
    }

}
