/*
 * Shows a list of spec items as key and value rows, inflated from ad_detail_list_row and stacked
 * in this LinearLayout. setDataList copies the items, clears the old rows and renders the new
 * ones.
 */
package com.selnerix.waseet.classified.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.model.AdDetailSpecsItem;

import java.util.ArrayList;
import java.util.List;

public class AdDetailView extends LinearLayout {

    private Context context;
    private List<AdDetailSpecsItem> dataList;

    public AdDetailView(Context context) {
        super(context);
        this.context = context;
    }

    private void renderData() {
       for (AdDetailSpecsItem item : dataList) {
           // Items with a null value or the literal text "null" get no row.
           if (item.getValue() == null || item.getValue().equals("null")) continue;
           // Inflating with no parent drops the row root's layout attributes, so addView gives the
           // row this layout's default parameters.
           ViewGroup row = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.ad_detail_list_row, null);
           RowHolder holder = new RowHolder(row);
           holder.AdDetailsItemKeyTV.setText(item.getKey());
           holder.AdDetailsItemValueTV.setText(item.getValue());
           addView(row);
       }
    }

    /**
     * A later call replaces the items and the rows shown.
     */
    public void setDataList(@NonNull List<AdDetailSpecsItem> dataList) {
        // Copying into its own list means later changes to the caller's list do not show until
        // setDataList is called again.
        if (this.dataList == null) this.dataList = new ArrayList<>();
        this.dataList.clear();
        this.dataList.addAll(dataList);
        removeAllViews();
        renderData();
    }

    public AdDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AdDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Looks up the key and value views once for each inflated row.
     */
    private class RowHolder {


        protected ViewGroup rootView;
        protected CustomTextView AdDetailsItemKeyTV;
        protected CustomTextView AdDetailsItemValueTV;
        public RowHolder(ViewGroup rowView) {
            this.rootView = rowView;
            AdDetailsItemKeyTV = (CustomTextView) rowView.findViewById(R.id.ad_details_item_key);
            AdDetailsItemValueTV = (CustomTextView) rowView.findViewById(R.id.ad_details_item_value);
        }

    }

}
