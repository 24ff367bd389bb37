/*
 * Shows the home screen's main categories as RecyclerView rows, each with an icon and a title, and
 * routes a tap on a row by the item's short name. Offers open OffersActivity with the row title.
 * Daleel opens the URL from Utils.getDaleelURL in an external viewer. Every other category opens
 * FilterActivity with the short name as the filter type, started for result through MainActivity,
 * so the context must be a MainActivity for that branch.
 */
package com.selnerix.waseet.classified.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.activity.FilterActivity;
import com.selnerix.waseet.classified.activity.OffersActivity;
import com.selnerix.waseet.classified.uimodel.ClassifiedHomeItem;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.CustomTextView;

import java.util.List;

import main.MainActivity;

public class MainCategoriesRecycler extends RecyclerView.Adapter<MainCategoriesRecycler.ViewHolder>{

    private List<ClassifiedHomeItem> items;
    private Context context;

    public MainCategoriesRecycler(Context context, List<ClassifiedHomeItem> entries) {
        items = entries;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The bound item is stored on the holder because the click listener set in the constructor
        // reads it at tap time, so each tap acts on the row's current item.
        holder.item = items.get(position);

        holder.categoryTitle.setText(holder.item.getText());
        holder.categoryImage.setImageDrawable(holder.item.getDrawable());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but without attaching lets RecyclerView apply the row's layout
        // params and add the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.classified_home_row, parent, false);
        return new ViewHolder(view);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ClassifiedHomeItem item;

        private ImageView categoryImage;
        private CustomTextView categoryTitle;

        public ViewHolder(View itemView) {
            super(itemView);

            categoryTitle = (CustomTextView) itemView.findViewById(R.id.classified_home_txtTitle);
            categoryImage = (ImageView) itemView.findViewById(R.id.home_filter_icon);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Short names are matched ignoring case. Offers and daleel are handled here,
                    // and any other name falls through to the filter screen.
                    if(item.getShortName().equalsIgnoreCase("offers")){
                        String s = item.getText();
                        Intent intent = new Intent(context,OffersActivity.class);
                        intent.putExtra("title", s);
                        context.startActivity(intent);
                    }else if(item.getShortName().equalsIgnoreCase("daleel")){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Utils.getDaleelURL(context)));
                        context.startActivity(intent);
                    }else {
                        // FilterActivity.setCallback receives the context before launch. The
                        // result returns to MainActivity under request code 1.
                        FilterActivity.setCallback(context);
                        Intent i = new Intent(context, FilterActivity.class);
                        i.putExtra(FilterActivity.FILTER_TYPE_PARAM, item.getShortName());

                        ((MainActivity) context).startActivityForResult(i, 1);
                    }
                }
            });
        }
    }
}
