/*
 * Fills a RecyclerView with job ad cards that show only a title, followed by one trailing "more"
 * cell. Positions inside the list are view type 2 and the slot after the last item is type 1;
 * onCreateViewHolder inflates either a card or a fixed-size square for the more cell.
 * onBindViewHolder sets a card's title and makes a tap open AdDetailActivity with the ad id, or
 * makes the trailing cell open AdListingActivity for jobs. The constructor's type picks wanted
 * jobs (1) or available jobs (any other value).
 */
package com.selnerix.waseet.classified.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.activity.AdDetailActivity;
import com.selnerix.waseet.classified.activity.AdListingActivity;
import com.selnerix.waseet.classified.model.HomePageItems;
import com.selnerix.waseet.classified.view.CustomTextView;

import java.util.List;

public class SpecialJobsItemsRecycler extends RecyclerView.Adapter<SpecialJobsItemsRecycler.ViewHolder> {
    private List<HomePageItems> items;
    private Context context;
    /**
     * A value of 1 sends the trailing cell to wanted jobs; every other value sends it to available
     * jobs.
     */
    private int type;

    public SpecialJobsItemsRecycler(Context context, List<HomePageItems> items, int type) {
        this.items = items;
        this.context = context;
        this.type = type;
    }

    // One extra trailing "more" cell after the items
    @Override
    public int getItemCount() {
        // A null list gives no cells, an empty list gives only the trailing cell, and 4 items give
        // 5 cells.
        if (items == null)
            return 0;
        else
            return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 items, positions 0 to 3 are cards (2) and position 4 is the more cell (1); these
        // codes must match the cases in onCreateViewHolder.
        if(position < items.size()) {
            return 2;
        } else {
            return 1;
        }
    }
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 2) {
            // The click listener reads viewHolder.item when tapped, so it uses whichever item was
            // bound to this holder last.
            viewHolder.item = items.get(position);
            viewHolder.title.setText(viewHolder.item.getTitle());
            viewHolder.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, AdDetailActivity.class);
                    // The ad id goes under "ad_id", the key the detail screen reads.
                    i.putExtra("ad_id", viewHolder.item.getId());
                    context.startActivity(i);
                }
            });
        } else {
            // filter_type carries the path "jobs/wanted" and filter_category repeats its last
            // part; sub-category stays "all" and from_search false in both branches.
            if (type == 1) {
                viewHolder.rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(context, AdListingActivity.class);
                        i.putExtra("filter_type", "jobs/wanted");
                        i.putExtra("filter_category", "wanted");
                        i.putExtra("filter_sub_category", "all");
                        i.putExtra("from_search", false);
                        context.startActivity(i);
                    }
                });
            } else {
                viewHolder.rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(context, AdListingActivity.class);
                        i.putExtra("filter_type", "jobs/available");
                        i.putExtra("filter_category", "available");
                        i.putExtra("filter_sub_category", "all");
                        i.putExtra("from_search", false);
                        context.startActivity(i);
                    }
                });
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 1: {
                view = LayoutInflater.from(context)
                        .inflate(R.layout.special_more_row, null);
                // 100 dp in pixels, such as 300 px at density 3.0, is used as both width and
                // height, so the more cell is a fixed square; the null-root inflate above leaves
                // the layout without its own size.
                int padding_in_px = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 100,
                        context.getResources().getDisplayMetrics());
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(padding_in_px, padding_in_px);
                view.setLayoutParams(lp);

                break;
            }
            case 2: {
                // Job cards use their own layout, which holds the title view found in the holder.
                view = LayoutInflater.from(context)
                        .inflate(R.layout.special_job_row, null);
                break;
            }
        }
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private View rowView;
        private CustomTextView title;
        private HomePageItems item;

        /**
         * findViewById returns null for the title if the inflated layout has no such id; only card
         * binding uses it.
         */
        public ViewHolder(View v){
            super(v);
            this.rowView = v;
            this.title = (CustomTextView) v.findViewById(R.id.title);
        }
    }

}
