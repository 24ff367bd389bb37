/*
 * Fills a RecyclerView with offer cards that show only an image, plus one trailing "more" cell.
 * Positions below the list size are type 2 cards and the slot after them is type 1, which
 * onCreateViewHolder inflates as a fixed square. Tapping a card opens OfferDetailActivity with the
 * offer id as text; tapping the trailing cell opens OffersActivity with the category set to "all".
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
import com.selnerix.waseet.classified.activity.OfferDetailActivity;
import com.selnerix.waseet.classified.activity.OffersActivity;
import com.selnerix.waseet.classified.model.HomePageItems;
import com.selnerix.waseet.classified.view.CustomTextView;
import com.bumptech.glide.Glide;

import java.util.List;

public class SpecialOfferItemsRecycler extends RecyclerView.Adapter<SpecialOfferItemsRecycler.ViewHolder> {
    /**
     * A null list yields no cells; otherwise each entry is one card, read as passed in.
     */
    private List<HomePageItems> items;

    private Context context;

    public SpecialOfferItemsRecycler(Context context, List<HomePageItems> items) {
        this.items = items;
        this.context = context;
    }

    // One extra trailing "more" cell after the items
    @Override
    public int getItemCount() {
        // An empty list gives only the more cell, and 2 offers give 3 cells.
        if (items == null)
            return 0;
        else
            return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 offers, positions 0 and 1 return 2 and position 2 returns 1; these must match the
        // cases in onCreateViewHolder.
        if(position < items.size()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if(viewType ==2) {
            holder.item = items.get(position);
            // Glide fetches the item's image in the background and places it into the card's
            // ImageView.
            Glide.with(context)
                    .load(holder.item.getImage())
                    .into(holder.image);
            holder.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, OfferDetailActivity.class);
                    // The id is turned into a String, so the detail screen gets a String extra
                    // under "offer_id".
                    i.putExtra("offer_id",String.valueOf(holder.item.getId()));
                    context.startActivity(i);
                }
            });
        } else {
            holder.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, OffersActivity.class);
                    // The trailing cell opens the offers list with the "category" extra set to
                    // "all".
                    i.putExtra("category","all");
                    context.startActivity(i);
                }
            });
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 1: {
                view = LayoutInflater.from(context)
                        .inflate(R.layout.special_more_row, null);
                // 100 dp in pixels, for example 200 px at density 2.0, is used as both sides of a
                // square for the more cell, since the null-root inflate gives it no size of its
                // own.
                int padding_in_px = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 100,
                        context.getResources().getDisplayMetrics());
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(padding_in_px, padding_in_px);
                view.setLayoutParams(lp);
                break;
            }
            case 2: {
                view = LayoutInflater.from(context)
                        .inflate(R.layout.special_offers_row, null);
                break;
            }
        }
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private View rowView;
        private CustomTextView title;
        private HomePageItems item;
        private ImageView image;

        public ViewHolder(View v){
            super(v);
            this.rowView = v;
            // The ImageView is the only view onBindViewHolder fills for a card.
            this.image = (ImageView) v.findViewById(R.id.image);
            this.title = (CustomTextView) v.findViewById(R.id.title);
        }
    }

}
