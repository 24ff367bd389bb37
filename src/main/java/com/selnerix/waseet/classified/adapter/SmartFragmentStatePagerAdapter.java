/*
 * Extends the state-saving fragment pager so callers can reach the live fragment at a given page.
 * instantiateItem records each fragment by position and destroyItem drops it. The map therefore
 * holds only pages that currently exist.
 */
package com.selnerix.waseet.classified.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class SmartFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    // Sparse array to keep track of registered fragments in memory
    private SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

    public SmartFragmentStatePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    // Remove a no longer used page from the ViewPager adapter
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(int position) {
        // Returns null for a page that is not instantiated, such as one destroyed after the pager
        // moved away from it.
        return registeredFragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // super returns either the fragment already held for this position or a newly created one;
        // both are recorded, so lookups work in either case.
        registeredFragments.put(position, fragment);
        return fragment;
    }
}
