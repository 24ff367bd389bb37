/*
 * Shows one ad image in a page. newInstance packs the URL, index and zoom flag into the arguments
 * bundle, onCreate reads them back, and onCreateView loads the URL into the image with Glide. The
 * index becomes the image view's id, so a tap can report which image was pressed to the shared
 * static callbacks.
 */
package com.selnerix.waseet.classified.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selnerix.waseet.classified.callback.AdDetailsImageCallbacks;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class AdDetailsImageFragment extends Fragment {
    private static final String IMAGE_URL = "image_url";
    private static final String IMAGE_INDEX = "image_index";
    private static final String IMAGE_ZOOMABLE = "image_zoomable";

    private int imageIndex;
    private String imageUrl;
    private boolean imageZoomable;

    /**
     * Static, so every instance shares it. Each newInstance call overwrites it, and taps on any
     * existing fragment go to the callbacks passed last. It is not stored in the arguments, so it
     * is not restored with them.
     */
    public static AdDetailsImageCallbacks callbacks;

    public AdDetailsImageFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param imageUrl URL of the image to show.
     * @param imageIndex Index of the image, used as the view id.
     * @param imageZoomable Whether the image may be zoomed.
     * @return A new instance of fragment AdDetailsImageFragment.
     */
    public static AdDetailsImageFragment newInstance(String imageUrl, int imageIndex, boolean imageZoomable, AdDetailsImageCallbacks adDetailsImageCallbacks) {
        // Values go into the arguments bundle rather than fields so the framework can restore them
        // when it recreates the fragment through the empty constructor.
        AdDetailsImageFragment fragment = new AdDetailsImageFragment();
        Bundle args = new Bundle();
        args.putString(IMAGE_URL, imageUrl);
        args.putInt(IMAGE_INDEX, imageIndex);
        args.putBoolean(IMAGE_ZOOMABLE, imageZoomable);
        fragment.setArguments(args);
        callbacks = adDetailsImageCallbacks;
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only if the fragment was built without newInstance. The fields then
        // keep their defaults: null URL, index 0, not zoomable.
        if (getArguments() != null) {
            this.imageUrl = getArguments().getString(IMAGE_URL);
            this.imageIndex = getArguments().getInt(IMAGE_INDEX);
            this.imageZoomable = getArguments().getBoolean(IMAGE_ZOOMABLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(com.selnerix.waseet.R.layout.fragment_ad_details_image, container, false);

        ImageView imageView = view.findViewById(com.facebook.R.id.image);

        Log.d("IMAGE URL",imageUrl);

        Glide.with(imageView.getContext())
                .load(imageUrl).dontAnimate()
                .addListener(new RequestListener<Drawable>() {
                    // Both handlers return false, so Glide goes on to set the image or error state
                    // on the target as usual. The listener does nothing else.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(imageView);

        // The view id carries the index so the click handler below can recover it from the clicked
        // view. For example, the third image (index 2) reports 2.
        imageView.setId(imageIndex);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked at tap time, so taps are ignored while no callbacks are set.
                if(callbacks != null)
                    callbacks.onImageClicked(view.getId());
            }
        });

        return view;
    }
}
