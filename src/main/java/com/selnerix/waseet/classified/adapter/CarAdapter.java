/*
 * Spinner adapter for car brand categories that shows a brand icon beside the localized name. The
 * icon is found by building a drawable name from the category key and looking it up at runtime,
 * with a fallback to ic_others. Position 0 is a placeholder: it is zero-size in the open list, and
 * in the closed row it gets no icon and no black text. The parent view supplies the window token
 * for hiding the keyboard. setItems swaps the list read by every method.
 */
package com.selnerix.waseet.classified.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.CustomCheckedTextView;
import com.selnerix.waseet.classified.view.CustomTextView;

import java.util.List;

import room_database.entities.DBCategory;

public class CarAdapter extends ArrayAdapter<DBCategory> {

    private View parent;
    private Context context;
    private List<DBCategory> items;

    public CarAdapter(Context context, int textViewResourceId, List<DBCategory> objects, View parent) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.items = objects;
        this.parent = parent;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public DBCategory getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;
        if (position == 0) {

            // Hides the soft keyboard whenever the dropdown builds its first row.
            Utils.hideSoftKeyboard(context, this.parent.getWindowToken());
            // A zero-size empty layout keeps the first entry out of sight in the open list.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(0, 0);

            RelativeLayout relative = new RelativeLayout(context);
            view = relative;
            view.setLayoutParams(params);
            return view;
        } else {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.spinner_dropdown_row_car, null);
            DBCategory item = items.get(position);

            if (item != null) {
                ImageView brandIcon = view.findViewById(R.id.car_brand_icon);
                CustomCheckedTextView dropT = view.findViewById(R.id.dropdown_list_row);

                if (dropT != null) {

                    int idImg;

                    //Brands without an icon in the drawable folder fall back to the "others" icon
                    String mDrawableName = "ic_cars_logo_brand_" + (item.key.toLowerCase().replace(" ", "_").replace("-", "_"));

                    // Because the drawable is found by name at runtime, a brand icon is only used
                    // if a drawable with exactly that name is in the package.
                    int resId = context.getResources().getIdentifier(mDrawableName, "drawable", context.getPackageName());
                    if (resId == 0) { //resId will be 0 if such name is not found in drawable folder
                        idImg = R.drawable.ic_others;
                    } else
                        idImg = resId;

                    brandIcon.setImageDrawable(ContextCompat.getDrawable(context, idImg));

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // Arabic gives right-to-left text and any other language left-to-right.
                        dropT.setTextDirection(Utils.getCurrentLanguage(context).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
                    }

                    dropT.setText(Utils.getCurrentLanguage(context).equals(LanguageEnum.ARABIC_LANG) ? item.name_ar : item.name_en);
                }
            }
        }

        return view;
    }

    public List<DBCategory> getItems() {
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Row 0 is inflated fresh so it starts without the black text and brand icon set for later
        // rows.
        if (convertView == null || position == 0) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.spinner_row_car, null);

        }
        DBCategory item = items.get(position);
        if (item != null) {
            ImageView brandIcon = convertView.findViewById(R.id.car_brand_icon);
            CustomTextView text = convertView.findViewById(R.id.customSpinnerCarTextView);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                text.setTextDirection(Utils.getCurrentLanguage(context).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            }
            if (text != null) {
                text.setText(Utils.getCurrentLanguage(context).equals(LanguageEnum.ARABIC_LANG) ? item.name_ar : item.name_en);

                // The icon is set and made visible only for rows after the first, so the
                // placeholder keeps the layout's own icon state.
                if (position > 0) {   //Excluding the first item from list why?
                    text.setTextColor(Color.parseColor("#000000"));

                    int idImg;

                    // Uses the same naming rule as the dropdown, so the two must change together
                    // to keep the open and closed icons alike.
                    String mDrawableName = "ic_cars_logo_brand_" + (item.key.toLowerCase().replace(" ", "_").replace("-", "_"));
                    int resId = context.getResources().getIdentifier(mDrawableName, "drawable", context.getPackageName());
                    if (resId == 0) { //resId will be 0 if such name is not found in drawable folder
                        idImg = R.drawable.ic_others;
                    } else
                        idImg = resId;

                    brandIcon.setImageDrawable(ContextCompat.getDrawable(context, idImg));
                    brandIcon.setVisibility(View.VISIBLE);
                }

            }

        }

        return convertView;
    }

    /**
     * Only swaps the reference read by getCount, getItem and the views. The redraw is left alone.
     */
    public void setItems(List<DBCategory> items) {
        this.items = items;
    }

}
