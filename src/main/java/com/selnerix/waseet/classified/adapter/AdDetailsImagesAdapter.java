/*
 * Feeds a view pager one fresh image fragment per URL string in the list. Each fragment gets its
 * URL, its index, the zoom flag and the shared callbacks given to the constructor.
 */
package com.selnerix.waseet.classified.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selnerix.waseet.classified.callback.AdDetailsImageCallbacks;
import com.selnerix.waseet.classified.fragment.AdDetailsImageFragment;

import java.util.List;

public class AdDetailsImagesAdapter extends FragmentPagerAdapter {

    private List<String> images;
    private AdDetailsImageCallbacks callbacks;
    private boolean zoom = false;


    public AdDetailsImagesAdapter(FragmentManager fm, List<String> list, boolean zoom, AdDetailsImageCallbacks callbacks) {
        super(fm);
        images = list;
        this.callbacks = callbacks;
        this.zoom = zoom;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return images == null ? 0 : images.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call, so position must be below getCount.
        return AdDetailsImageFragment.newInstance(images.get(position), position, zoom, callbacks);
    }
}
