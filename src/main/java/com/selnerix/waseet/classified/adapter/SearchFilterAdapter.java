package com.selnerix.waseet.classified.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.uimodel.SearchFilterItem;

import java.util.List;

/**
 * Rows show a filter title and icon, reusing convertView when given.
 */
public class SearchFilterAdapter extends ArrayAdapter<SearchFilterItem> {
    private Context context;
    private List<SearchFilterItem> items;

    public SearchFilterAdapter(Context context, int textViewResourceId, List<SearchFilterItem> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        //Check to see if we can reuse a view before making a new one
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the row root's layout params from XML are not applied.
            view = layoutInflater.inflate(R.layout.search_filter_row, null);
        }

        //Grab a reference to the SearchFilterItem at the current position in the list
        SearchFilterItem searchFilterItem = items.get(position);

        //Make sure the item is not null
        if(searchFilterItem != null){
            //Grab a reference to the TextView and ImageView in the search row
            TextView title = view.findViewById(R.id.search_filter_txtTitle);
            // The icon is set only inside the title check below, so a row without a title view
            // gets no icon.
            ImageView icon = view.findViewById(R.id.search_filter_icon);

            //Make sure that the TextView is not null
            if(title != null){
                //Set the TextView and ImageView
                title.setText(searchFilterItem.getText());
                icon.setImageDrawable(searchFilterItem.getDrawable());
            }
        }

        return view;
    }
}
