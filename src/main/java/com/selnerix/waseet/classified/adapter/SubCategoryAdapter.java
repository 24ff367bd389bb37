/*
 * Supplies a spinner with rows for sub-categories stored as DBSubCategory entities, showing
 * name_ar when the app language is Arabic and name_en otherwise. Position 0 is a placeholder: in
 * the open dropdown it becomes a zero-size view. Building that row also hides the soft keyboard,
 * using the window token of the layout passed to the constructor. The closed spinner reuses
 * recycled rows and shows real choices in black.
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

import room_database.entities.DBSubCategory;

public class SubCategoryAdapter extends ArrayAdapter<DBSubCategory>  {
    /**
     * The final reference means the adapter keeps the same list for its whole life; there is no
     * setter to swap it.
     */
    private final List<DBSubCategory> items;
    private Context context;
    /**
     * This is used only for its window token when hiding the keyboard, and it is not the container
     * passed to the view methods.
     */
    private View parent;

    public SubCategoryAdapter(Context context, int resourceId, List<DBSubCategory> items, View parentLayout) {
        super(context, resourceId, items);
        this.context = context;
        this.items = items;
        this.parent = parentLayout;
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
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        //when start position => making it to 0 view
        if (position == 0) {
            // this.parent is the constructor's layout, because the method parameter named parent
            // hides the field; the keyboard is dismissed each time the dropdown builds its first
            // row.
            Utils.hideSoftKeyboard(context, this.parent.getWindowToken());
            ViewGroup.LayoutParams params = new AbsListView.LayoutParams(0, 0);
            View view = new CustomCheckedTextView(context);
            view.setLayoutParams(params);
            return view;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflaterView = inflater.inflate(R.layout.spinner_dropdown_row, null);
        // The language is read once per row and decides which name field is shown.
        LanguageEnum currentAppLanguage = Utils.getCurrentLanguage(context);
        CustomCheckedTextView itemView = null;
        itemView = (CustomCheckedTextView) inflaterView.findViewById(R.id.dropdown_list_row);
        if (itemView != null) {
            itemView.setTextColor(Color.parseColor("#000000"));
            itemView.setVisibility(View.VISIBLE);
            // Arabic shows name_ar; any other language shows name_en.
            if (currentAppLanguage.equals(LanguageEnum.ARABIC_LANG)) {
                itemView.setText(items.get(position).name_ar);
            } else {
                itemView.setText(items.get(position).name_en);
            }

        }
        return inflaterView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is offered, and position 0 is handled
        // the same way.
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.spinner_adapter_row, null);
        }
        String item = null;
        LanguageEnum currentAppLanguage = Utils.getCurrentLanguage(context);
        if (currentAppLanguage.equals(LanguageEnum.ARABIC_LANG)) {
            item = items.get(position).name_ar;
        } else {
            item = items.get(position).name_en;
        }
        // If the name for the current language is null, the row gets no text or direction update.
        if (item != null) {
            TextView itemView = (TextView) convertView.findViewById(R.id.title);
            // Text runs right-to-left for Arabic and left-to-right otherwise, only on API 17 and
            // above.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                itemView.setTextDirection((currentAppLanguage.equals(LanguageEnum.ARABIC_LANG)) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            }
            if (itemView != null) {
                itemView.setText(item);
                // Only real choices are made black; the placeholder at position 0 keeps the
                // layout's color.
                if (position > 0)
                    itemView.setTextColor(Color.parseColor("#000000"));
            }
        }
        return convertView;
    }

}
