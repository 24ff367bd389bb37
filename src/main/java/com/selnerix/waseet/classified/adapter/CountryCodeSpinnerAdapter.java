/*
 * Backs a spinner of phone country codes, where both the closed spinner and each drop-down row
 * show a code next to its country name. Every row is read from the items list this class holds.
 * Because getCount and getItem also read that field, replacing it with setItems changes what is
 * shown once the adapter is notified. The optional token view supplies the window token used to
 * close the soft keyboard when the drop-down's first row is built.
 */
package com.selnerix.waseet.classified.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.database.dbModel.CountryCode;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.CustomCheckedTextView;

import java.util.List;

public class CountryCodeSpinnerAdapter extends ArrayAdapter<CountryCode> {

    private Context context;
    private List<CountryCode> items;
    private View token;

    public CountryCodeSpinnerAdapter(Context context, int layoutResourceId, List<CountryCode> items, View token) {
        super(context, layoutResourceId, items);
        this.context = context;
        this.items = items;
        this.token = token;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows. Like getItem, this reads this class's field rather than
        // ArrayAdapter's own list.
        return items == null ? 0 : items.size();
    }

    @Override
    public CountryCode getItem(int position) {
        // Reads this class's own list rather than ArrayAdapter's, so it follows any list set by
        // setItems.
        return items.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;

        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.spinner_phone_number_row, null);
        }

        // getView and getDropDownView read the same entry, so a position shows the same code and
        // name whether the spinner is closed or open.
        CountryCode de = items.get(position);
        if (de != null) {

            TextView txtName = row.findViewById(R.id.customSpinnerTextView);
            TextView txtCountry = row.findViewById(R.id.customSpinnerTextViewCountry);

            if (txtName != null) {

                txtName.setText(de.getCountryCode());
                txtCountry.setText(de.getCountryName());

            }
        }

        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        View row = convertView;

        if (row == null) {
            // Drop-down rows use their own layout, separate from the closed spinner's row.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.spinner_phone_number_dropdown_row, null);
        }

        CountryCode de = items.get(position);

        // Position 0's drop-down row is built when the list shows its top entry, so the keyboard
        // is closed at that point. Without a token view, null is passed as the token.
        if(position == 0) {
            Utils.hideSoftKeyboard(context, token != null ? token.getWindowToken() : null);
        }

        if (de != null) {

            CustomCheckedTextView txtCode = row.findViewById(R.id.dropdown_list_row);
            CustomCheckedTextView txtCountry = row.findViewById(R.id.dropdown_list_row_country);

            if (txtCode != null) {

                txtCode.setText(de.getCountryCode());
                txtCountry.setText(de.getCountryName());

            }
        }

        return row;
    }

    public List<CountryCode> getItems()
    {
        return items;
    }

    /**
     * Replaces the list that getCount, getItem and the views read. Nothing is refreshed here, so call
     * notifyDataSetChanged afterwards.
     */
    public void setItems(List<CountryCode> items)
    {
        this.items = items;
    }
}
