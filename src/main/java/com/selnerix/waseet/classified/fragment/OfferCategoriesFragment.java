package com.selnerix.waseet.classified.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.adapter.OfferAdapter;
import com.selnerix.waseet.classified.callback.OfferCategoriesCallback;
import com.selnerix.waseet.classified.tracking.GoogleAnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import room_database.entities.DBCategory;
import room_database.room_helpers.CountryHelper;

// Navigation drawer.
public class OfferCategoriesFragment extends Fragment{

    /**
     * A reference to the Fragment's hosting {@link DrawerLayout}.
     */
    private DrawerLayout mDrawerLayout;

    /**
     * A reference to the {@link ActionBarDrawerToggle} that handles
     * the "open/close drawer" animation.
     */
    private ActionBarDrawerToggle mActionBarDrawerToggle;
    /**
     * A reference to the fragment's container view in the hosting activity's layout.
     */
    private View mFragmentContainerView;
    private ListView mListView;
    private ListAdapter mAdapter;
    private OfferCategoriesCallback callback;
    private List<DBCategory> categories;

    public static OfferCategoriesFragment newInstance() {
        OfferCategoriesFragment fragment = new OfferCategoriesFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }


    /**
     * Runs from the async category query. It needs onCreateView to have created mListView and
     * categories first. Each call swaps in a new OfferAdapter.
     */
    public void categoriesDataReady(List<DBCategory> allCategories){
        // Clicks index this list, so it must hold the same items, in the same order, as the
        // adapter.
        categories.clear();
        categories.addAll(allCategories);
        mAdapter = new OfferAdapter(getActivity(), R.id.filter_txtTitle, allCategories);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Only works after setup, because mDrawerLayout is null before then. isDrawerOpen checks for
     * that; openDrawer and closeDrawer do not.
     */
    public void closeDrawer() {
        mDrawerLayout.closeDrawer(mFragmentContainerView);

    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public boolean isDrawerOpen() {
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host activity must implement OfferCategoriesCallback, or this cast throws
        // ClassCastException.
        callback = (OfferCategoriesCallback) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_offer_categories, container, false);
        mListView = (ListView) rootView.findViewById(R.id.filter_list);

        categories = new ArrayList<>();

        CountryHelper countryHelper = new CountryHelper(getContext());
        // Loads the categories under the main key "offers". The result replaces the list through
        // categoriesDataReady.
        countryHelper.getMainCategoryHelper().getCategoriesByMainCategoryKeyAsync("offers", new CountryHelper.OnFinishCategoryQuery() {
            @Override
            public void onFinish(List<DBCategory> categories) {
                categoriesDataReady(categories);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // If callback is still unset, it is taken again from the hosting activity.
                if (callback == null) {
                    callback = (OfferCategoriesCallback) getActivity();
                }
                // The cast needs the list's adapter to be an OfferAdapter. categoriesDataReady
                // always installs one.
                callback.selectOfferCategory(categories.get(position));
                ((OfferAdapter) mListView.getAdapter()).selectPosition(position);
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is tracked on every resume, not only on first display.
        GoogleAnalyticsTracker mGoogleAnalyticsTracker = GoogleAnalyticsTracker.getInstance(getActivity().getApplication());
        mGoogleAnalyticsTracker.trackScreen("Categories Screen");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void openDrawer() {
        mDrawerLayout.openDrawer(mFragmentContainerView);
    }

    /**
     * This only stores the reference; the ListView keeps its own adapter. The next
     * categoriesDataReady overwrites it.
     */
    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Users of this fragment must call this method to set up the navigation drawer interactions.
     *
     * @param fragmentId   The android:id of this fragment in its activity's layout.
     * @param drawerLayout The DrawerLayout containing this fragment's UI.
     */
    public void setup(int fragmentId, DrawerLayout drawerLayout, Toolbar mTopToolbar) {
        // fragmentId must resolve to a direct child of drawerLayout, because its layout params are
        // cast to DrawerLayout.LayoutParams.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        // Adjust the DrawerLayout to leave BUFFER to the end of the screen
        DrawerLayout.LayoutParams lp = (DrawerLayout.LayoutParams) mFragmentContainerView.getLayoutParams();

        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        // 56dp converted to pixels. At density 3.0 that is 168px, so on a 1080px-wide display the
        // drawer is 912px wide.
        int BUFFER = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());

        lp.width = outMetrics.widthPixels - BUFFER;
        mFragmentContainerView.setLayoutParams(lp);

        // ActionBarDrawerToggle ties together the the proper interactions
        // between the navigation drawer and the action bar app icon.
        mDrawerLayout.setStatusBarBackgroundColor(getResources().getColor(android.R.color.background_light));
        mActionBarDrawerToggle = new ActionBarDrawerToggle(
                getActivity(),                    /* host Activity */
                mDrawerLayout,                    /* DrawerLayout object */
                mTopToolbar,
                R.string.navigation_drawer_open,  /* "open drawer" description for accessibility */
                R.string.navigation_drawer_close  /* "close drawer" description for accessibility */
        ) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // The drawer listener and the delayed runnables below can fire after the fragment
                // is detached. By then the activity may be gone.
                if (!isAdded()) {
                    return;
                }
                getActivity().supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }


            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (!isAdded()) {
                    return;
                }

                getActivity().supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
                mDrawerLayout.bringToFront();
            }

            /**
             * When a drawer's position changes, the active drawer will dispatch a call to
             * {@link DrawerLayout.DrawerListener#onDrawerSlide(View, float)}. This will
             * only be called if the mDrawerLayout is in an unlocked state.
             *
             * @param drawerView The child view that was moved
             * @param slideOffset The new offset of this drawer within its range, from 0-1
             */
            @Override
            public void onDrawerSlide(final View drawerView, final float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Every slide event posts its own runnable for 250ms later, so one drag queues
                // many of them. Each re-runs the opened or closed handling depending on whether
                // the offset passed the halfway point.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (slideOffset > 0.5) {
                            onDrawerOpened(drawerView);
                        } else {
                            onDrawerClosed(drawerView);
                        }
                    }
                }, 250);
            }
        };
        // The drawer icon is hidden, and the toolbar's navigation button finishes the activity
        // instead of toggling the drawer.
        mActionBarDrawerToggle.setDrawerIndicatorEnabled(false);
        mActionBarDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });


        // Defer code dependent on restoration of previous instance state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the toggle syncs after the drawer's restored open or closed state has
                // been applied.
                mActionBarDrawerToggle.syncState();
            }
        });

        mDrawerLayout.addDrawerListener(mActionBarDrawerToggle);
    }
}
