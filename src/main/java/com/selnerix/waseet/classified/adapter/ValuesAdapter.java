/*
 * Backs a spinner from one of three sources chosen by the constructor: a list of strings (given
 * directly or copied from a DBValue), country code models, or DBCity entries. getCount, getView
 * and getDropDownView pick the source the same way: the country-code flag first, then the city
 * flag, otherwise the string list. Position 0 acts as a hint. The dropdown shows it as a zero-size
 * row, and the closed spinner always inflates it fresh and leaves it in the layout's default text
 * color. getSelectedItem turns a position into a string using its own order of checks.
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
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.CustomCheckedTextView;

import java.util.ArrayList;

import newAd.secondStep.model.CountryCodeModel;

import room_database.entities.DBCity;
import room_database.entities.DBValue;

/**
 * The superclass is given no items, so its internal list stays empty and the overridden getCount
 * is what sets how many rows the spinner shows.
 */
public class ValuesAdapter extends ArrayAdapter
{
    private Context context;
    private ArrayList<String> value;
    /**
     * This is the view whose window token is used to hide the soft keyboard when the dropdown
     * draws its hint row. It is separate from the ViewGroup passed to the view methods.
     */
    private View parent;
    private ArrayList<CountryCodeModel> countryCodeModels;
    private ArrayList<DBCity> dbCityArrayList;
    /**
     * Both flags are set by every constructor, so neither is null when the view methods unbox
     * them.
     */
    private Boolean isCountryCodesLoaded;
    private Boolean isCityLocaionField;
    public ValuesAdapter(Context context, int resource, ArrayList<String> value, View parent) {
        super(context, resource);
       this.context = context;
       this.value = value;
       this.parent = parent;
        isCountryCodesLoaded = false;
        isCityLocaionField = false;
    }

    public ValuesAdapter(Context context, int resource, DBValue value, View parent) {
        super(context, resource);
        this.context = context;
        // A new list is built from the DBValue's language-dependent strings, so the adapter keeps
        // its own list.
        this.value = new ArrayList<>(value.getRealmStringBasedOnLang());
        isCountryCodesLoaded = false;
        isCityLocaionField = false;
        this.parent = parent;
    }

    /**
     * The string list stays null here, so getSelectedItem falls through to the country-code
     * branch.
     */
    public ValuesAdapter(Context context, int resource, ArrayList<CountryCodeModel> countryCodeModels, View parent, Boolean isCountryCodesLoaded) {
        super(context, resource);
        this.context = context;
        this.countryCodeModels = countryCodeModels;
        this.parent = parent;
        this.isCountryCodesLoaded = isCountryCodesLoaded;
        isCityLocaionField = false;

    }
    /**
     * The isCountryCodesLoaded argument is not read. The flag is always set to false, so when
     * iscityLocation is true the city branch is the one that applies.
     */
    public ValuesAdapter(Context context, int resource, ArrayList<DBCity> dbCity, View parent, Boolean isCountryCodesLoaded,Boolean iscityLocation) {
        super(context, resource);
        this.context = context;
        this.parent = parent;
        this.isCountryCodesLoaded = false;
        this.isCityLocaionField = iscityLocation;
        this.dbCityArrayList = dbCity;

    }

    @Override
    public int getCount() {
        // The count includes the hint at position 0. For example, four country codes give four
        // rows, with one of them hidden as the hint.
        if(isCountryCodesLoaded)
            return countryCodeModels.size();
        if(isCityLocaionField)
            return dbCityArrayList.size();
        return value.size();

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        if(position == 0) {
            // The first entry acts as a hint and is hidden in the dropdown
            Utils.hideSoftKeyboard(context, this.parent.getWindowToken());
            // With zero width and height, the hint row takes no space in the open list.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(0, 0);
            // A fresh view is built on every call, so a recycled convertView is never reused for
            // the hint.
            convertView = new CustomCheckedTextView(context);
            convertView.setLayoutParams(params);
        } else {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated for every other position as well, and the recycled convertView
            // is ignored.
            convertView = inflater.inflate(R.layout.spinner_dropdown_row_item, null);

            TextView dropDownRow = (TextView) convertView.findViewById(R.id.dropdown_list_row);
            if (dropDownRow != null) {
                dropDownRow.setTextColor(Color.parseColor("#000000"));
                dropDownRow.setVisibility(View.VISIBLE);
                // A country row reads as the code, a space and the country name. For example, code
                // 20 and name X give "20 X".
                if(isCountryCodesLoaded)
                   dropDownRow.setText(countryCodeModels.get(position).getCountryCode()+" "+ countryCodeModels.get(position).getNameOfCountryBasedOnLang());
               else if(isCityLocaionField)
                   dropDownRow.setText(dbCityArrayList.get(position).getTitle());

               else
                    dropDownRow.setText(value.get(position));
            }
        }

        return convertView;
    }
    /**
     * This returns a string for a position by checking sources in a fixed order. The string list
     * comes first if it is non-empty. Country codes come next and give only the code, without the
     * name. Cities come last and give the name_en field, while the rows themselves display
     * getTitle. If every source is empty, it returns an empty string.
     */
    public String getSelectedItem(int position)
    {
        if(value!=null && !value.isEmpty())
        return value.get(position);
        else
           if(countryCodeModels!=null && !countryCodeModels.isEmpty())
                return String.valueOf(countryCodeModels.get(position).getCountryCode());
            else if(isCityLocaionField!=null && dbCityArrayList!=null && !dbCityArrayList.isEmpty())
               return dbCityArrayList.get(position).name_en;
            return "";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The hint position is always re-inflated, so it never reuses a recycled view whose text
        // was turned black by a later position.
        if(convertView == null || position == 0) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.spinner_row_item, null);
        }

        TextView countryName = (TextView) convertView.findViewById(R.id.customSpinnerTextView);
        if (countryName != null) {
            if(isCountryCodesLoaded)
                countryName.setText(countryCodeModels.get(position).getCountryCode()+" "+countryCodeModels.get(position).getNameOfCountryBasedOnLang());
            else if(isCityLocaionField)
                countryName.setText(dbCityArrayList.get(position).getTitle());
            else
                countryName.setText(value.get(position));
            // Only real entries get black text, and the hint keeps the layout's default color.
            if(position > 0) {
                countryName.setTextColor(Color.parseColor("#000000"));
            }

        }

        return convertView;
    }

}
