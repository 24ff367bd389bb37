/*
 * Shows images in a selectable grid, with each cell loading its picture through Glide. When an
 * Image is marked selected, its cell is dimmed by a half-transparent overlay and shows a check
 * mark as its foreground. Child views are cached in a ViewHolder stored in the cell's tag.
 */
package com.selnerix.waseet.classified.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.uimodel.Image;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CustomImageSelectAdapter extends CustomGenericAdapter<Image> {

    public CustomImageSelectAdapter(Context context, ArrayList<Image> arrayList) {
        super(context, arrayList);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.grid_view_item_image_select, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = convertView.findViewById(R.id.image_view_image_select);
            viewHolder.view = convertView.findViewById(R.id.view_alpha);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.imageView.getLayoutParams().width = size;
        viewHolder.imageView.getLayoutParams().height = size;
        // The overlay view gets the image's size, so the dimming covers the whole cell.
        viewHolder.view.getLayoutParams().width = size;
        viewHolder.view.getLayoutParams().height = size;
        // Both branches set the alpha and the foreground, because a recycled cell may still show
        // the previous image's selection state. The cast requires the inflated root to be a
        // FrameLayout.
        if (arrayList.get(i).isSelected) {
            viewHolder.view.setAlpha(0.5F);
            ((FrameLayout)convertView).setForeground(ContextCompat.getDrawable(context, R.drawable.ic_done_white));
        } else {
            viewHolder.view.setAlpha(0.0F);
            ((FrameLayout)convertView).setForeground(null);
        }
        Glide.with(context).load(arrayList.get(i).path).placeholder(R.drawable.image_placeholder).into(viewHolder.imageView);
        return convertView;
    }

    private static class ViewHolder {
        public ImageView imageView;
        public View view;
    }
}
