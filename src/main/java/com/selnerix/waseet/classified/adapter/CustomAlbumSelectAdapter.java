/*
 * Shows photo albums in a grid. Each cell has a square cover image loaded by Glide, the album
 * name, and a small icon chosen from that name. Cells reuse their child views through a ViewHolder
 * kept in the view's tag. The list, inflater, context and size come from CustomGenericAdapter.
 */
package com.selnerix.waseet.classified.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.uimodel.Album;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CustomAlbumSelectAdapter extends CustomGenericAdapter<Album> {

    public CustomAlbumSelectAdapter(Context context, ArrayList<Album> arrayList) {
        super(context, arrayList);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.grid_view_item_album_select, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = convertView.findViewById(R.id.image_view_album_image);
            viewHolder.textView = convertView.findViewById(R.id.text_view_album_name);
            viewHolder.icon = convertView.findViewById(R.id.icon_imageView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Width and height are set on every bind, so a recycled cell also takes the current size.
        viewHolder.imageView.getLayoutParams().width = size;
        viewHolder.imageView.getLayoutParams().height = size;
        // Names equal to "camera", "cam" or "dicm", in any letter case, get the picture icon.
        // Every other name, including null, gets the folder icon.
        if (arrayList.get(i).name != null && (arrayList.get(i).name.equalsIgnoreCase("camera") || arrayList.get(i).name.equalsIgnoreCase("cam") || arrayList.get(i).name.equalsIgnoreCase("dicm"))){
            viewHolder.icon.setImageResource(R.drawable.ic_picture_system);
        }else {
            viewHolder.icon.setImageResource(R.drawable.ic_folder_system);
        }
        viewHolder.textView.setText(arrayList.get(i).name);
        // centerCrop fills the square cell and trims whatever part of the cover does not fit.
        Glide.with(context).load(arrayList.get(i).cover).placeholder(R.drawable.image_placeholder).centerCrop().into(viewHolder.imageView);
        return convertView;
    }

    private static class ViewHolder {
        public ImageView icon;
        public ImageView imageView;
        public TextView textView;
    }
}
