/*
 * Supplies the two fixed rows of the image source dialog, each an icon with a label, chosen purely
 * by position.
 */
package com.selnerix.waseet.classified.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnerix.waseet.R;

/**
 * Adapter for the image selection dialog: gallery or camera.
 */
public class SelectImageDialogAdapter extends BaseAdapter {
    private Context context;

    public SelectImageDialogAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Always two rows: position 0 is the gallery and 1 is the camera.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        // No item objects or ids are provided, so click handlers must go by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call; convertView is not reused.
        View item = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.image_selection_dialog_item, parent, false);

        ImageView image = item.findViewById(R.id.selection_image);
        TextView text = item.findViewById(R.id.selection_text);

        // Any position other than 0 gets the camera icon and label.
        image.setImageResource((position == 0 ? R.drawable.ic_gallery : R.drawable.ic_camera));
        text.setText((position == 0 ?
                context.getString(R.string.label_photo_gallery) :
                context.getString(R.string.label_camera)));

        return item;
    }
}
