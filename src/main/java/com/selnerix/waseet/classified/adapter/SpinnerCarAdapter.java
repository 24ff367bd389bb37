/*
 * Supplies a spinner of car brands, where each row shows the translated name and a brand logo
 * found by name among the app's drawables. Position 0 is a placeholder: it is a zero-size view in
 * the open dropdown, and in the closed spinner it shows its text with no logo or black color. The
 * logo name is built by lowercasing the brand name, turning spaces and hyphens into underscores
 * and adding the "ic_cars_logo_brand_" prefix. That name is looked up with
 * Resources.getIdentifier, with ic_others used when nothing matches. setItems swaps the list that
 * every method reads.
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
import com.selnerix.waseet.classified.database.dbModel.GenericFormSelectionModel;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.CustomCheckedTextView;
import com.selnerix.waseet.classified.view.CustomTextView;

import java.util.List;

public class SpinnerCarAdapter extends ArrayAdapter<GenericFormSelectionModel> {
    /**
     * This list backs getCount, getItem and both view methods; it starts as the list given to the
     * superclass, and setItems can replace it.
     */
    private List<GenericFormSelectionModel> items;

    private Context context;

    public SpinnerCarAdapter(Context context, int resourceId, List<GenericFormSelectionModel> items) {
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
        if (position == 0) {
            // A plain RelativeLayout sized 0 by 0 hides the placeholder in the open list.
            ViewGroup.LayoutParams params = new AbsListView.LayoutParams(0, 0);
            View view = new RelativeLayout(context);
            view.setLayoutParams(params);
            return view;
        } else {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Dropdown rows are inflated fresh each time, so convertView is not reused.
            View view = inflater.inflate(R.layout.spinner_dropdown_row_car, null);
            GenericFormSelectionModel item = items.get(position);
            if (item != null) {
                ImageView brandIcon = view.findViewById(R.id.car_brand_icon);
                CustomCheckedTextView itemView = null;
                itemView = (CustomCheckedTextView) view.findViewById(R.id.dropdown_list_row);
                if (itemView != null) {
                    // Brand logo drawable derived from the brand name, falling back to a generic icon
                    int id =
                            context.getResources().getIdentifier
                                    (
                                            "ic_cars_logo_brand_" + item.getName().toLowerCase().replace(" ", "_").replace("-", "_"),
                                            "drawable",
                                            context.getPackageName()
                                    );
                    // getIdentifier returns 0 when no drawable has that name. For example "Land
                    // Rover" becomes "ic_cars_logo_brand_land_rover" and "Mercedes-Benz" becomes
                    // "ic_cars_logo_brand_mercedes_benz"; if that resource is absent, the generic
                    // ic_others icon is shown.
                    id = (id != 0) ? id : R.drawable.ic_others;
                    brandIcon.setImageDrawable(ContextCompat.getDrawable(context, id));
                    // Arabic gives right-to-left text and any other language left-to-right; this
                    // runs only on API 17 and above, where setTextDirection exists.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        itemView.setTextDirection((Utils.getCurrentLanguage(context).equals(LanguageEnum.ARABIC_LANG)) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
                    }
                    itemView.setText(item.getTranslation_name());
                }
            }
            return view;
        }
    }

    /**
     * Getters and setters.
     */
    public List<GenericFormSelectionModel> getItems() {
        return items;
    }

    /**
     * Replaces the list read by getCount, getItem and the view methods. Nothing here notifies the
     * spinner to redraw.
     */
    public void setItems(List<GenericFormSelectionModel> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Position 0 always gets a fresh row, so the placeholder never inherits the logo or black
        // text that a recycled row had for a real choice.
        if(convertView == null || position == 0) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.spinner_row_car, null);
        }
        GenericFormSelectionModel item = items.get(position);
        if (item != null) {
            ImageView brandIcon = convertView.findViewById(R.id.car_brand_icon);
            CustomTextView itemView = (CustomTextView) convertView.findViewById(R.id.customSpinnerCarTextView);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                itemView.setTextDirection((Utils.getCurrentLanguage(context).equals(LanguageEnum.ARABIC_LANG)) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            }
            if (itemView != null) {
                itemView.setText(item.getTranslation_name());
                // Only real choices get black text and a logo; the placeholder shows text alone.
                if (position > 0) {
                    itemView.setTextColor(Color.parseColor("#000000"));
                    // This uses the same name-to-resource rule as the dropdown, so "BMW" looks up
                    // "ic_cars_logo_brand_bmw".
                    int id =
                            context.getResources().getIdentifier
                                    (
                                            "ic_cars_logo_brand_" + item.getName().toLowerCase().replace(" ", "_").replace("-", "_"),
                                            "drawable",
                                            context.getPackageName()
                                    );
                    id = (id != 0) ? id : R.drawable.ic_others;
                    brandIcon.setImageDrawable(ContextCompat.getDrawable(context, id));
                    // The icon is made visible only on this path, after a drawable has been set.
                    brandIcon.setVisibility(View.VISIBLE);
                }
            }
        }
        return convertView;
    }

}
