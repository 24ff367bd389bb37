/*
 * Binds a list of main categories to a spinner and shows each entry's English or Arabic name
 * according to the current app language. The entry at index 0 acts as a hint. getView shows it in
 * the closed spinner in the layout's own text colour, while getDropDownView returns a zero-size
 * view for it so it is never offered as a choice. The count and the items come from the adapter's
 * own list field, which setItems can replace.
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

import androidx.annotation.NonNull;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.CustomCheckedTextView;
import com.selnerix.waseet.classified.view.CustomTextView;

import java.util.List;

import room_database.entities.DBMainCategory;

public class MainCategoryAdapter extends ArrayAdapter<DBMainCategory>
{
    Context context;
    /**
     * The list that getCount, getItem and both view methods read. It may be null.
     */
    List<DBMainCategory> objects;

    public MainCategoryAdapter(Context context, int resource, List<DBMainCategory> objects)
    {
        super(context, resource, objects);
        this.context = context;
        this.objects = objects;
    }

    @Override
    public int getCount()
    {
        // A null list gives an empty spinner, so neither view method is asked for a row.
        return this.objects == null ? 0 : this.objects.size();
    }

    @Override
    public DBMainCategory getItem(int position)
    {
        return this.objects.get(position);
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt)
    {

        // The first entry is a hint and is hidden in the dropdown
        if (position == 0)
        {
            // A 0 by 0 size keeps the hint row from taking any space in the popup.
            final AbsListView.LayoutParams params = new AbsListView.LayoutParams(0, 0);
            CustomCheckedTextView textView = new CustomCheckedTextView(context);
            textView.setLayoutParams(params);
            return textView;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, so cnvtView is not reused for dropdown rows.
        View row = inflater.inflate(R.layout.spinner_dropdown_row, null);

        DBMainCategory item = objects.get(position);
        if (item != null)
        {
            CustomCheckedTextView dropdownItem = (CustomCheckedTextView) row.findViewById(R.id.dropdown_list_row);
            if (dropdownItem != null)
            {
                dropdownItem.setVisibility(View.VISIBLE);

                // Only the exact code "en" selects the English name. Any other language code shows
                // the Arabic name.
                if (Utils.getCurrentLanguageAsString(context).equals("en"))
                {
                    dropdownItem.setText(item.nameEn);
                } else
                {
                    dropdownItem.setText(item.nameAr);
                }
            }
        }

        return row;
    }

    /**
     * Returns the same list object the adapter reads, so changes to it show up on the next redraw.
     */
    public List<DBMainCategory> getItems()
    {
        return objects;
    }


    @Override

    @NonNull
    public View getView(int position, View cnvtView, ViewGroup prnt)
    {

        if (cnvtView == null)
        {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            cnvtView = inflater.inflate(R.layout.spinner_row, null);
        }

        DBMainCategory item = objects.get(position);
        if (item != null)
        {
            CustomTextView spinnerItem = (CustomTextView) cnvtView.findViewById(R.id.customSpinnerTextView);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                // Arabic is laid out right to left and every other language left to right.
                // setTextDirection exists only from API 17, which is why the version check is
                // there.
                spinnerItem.setTextDirection(Utils.getCurrentLanguage(context).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            }
            if (spinnerItem != null)
            {

                if (Utils.getCurrentLanguageAsString(context).equals("en"))
                {
                    spinnerItem.setText(item.nameEn);
                } else
                {
                    spinnerItem.setText(item.nameAr);
                }
                // Real categories are drawn black. The hint at position 0 keeps the colour from
                // the spinner_row layout, so it looks different from a chosen value.
                if (position > 0)
                {
                    spinnerItem.setTextColor(Color.parseColor("#000000"));
                }
            }
        }

        return cnvtView;
    }

    /**
     * Replaces the list read by getCount and the view methods but does not call
     * notifyDataSetChanged itself.
     */
    public void setItems(List<DBMainCategory> objects)
    {
        this.objects = objects;
    }

}
