/*
 * Spinner adapter over GenericFormSelectionModel entries that shows each entry's translation_name.
 * The closed row is inflated from spinner_row and the open rows from spinner_dropdown_row.
 * getCount, getItem and both view methods read the items field. setItems can replace that field
 * without touching the list handed to the ArrayAdapter superclass.
 */
package com.selnerix.waseet.classified.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.database.dbModel.GenericFormSelectionModel;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.CustomCheckedTextView;
import com.selnerix.waseet.classified.view.CustomTextView;

import java.util.List;

public class AdvSearchSpinnerAdapter extends ArrayAdapter<GenericFormSelectionModel> {

    private Context context;
    private List<GenericFormSelectionModel> items;

    public AdvSearchSpinnerAdapter(Context context, int resource, List<GenericFormSelectionModel> objects) {
        super(context, resource, objects);
        this.context = context;
        this.items = objects;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public GenericFormSelectionModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored, so every dropdown row is inflated anew. With a null root, the
        // layout params of the row's root element are not applied.
        View view = inflater.inflate(R.layout.spinner_dropdown_row, null);

        GenericFormSelectionModel item = items.get(position);

        // A null entry still returns the inflated row, showing only the layout's default text.
        if (item != null) {
            CustomCheckedTextView dropT = view.findViewById(R.id.dropdown_list_row);
            if (dropT != null) {
                dropT.setVisibility(View.VISIBLE);
                dropT.setText(item.getTranslation_name());
            }
        }
        return view;
    }

    /**
     * Returns the live list reference, so changes made through it are seen by the adapter.
     */
    public List<GenericFormSelectionModel> getItems() {
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Position 0 is always inflated fresh so that it starts with the layout's own text color.
        // A recycled row may have been turned black below, and that black would otherwise carry
        // over.
        if (convertView == null || position == 0) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.spinner_row, null);

        }
        GenericFormSelectionModel item = items.get(position);
        if (item != null) {
            CustomTextView text = convertView.findViewById(R.id.customSpinnerTextView);

            // Arabic gives right-to-left text and any other language left-to-right. The API check
            // is needed because setTextDirection exists only from API 17.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                text.setTextDirection(Utils.getCurrentLanguage(context).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            }
            if (text != null) {
                text.setText(item.getTranslation_name());

                // Rows after the first always turn black. The first turns black only when its
                // label equals the "all" string resource or one of the two hard-coded labels.
                // Otherwise it keeps the layout's color.
                if (position > 0 || item.getTranslation_name().equals(context.getString(R.string.label_all_waseet)) || item.getTranslation_name().equals("All Cities") || item.getTranslation_name().equals("جميع المدن")) {   //Excluding the first item from list why?
                    text.setTextColor(Color.parseColor("#000000"));
                }

            }
        }
        return convertView;
    }

    /**
     * Only swaps the reference read by getCount, getItem and getView. The spinner is not notified
     * to redraw here.
     */
    public void setItems(List<GenericFormSelectionModel> items) {
        this.items = items;
    }

}
