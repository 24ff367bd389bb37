/*
 * Shows one level of the category tree for a filter type given at creation, and opens the ad
 * listing for the row the user taps. newInstance stores the type string and onCreate reads it.
 * onViewCreated then uses it to start an asynchronous query for either main categories or
 * sub-categories. The query callback refills the matching list and installs a new adapter on the
 * ListView. isMainCategory, set by whichever data method ran last, tells the click listener which
 * list, adapter cast and key mapping to apply. The listener then starts the listing screen for a
 * result.
 */
package com.selnerix.waseet.classified.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.activity.AdListingActivity;
import com.selnerix.waseet.classified.adapter.FilterCategoryAdapter;
import com.selnerix.waseet.classified.adapter.FilterSubCategoryAdapter;
import com.selnerix.waseet.classified.tracking.GoogleAnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import room_database.entities.DBCategory;
import room_database.entities.DBSubCategory;
import room_database.room_helpers.CountryHelper;

public class FilterFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the filter type and onCreate reads it back.
     */
    private static String FILTER_TYPE_PARAM = "filter_type";

    /**
     * Filter type such as "cars" or "jobs/wanted". It selects both the query run in onViewCreated
     * and the category key sent when a row is tapped.
     */
    private String mType;
    private ListView mListView;
    /**
     * True after categoriesDataReady and false after subCategoriesDataReady. The click listener
     * branches on it.
     */
    private boolean isMainCategory;
    private ListAdapter mAdapter;
    private boolean isSubCategoryFragmentExist = false;
    /**
     * These list instances back the adapters. The data methods clear and refill them rather than
     * replacing them, so a ListView position indexes straight into the list that was loaded last.
     */
    private List<DBCategory> categories = new ArrayList<>();
    private List<DBSubCategory> subCategories = new ArrayList<>();

    public FilterFragment() {
    }

    /**
     * Use this factory rather than the empty constructor. onCreate calls getArguments().getString
     * without a null check, so a fragment created without arguments fails there.
     */
    public static FilterFragment newInstance(String type) {
        FilterFragment fragment = new FilterFragment();
        Bundle args = new Bundle();
        args.putString(FILTER_TYPE_PARAM, type);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupListeners() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A main category row opens the listing with the row's key as the category and
                // "all" as the sub-category.
                if (isMainCategory) { // main categories case
                    FilterCategoryAdapter adapter = (FilterCategoryAdapter) mListView.getAdapter();
                    adapter.selectPosition(position);
                    openCategory(categories.get(position).key, "all");
                } else { // sub categories case
                    FilterSubCategoryAdapter adapter = (FilterSubCategoryAdapter) mListView.getAdapter();
                    adapter.selectPosition(position);
                    // The category sent is the part of mType after the slash. For example,
                    // "jobs/wanted" with a row keyed k opens category "wanted" with sub-category
                    // k. A type other than these four opens nothing.
                    switch (mType) {
                        case "real_estate/rent":
                            openCategory("rent", subCategories.get(position).key);
                            break;

                        case "real_estate/sale":
                            openCategory("sale", subCategories.get(position).key);
                            break;

                        case "jobs/available":
                            openCategory("available", subCategories.get(position).key);
                            break;

                        case "jobs/wanted":
                            openCategory("wanted", subCategories.get(position).key);
                            break;
                    }
                }
            }
        });
    }

    private void setupViews(View view) {
        mListView = (ListView) view.findViewById(R.id.filter_list);
    }

    /**
     * Called from the query callback. It copies the result into the existing list and swaps in a
     * FilterCategoryAdapter, which matches the listener's cast. It relies on mListView having been
     * set in onCreateView.
     */
    public void categoriesDataReady(List<DBCategory> categories) {
        isMainCategory = true;
        this.categories.clear();
        this.categories.addAll(categories);
        FilterCategoryAdapter adapter = new FilterCategoryAdapter(getActivity(), R.id.filter_txtTitle, this.categories, mType);
        mAdapter = adapter;
        mListView.setAdapter(adapter);
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getString(FILTER_TYPE_PARAM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View layout = inflater.inflate(R.layout.fragment_filter, container, false);
        // setupViews must run first, because setupListeners dereferences mListView.
        setupViews(layout);
        setupListeners();
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalyticsTracker.getInstance(getActivity().getApplication()).trackScreen("Categories Screen");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // "classifieds" and "cars" query the categories of that main category. The job and
        // real-estate types query sub-categories under a fixed key ("jobs_available",
        // "jobs_wanted", "sale" or "rent"). Any other type starts no query and leaves the list
        // empty.
        switch (mType) {
            case "classifieds":
                // categories of this main category
                new CountryHelper(getActivity()).getMainCategoryHelper().getCategoriesByMainCategoryKeyAsync(mType, new CountryHelper.OnFinishCategoryQuery() {
                    @Override
                    public void onFinish(List<DBCategory> categories) {
                        categoriesDataReady(categories);
                    }
                });
                break;

            case "cars":
                // categories of this main category
                new CountryHelper(getActivity()).getMainCategoryHelper().getCategoriesByMainCategoryKeyAsync(mType, new CountryHelper.OnFinishCategoryQuery() {
                    @Override
                    public void onFinish(List<DBCategory> categories) {
                        categoriesDataReady(categories);
                    }
                });
                break;

            case "jobs/available":
                new CountryHelper(getActivity()).getMainCategoryHelper().getSubCategoryByMainCategoryKeyAndSubCategoryKeyAsync(mType, "jobs_available", new CountryHelper.OnFinishSubCategoryQuery() {
                    @Override
                    public void onFinish(List<DBSubCategory> subCategories) {
                        subCategoriesDataReady(subCategories);
                    }
                });
                break;

            case "jobs/wanted":
                new CountryHelper(getActivity()).getMainCategoryHelper().getSubCategoryByMainCategoryKeyAndSubCategoryKeyAsync(mType, "jobs_wanted", new CountryHelper.OnFinishSubCategoryQuery() {
                    @Override
                    public void onFinish(List<DBSubCategory> subCategories) {
                        subCategoriesDataReady(subCategories);
                    }
                });
                break;

            case "real_estate/sale":
                new CountryHelper(getActivity()).getMainCategoryHelper().getSubCategoryByMainCategoryKeyAndSubCategoryKeyAsync(mType, "sale", new CountryHelper.OnFinishSubCategoryQuery() {
                    @Override
                    public void onFinish(List<DBSubCategory> subCategories) {
                        subCategoriesDataReady(subCategories);
                    }
                });
                break;

            case "real_estate/rent":
                new CountryHelper(getActivity()).getMainCategoryHelper().getSubCategoryByMainCategoryKeyAndSubCategoryKeyAsync(mType, "rent", new CountryHelper.OnFinishSubCategoryQuery() {
                    @Override
                    public void onFinish(List<DBSubCategory> subCategories) {
                        subCategoriesDataReady(subCategories);
                    }
                });
                break;
        }
    }

    public void openCategory(String category, String subCategory) {
        // normalized values are computed but not used
        mType.trim().toLowerCase().replace("_", "");
        category.trim().toLowerCase().replace("_", "");
        AdListingActivity.setCallback(getActivity());
        Intent adListingIntent = new Intent(getActivity(), AdListingActivity.class);
        // Extras carry the unmodified filter type, the chosen category and sub-category, and
        // from_search, which is always false on this path.
        adListingIntent.putExtra("filter_type", mType);
        adListingIntent.putExtra("filter_category", category);
        adListingIntent.putExtra("filter_sub_category", subCategory);
        adListingIntent.putExtra("from_search", false);
        // The listing is started through the activity, not this fragment. Its result for request
        // code 2 therefore reaches the activity's onActivityResult, not the fragment's.
        getActivity().startActivityForResult(adListingIntent, 2);
    }

    /**
     * Changes only the value returned by getAdapter. The ListView keeps whatever adapter it
     * already has.
     */
    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Counterpart of categoriesDataReady for sub-category results. Clearing isMainCategory makes
     * later taps cast to FilterSubCategoryAdapter and use the sub-category mapping.
     */
    public void subCategoriesDataReady(List<DBSubCategory> subCategories) {
        isMainCategory = false;
        this.subCategories.clear();
        this.subCategories.addAll(subCategories);
        FilterSubCategoryAdapter adapter = new FilterSubCategoryAdapter(getActivity(), R.id.filter_txtTitle, this.subCategories, mType);
        mAdapter = adapter;
        mListView.setAdapter(adapter);
    }
}
