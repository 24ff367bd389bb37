/*
 * Shows picked ad images as square thumbnails followed by an "add" tile, up to 12 images. Each
 * cell's view id carries its meaning: an image index for a thumbnail and -1 for the add tile. The
 * shared click handler turns that id into a call on the hosting activity's
 * SelectPreviewImageCallbacks. setImages appends new images without duplicates and reSetImages
 * swaps the list; neither calls notifyDataSetChanged, so the caller refreshes the grid.
 */
package com.selnerix.waseet.classified.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.callback.SelectPreviewImageCallbacks;
import com.selnerix.waseet.classified.model.AdImageItem;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PreviewImagesAdapter extends BaseAdapter implements View.OnClickListener {

    List<AdImageItem> mImages;

    Activity mActivity;
    Handler handler = new Handler();
    SelectPreviewImageCallbacks callbacks;

    public PreviewImagesAdapter(Activity activity, List<AdImageItem> images) {
        super();
        mActivity = activity;
        mImages = images;

        // The activity must implement SelectPreviewImageCallbacks, otherwise this cast throws
        // during construction.
        callbacks = (SelectPreviewImageCallbacks) mActivity;
    }

    private boolean isImagesContainsThisImage(AdImageItem image) {
        for (AdImageItem tempImage : mImages)

            if (tempImage.getImageUrl().equalsIgnoreCase(image.getImageUrl()))
                return true;


        return false;
    }

    @Override
    public int getCount() {
        if (mImages != null) {
            // At 12 images the add tile is dropped; below that one extra cell is added. For
            // example, 5 images give 6 cells with the add tile at position 5, and a null list
            // gives only the add tile.
            if (mImages.size() == 12) {
                return 12;
            }

            return mImages.size() + 1;
        }

        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public List<AdImageItem> getImages() {
        return mImages;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call; convertView is never reused.
        View itemView = ((LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.preview_gallery_image_item, parent,
                false);

        ImageView imageView = itemView.findViewById(R.id.image);

        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Each thumbnail side is a sixth of the screen width less 40 px, for example (1080 - 40) /
        // 6 = 173 px.
        int width = size.x - 40;

        imageView.getLayoutParams().height = width / 6;
        imageView.getLayoutParams().width = width / 6;
        imageView.requestLayout();

        if (mImages == null || position == mImages.size()) {

            if (mImages == null || mImages.size() != 12) {
                // The id -1 marks the add tile for onClick.
                itemView.setId(-1);
                imageView.setImageResource(R.drawable.ic_add_image);
                itemView.setOnClickListener(this);
                imageView.setImageResource(R.drawable.ic_add_image);
            }
        } else {
            try {

                Glide.with(mActivity)
                        .load(mImages.get(position)
                                .getImageUrl())

                        .into(imageView);

            } catch (ArrayIndexOutOfBoundsException e) {
                notifyDataSetChanged();
            }
            // The position becomes the view id, which onClick passes back as the selected image
            // index.
            itemView.setId(position);
            itemView.setOnClickListener(this);
        }

        return itemView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != -1) {
            callbacks.onImageSelect(v.getId());
        } else {
            callbacks.openDialogToSelectImage();
        }
    }

    public void reSetImages(List<AdImageItem> images) {
        mImages = images;

    }

    public void setImages(List<AdImageItem> images) {
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
        // Each accepted image is added before the next one is checked, so duplicates inside the
        // incoming list are dropped as well.
        for (AdImageItem image : images)
            if (!isImagesContainsThisImage(image))
                mImages.add(image);
    }
}
