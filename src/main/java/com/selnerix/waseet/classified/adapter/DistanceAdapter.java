/*
 * Feeds a spinner of distance ranges from a CarsDistance. Position 0 is a title row, and each
 * later position p maps to entry p − 1 of the Arabic or English name list, chosen by the current
 * language. The closed spinner shows the title at position 0 and otherwise the chosen name in
 * black. In the open drop-down the title row shrinks to zero size, so only real choices appear.
 */
package com.selnerix.waseet.classified.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.model.CarsDistance;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.CustomCheckedTextView;

public class DistanceAdapter extends ArrayAdapter {

    private Context context;
    private CarsDistance value;
    private String defaultTitle;

    public DistanceAdapter(Context context, int layoutResourceId, CarsDistance items, String defaultTitle) {
        super(context, layoutResourceId);
        this.context = context;
        this.value = items;
        this.defaultTitle = defaultTitle;
    }

    @Override
    public int getCount() {
        // One row is added for the title, so three names give a count of 4. The count comes from
        // nameKey, so nameAr and nameEn must hold at least as many entries.
        return value == null ? 0 : value.nameKey.size() + 1;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // the default title row is hidden in the drop-down list
        if (position == 0) {
            // A 0×0 view keeps position 0 in the list but takes up no space.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(0, 0);

            CheckedTextView ctv = new CustomCheckedTextView(context);
            ctv.setLayoutParams(params);
            return ctv;
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each drop-down row is inflated fresh, because convertView is not reused here.
        View row = inflater.inflate(R.layout.spinner_dropdown_row, null);

        CheckedTextView txtName = row.findViewById(R.id.dropdown_list_row);

        if (position != 0) { //0 is default title

            txtName.setVisibility(View.VISIBLE);
            // For example, position 2 reads index 1 of nameAr or nameEn.
            txtName.setText((Utils.getCurrentLanguage(context).equals(LanguageEnum.ARABIC_LANG) ? value.nameAr : value.nameEn).get(position - 1));
        }

        return row;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;

        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.spinner_row, null);
        }

        TextView txtSpinner = row.findViewById(R.id.customSpinnerTextView);

        // setTextDirection exists only from API 17, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            txtSpinner.setTextDirection(Utils.getCurrentLanguage(context).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        }

        if (txtSpinner != null) {

            // Names are shown in black; no colour is set for the title.
            if (position > 0) {
                txtSpinner.setText((Utils.getCurrentLanguage(context).equals(LanguageEnum.ARABIC_LANG) ? value.nameAr : value.nameEn).get(position - 1));
                txtSpinner.setTextColor(Color.parseColor("#000000"));
            }
            else
                txtSpinner.setText(defaultTitle);
        }

        return row;
    }

    public CarsDistance getItems() {
        return value;
    }

    public void setItems(CarsDistance items) {
        // Only the field is replaced; nothing is refreshed here.
        this.value = items;
    }
}
