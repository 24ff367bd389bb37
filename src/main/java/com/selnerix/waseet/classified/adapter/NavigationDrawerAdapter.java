/*
 * Supplies the rows of the navigation drawer from a list of NavigationItem and highlights the row
 * whose index was last passed to selectPosition. One row, at index 2 or 5 depending on
 * Utils.isNewFlow, uses a separate layout that shows the current country's icon. getView
 * re-inflates a recycled view whenever its layout kind does not match the row. While drawing index
 * 3, the adapter keeps part of that row as the hint view for callers of getHintView. Items can be
 * replaced one at a time or as a whole list.
 */
package com.selnerix.waseet.classified.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.uimodel.NavigationItem;
import com.selnerix.waseet.classified.utilities.Utils;

import java.util.List;

public class NavigationDrawerAdapter extends ArrayAdapter<NavigationItem> {
    /**
     * Starts at 0, so the first row is drawn as selected until selectPosition is called.
     */
    private int mSelectedPosition;
    private Context context;
    private List<NavigationItem> items;
    private List<NavigationItem> hiddenItems;
    View hintView;

    public NavigationDrawerAdapter(Context context, int resource, List<NavigationItem> objects) {
        super(context, resource, objects);
        this.context = context;
        this.items = objects;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NavigationItem getItem(int position) {
        return items.get(position);
    }

    public View getHintView() {
        return hintView;
    }

    public NavigationItem getItemAtIndex(int position) {
        return items.get(position);
    }

    public List<NavigationItem> getItems() {
        return items;
    }


    @Override
    public View getView(int position, View cnvtView, ViewGroup prnt) {
        int countryRowIndex = Utils.isNewFlow() ? 2 : 5;

        // A recycled view is reused only if it is the same kind, meaning it has
        // drawer_country_icon exactly when this position is the country row. For example, in the
        // old flow a plain drawer_row view offered for position 5 has no icon, so false != true
        // and a country row is inflated instead.
        if (cnvtView == null
                || (cnvtView.findViewById(R.id.drawer_country_icon) != null) != (position == countryRowIndex)) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (position == countryRowIndex) {
                cnvtView = inflater.inflate(R.layout.drawer_country_row, null);
            } else {
                cnvtView = inflater.inflate(R.layout.drawer_row, null);
            }
        }

        NavigationItem item = items.get(position);

        if (position == countryRowIndex) {
            ImageView imgCountry = cnvtView.findViewById(R.id.drawer_country_icon);
            imgCountry.setImageResource(Utils.getResourceForCountry(Utils.getCountryKey()));
        }

        // The drawer_row view inside row 3 is remembered for getHintView. It is set only when row
        // 3 is drawn, so it stays null until then.
        if (position == 3) {
            hintView = cnvtView.findViewById(R.id.drawer_row);
        }

        if (item != null) {
            TextView title = (TextView) cnvtView.findViewById(R.id.txtTitle);
            ImageView icon = (ImageView) cnvtView.findViewById(R.id.drawer_item_icon);
            if (title != null) {
                // Unselected rows get a transparent background, grey text and the normal icon
                // tinted with the inactive colour. The selected row gets a light grey background,
                // orange text and the selected icon. Both branches set every style because row
                // views are recycled.
                if (position != mSelectedPosition) {
                    cnvtView.setBackgroundColor(Color.TRANSPARENT);
                    title.setTextColor(Color.parseColor("#414141"));
                    icon.setImageResource(item.getDrawable());
                    icon.setColorFilter(ContextCompat.getColor(this.context, R.color.account_in_active_icon_tint));
                } else {
                    cnvtView.setBackgroundColor(Color.parseColor("#EAEAEA"));
                    title.setTextColor(title.getContext().getResources().getColor(android.R.color.holo_orange_dark));
                    icon.setImageResource(item.getSelectedDrawable());
                }
                title.setText(item.getText());
            }
        }
        return cnvtView;
    }

    public void selectPosition(int itemPosition) {
        //update item view
        mSelectedPosition = itemPosition;
        // Redraws every row so both the old and the new selection change their styling.
        notifyDataSetChanged();
    }

    /**
     * Replaces the item at position in the shared list and redraws. A position outside 0 to size-1
     * makes remove throw IndexOutOfBoundsException.
     */
    public void setItemAtIndex(int position, NavigationItem navigationItem) {
        items.remove(position);
        items.add(position, navigationItem);
        notifyDataSetChanged();
    }

    /**
     * Swaps the list used by getCount and getView without calling notifyDataSetChanged.
     */
    public void setItems(List<NavigationItem> objects) {
        this.items = objects;
    }

}
