/*
 * Supplies a spinner with rows for form choices, showing each GenericFormSelectionModel by its
 * translated name. Position 0 acts as a placeholder: in the open dropdown it becomes a zero-size
 * view that takes no space, while the closed spinner still shows its text in the layout's own
 * color. Real choices are shown in black. getCount, getItem and both view methods read the private
 * list, which setItems can swap out.
 */
package com.selnerix.waseet.classified.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.database.dbModel.GenericFormSelectionModel;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.CustomCheckedTextView;
import com.selnerix.waseet.classified.view.CustomTextView;

import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<GenericFormSelectionModel> {
    /**
     * This is the list handed to the ArrayAdapter superclass, until setItems points this field at
     * another one; every count, lookup and view here reads this field.
     */
    private List<GenericFormSelectionModel> items;

    private Context context;

    public SpinnerAdapter(Context context, int resourceId, List<GenericFormSelectionModel> items) {
        super(context, resourceId, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list makes the spinner show no rows.
        if (items == null)
            return 0;
        else
            return items.size();
    }

    @Override
    public GenericFormSelectionModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        //when start position => making it to 0 view
        if (position == 0) {
            // A 0 by 0 size hides the placeholder row in the open list; a new view is built each
            // time instead of reusing convertView.
            ViewGroup.LayoutParams params = new AbsListView.LayoutParams(0, 0);
            View view = new CustomCheckedTextView(context);
            view.setLayoutParams(params);
            return view;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every other dropdown row is inflated fresh, so convertView is never reused here.
        View inflaterView = inflater.inflate(R.layout.spinner_dropdown_row, null);
        GenericFormSelectionModel item = items.get(position);
        // A null entry still returns the inflated row, with no text set.
        if (item != null) {
            CustomCheckedTextView itemView = null;
            itemView = (CustomCheckedTextView) inflaterView.findViewById(R.id.dropdown_list_row);
            if (itemView != null) {
                itemView.setTextColor(Color.parseColor("#000000"));
                itemView.setVisibility(View.VISIBLE);
                itemView.setText(item.getTranslation_name());
            }
        }
        return inflaterView;
    }

    /**
     * Getters and setters.
     */
    public List<GenericFormSelectionModel> getItems() {
        return items;
    }

    /**
     * Replaces only the list read by getCount, getItem and the view methods. Nothing here notifies the
     * spinner to redraw.
     */
    public void setItems(List<GenericFormSelectionModel> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Position 0 always gets a freshly inflated row, so the placeholder never picks up the
        // black text a recycled row had for a real choice.
        if(convertView == null || position == 0) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.spinner_row, null);
        }
        GenericFormSelectionModel item = items.get(position);
        if (item != null) {
            CustomTextView itemView = (CustomTextView) convertView.findViewById(R.id.customSpinnerTextView);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Arabic as the app language gives right-to-left text and any other language
                // left-to-right; this applies only on API 17 and above, where setTextDirection
                // exists.
                itemView.setTextDirection((Utils.getCurrentLanguage(context).equals(LanguageEnum.ARABIC_LANG)) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            }
            if (itemView != null) {
                itemView.setText(item.getTranslation_name());
                // Only real choices are made black; the placeholder keeps the layout's default
                // color.
                if (position > 0)
                    itemView.setTextColor(Color.parseColor("#000000"));
            }
        }
        return convertView;
    }

}
