/*
 * Fills a horizontal RecyclerView with ad cards that show price, currency and an image, followed
 * by one extra "more" cell. getItemCount adds one slot to the list size, and getItemViewType marks
 * positions inside the list as type 2 and the slot after them as type 1. onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder either fills a card or wires the trailing
 * cell. Tapping a card opens AdDetailActivity with the ad's id; tapping the trailing cell opens
 * AdListingActivity with filter extras chosen by the type given to the constructor.
 */
package com.selnerix.waseet.classified.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.activity.AdDetailActivity;
import com.selnerix.waseet.classified.activity.AdListingActivity;
import com.selnerix.waseet.classified.model.HomePageItems;
import com.selnerix.waseet.classified.view.CustomTextView;
import com.bumptech.glide.Glide;

import java.util.List;

public class SpecialItemsRecycler extends RecyclerView.Adapter<SpecialItemsRecycler.ViewHolder> {
    /**
     * Positions 0 to size-1 map straight onto this list, and position size is the "more" cell; the
     * list is kept as passed in, so changes made to it elsewhere show up on the next bind.
     */
    private List<HomePageItems> items;

    private Context context;

    /**
     * Chooses where the trailing cell leads: 1 is cars, 2 is real estate for sale, 3 is real
     * estate for rent, and any other value is general classifieds.
     */
    private int type;

    public SpecialItemsRecycler(Context context, List<HomePageItems> items, int type) {
        this.items = items;
        this.context = context;
        this.type = type;
    }

    // One extra trailing "more" cell after the items
    @Override
    public int getItemCount() {
        // A null list gives no cells at all, not even the trailing one; an empty list gives just
        // the trailing cell, and 5 items give 6 cells.
        if (items == null)
            return 0;
        else
            return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items, positions 0 to 2 return 2 (card) and position 3 returns 1 (more cell);
        // these codes must match the cases in onCreateViewHolder.
        if(position < items.size()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        if(viewType ==2) {
            // The listener reads viewHolder.item when it is clicked, not when it is set, so a tap
            // always uses the item most recently bound to this holder.
            viewHolder.item = items.get(position);
            viewHolder.currency.setText(viewHolder.item.getCurrency());
            viewHolder.price.setText(viewHolder.item.getPrice());
            // Glide loads the image URL or path from the item in the background and sets it on the
            // card's ImageView when it is ready.
            Glide.with(context)
                    .load(viewHolder.item.getImage())
                    .into(viewHolder.image);
            viewHolder.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, AdDetailActivity.class);
                    // The detail screen expects the ad id under the "ad_id" extra.
                    i.putExtra("ad_id",viewHolder.item.getId());
                    context.startActivity(i);
                }
            });
        } else {
            // Every branch opens AdListingActivity with sub-category "all" and from_search false;
            // only filter_type and filter_category change with the type.
            if (type == 1) {
                viewHolder.rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(context, AdListingActivity.class);
                        i.putExtra("filter_type","cars");
                        i.putExtra("filter_category","all");
                        i.putExtra("filter_sub_category", "all");
                        i.putExtra("from_search",false);
                        context.startActivity(i);
                    }
                });
            } else if (type == 2) {
                viewHolder.rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(context, AdListingActivity.class);
                        i.putExtra("filter_type","real_estate/sale");
                        i.putExtra("filter_category", "sale");
                        i.putExtra("filter_sub_category", "all");
                        i.putExtra("from_search",false);
                        context.startActivity(i);
                    }
                });
            } else if (type == 3) {
                viewHolder.rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(context, AdListingActivity.class);
                        i.putExtra("filter_type", "real_estate/rent");
                        i.putExtra("filter_category", "rent");
                        i.putExtra("filter_sub_category", "all");
                        i.putExtra("from_search",false);
                        context.startActivity(i);
                    }
                });
            } else {
                // Any type other than 1, 2 or 3, such as 0 or 4, leads to classifieds.
                viewHolder.rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(context, AdListingActivity.class);
                        i.putExtra("filter_type", "classifieds");
                        i.putExtra("filter_category", "all");
                        i.putExtra("filter_sub_category", "all");
                        i.putExtra("from_search",false);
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
                // Inflating with a null root ignores the layout's own root size, which is why
                // explicit layout params are set just below.
                view = LayoutInflater.from(context)
                        .inflate(R.layout.special_more_row, null);
                // Converts 100 dp to pixels for the current screen; at density 2.0 this is 200 px,
                // used for both width and height, so the "more" cell is a fixed square.
                int padding_in_px = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 100,
                        context.getResources().getDisplayMetrics());
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(padding_in_px, padding_in_px);
                view.setLayoutParams(lp);
                break;
            }
            case 2: {
                // The card layout is inflated without a parent and gets no explicit size here.
                view = LayoutInflater.from(context)
                        .inflate(R.layout.special_row, null);
                break;
            }
        }
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private View rowView;
        private CustomTextView price, currency;
        private HomePageItems item;
        private ImageView image;

        /**
         * The views are looked up once per holder. findViewById returns null for any id the
         * inflated layout lacks, and onBindViewHolder reads these fields only for cards.
         */
        public ViewHolder(View v){
            super(v);
            this.rowView = v;
            this.price = (CustomTextView) v.findViewById(R.id.price);
            this.currency = (CustomTextView) v.findViewById(R.id.currency);
            this.image = (ImageView) v.findViewById(R.id.image);
        }
    }

}
