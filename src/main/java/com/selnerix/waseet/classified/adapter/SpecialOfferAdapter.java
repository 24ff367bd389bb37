package com.selnerix.waseet.classified.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selnerix.waseet.classified.fragment.SpecialOfferFragment;
import com.selnerix.waseet.classified.model.OfferListing;

import java.util.ArrayList;
import java.util.List;

/**
 * Special offers pages adapter class.
 *
 */

public class SpecialOfferAdapter extends SmartFragmentStatePagerAdapter {
    List<OfferListing> offerList = new ArrayList<>();

    /**
     * Constructor.
     *
     * @param fm fragment manager
     * @param context parent context
     * @param offerList array of data
     */
    public SpecialOfferAdapter(FragmentManager fm, Context context, ArrayList<OfferListing> offerList) {
        super(fm);
        this.offerList = offerList;
    }

    /**
     * Number of objects.
     *
     * @return integer value
     */
    @Override
    public int getCount() {
        // One page per offer, so an empty list gives no pages.
        return offerList.size();
    }

    /**
     * Fragment item.
     *
     * @return offer fragment
     */
    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment for each call, holding the offer at that position. Valid positions
        // run from 0 to getCount() - 1.
        return new SpecialOfferFragment(offerList.get(position));
    }


}
