/*
 * Fills a list of home-screen rows, each pairing a title with an icon taken from a
 * ClassifiedHomeItem. Rows are inflated once and then reused through convertView. The list passed
 * in is kept and read directly by getCount and getView.
 */
package com.selnerix.waseet.classified.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.uimodel.ClassifiedHomeItem;

import java.util.List;

public class ClassifiedAdapter extends ArrayAdapter<ClassifiedHomeItem> {

    private Context context;
    private List<ClassifiedHomeItem> items;

    public ClassifiedAdapter(Context context, int layoutResourceId, List<ClassifiedHomeItem> items) {
        super(context, layoutResourceId, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is ever requested from it.
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;

        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.classified_home_row, null);
        }

        ClassifiedHomeItem de = items.get(position);

        // A null entry leaves the reused row showing whatever it held before.
        if (de != null) {

            TextView txtTitle = (TextView) row.findViewById(R.id.classified_home_txtTitle);
            ImageView imgIcon = (ImageView) row.findViewById(R.id.home_filter_icon);

            // Text and icon are set only when the inflated layout contains the title view.
            if (txtTitle != null) {

                txtTitle.setText(de.getText());
                imgIcon.setImageDrawable(de.getDrawable());

            }
        }

        return row;
    }

}
