/*
 * Adapter that shows the picked images as square Glide thumbnails loaded from their paths. Clicks
 * go back to the hosting activity through SelectPreviewImageCallbacks. setImages merges new images
 * into the list by path, so the same file is not shown twice.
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
import com.selnerix.waseet.classified.uimodel.Image;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CameraPreviewAdapter extends BaseAdapter implements View.OnClickListener {


    /**
     * The activity doubles as the callback target and as the source of the display size used for
     * thumbnail sizing.
     */
    Activity mActivity;
    List<Image> mImages;
    SelectPreviewImageCallbacks callbacks;


    Handler handler = new Handler();

    public CameraPreviewAdapter(Activity activity, List<Image> images) {
        mActivity = activity;
        mImages = images;

        // Throws ClassCastException if the activity does not implement
        // SelectPreviewImageCallbacks.
        callbacks = (SelectPreviewImageCallbacks) activity;
    }

    /**
     * Linear scan comparing paths without regard to case, so "/Pic.JPG" and "/pic.jpg" count as
     * the same image.
     */
    private boolean isImagesContainsThisImage(Image image) {
        for (Image img :
                mImages) {
            if (img.path.equalsIgnoreCase(image.path)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    public List<Image> getImages() {
        return mImages;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View itemView = inflater.inflate(R.layout.preview_gallery_image_item,
                parent, false);


        ImageView mImageView = (ImageView) itemView.findViewById(R.id.image);

        // display image
        // *** Setting Imageview  dimensions and Glide loading now ***
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // The screen width less 30 px is split into six equal squares. For example, a 1080 px wide
        // screen gives (1080 - 30) / 6 = 175 px per side.
        int layoutSize = (point.x - 30) / 6;

        mImageView.getLayoutParams().height = layoutSize;
        mImageView.getLayoutParams().width = layoutSize;
        mImageView.requestLayout();

        Glide.with(mActivity).load(mImages.get(position).path
        ).into(mImageView);

        // The position is stored as the view id so that onClick can recover which image was
        // tapped.
        itemView.setId(position);
        itemView.setOnClickListener(this);

        return itemView;
    }

    /*
    A view with a valid id selects that image; otherwise the dialog to pick an image is opened
     */
    @Override
    public void onClick(View view) {
        // Views built by getView carry their position, which is never -1, so they always take the
        // select branch.
        if (view.getId() != -1) {
            callbacks.onImageSelect(view.getId());
        } else {
            callbacks.openDialogToSelectImage();
        }
    }

    /**
     * Appends only images whose path is not yet present. The check runs against the growing list,
     * so duplicates inside imagesSet are also dropped. The adapter is not notified here, and a
     * null imagesSet throws.
     */
    public void setImages(List<Image> imagesSet) {
        if (mImages == null)
            mImages = new ArrayList<>();

        // an image that is already in this list should not be added again
        // cause it adds the same image twice in the list
        for (Image image :
                imagesSet) {
            if (!isImagesContainsThisImage(image))
                mImages.add(image);
        }

    }

}
