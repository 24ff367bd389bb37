/*
 * Shows a paginated list of offers, fetched from AdOperator by category and, when both are known,
 * by country and city. onCreateView builds the views, wires the scroll, refresh and error-button
 * callbacks, then requests page 1. Each page of results comes back through loadOffersListing,
 * which either replaces or extends the adapter data. The flags isLoadMore, isPullToRefresh and
 * isLoadingData are shared between the listeners, getListFromServer and loadOffersListing. They
 * decide which loading indicator shows and whether new rows are appended or replace the list. The
 * error views are exposed through getters.
 */
package com.selnerix.waseet.classified.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.adapter.OfferListingAdapter;
import com.selnerix.waseet.classified.apimanager.operator.AdOperator;
import com.selnerix.waseet.classified.model.OfferListing;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.ContextCareLoadingManager.LoadingManager;
import com.selnerix.waseet.classified.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import main.MainActivity;

public class OffersFragment extends Fragment implements View.OnClickListener {

    /**
     * True only while a next page is requested by scrolling. It keeps getListFromServer from
     * showing the full loading screen and sends empty results down the footer-only path in
     * loadOffersListing.
     */
    private boolean isLoadMore = false;
    /**
     * page is the 1-based page sent to the server. lastPage is overwritten with maxPage from each
     * response, and scrolling only asks for more while page is below it.
     */
    private int page = 1;
    private int lastPage = 1;
    /**
     * isLoadingData is set before a scroll fetch and cleared at the end of loadOffersListing, so
     * only one scroll fetch runs at a time. isPullToRefresh makes the next response replace the
     * list instead of extending it.
     */
    private boolean isPullToRefresh = false, isLoadingData = false;

    private LinearLayoutManager layoutManager;
    private RecyclerView offerRecycler;
    private SwipeRefreshLayout refreshLayout;
    private View errorNoContentView, errorAdDoesNotExist, errorServerView, errorUnreachableView, errorInternalView;
    private OfferListingAdapter offerListingAdapter;
    private LoadingManager loadingManager;


    /**
     * Filled from the arguments in onCreate and sent with every request.
     */
    private String category, title, city, country;

    public OffersFragment() {
        // Required empty public constructor
    }

    public static OffersFragment newInstance(String category, String title, String city, String country) {

        Bundle args = new Bundle();
        OffersFragment fragment = new OffersFragment();
        args.putString("category", category);
        args.putString("title", title);
        args.putString("city", city);
        args.putString("country", country);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs the views and adapter created by setupUI, so it must run after it.
     */
    private void setupCallbacks() {
        offerRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    final int totalItemCount = offerListingAdapter.getDataSize();
                    final int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    // Example: with 20 items loaded, stopping the scroll with position 18 or later
                    // visible asks for the next page, provided page is below lastPage and no load
                    // or refresh is in progress.
                    if (lastVisibleItem >= (totalItemCount - 2)) {
                        if (page < lastPage) {
                            if (!isLoadingData && !isPullToRefresh) {
                                isLoadingData = true;
                                // The footer is shown as the in-list progress indicator.
                                // loadOffersListing hides it again once the page arrives.
                                offerListingAdapter.showFooter();
                                ++page;
                                isLoadMore = true;
                                getListFromServer();
                            }
                        }
                    }
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and is ignored while a scroll fetch is running. The
                // swipe spinner is stopped at once, leaving the footer to show progress.
                if (!isLoadingData) {
                    isPullToRefresh = true;
                    page = 1;
                    isLoadMore = false;
                    offerListingAdapter.showFooter();
                    refreshLayout.setRefreshing(false);

                    getListFromServer();
                }
            }

        });

        // All five error buttons route to this fragment's onClick.
        errorNoContentView.findViewById(R.id.no_content_back_to_main).setOnClickListener(this);
        errorAdDoesNotExist.findViewById(R.id.back_to_home).setOnClickListener(this);
        errorServerView.findViewById(R.id.server_retry).setOnClickListener(this);
        errorUnreachableView.findViewById(R.id.unreachable_retry).setOnClickListener(this);
        errorInternalView.findViewById(R.id.login_button).setOnClickListener(this);
    }

    /**
     * Fills the filters from the "all offers" string and the stored city and country keys in
     * Utils, instead of from the arguments.
     */
    private void setupIntent() {
        category = getResources().getString(R.string.all_offers);
        title = getResources().getString(R.string.all_offers);
        city = Utils.getCityKey();
        country = Utils.getCountryKey();
    }

    private void setupUI(View view) {
        offerRecycler = (RecyclerView) view.findViewById(R.id.offer_recycler);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        errorNoContentView = view.findViewById(R.id.error_no_content_view);
        errorAdDoesNotExist = view.findViewById(R.id.error_ad_does_not_exist);
        errorServerView = view.findViewById(R.id.error_server_view);
        errorUnreachableView = view.findViewById(R.id.error_unreachable_view);
        errorInternalView = view.findViewById(R.id.error_internal_view);
        View loadingView = view.findViewById(R.id.loading_screen);
        // The loading screen and its four card placeholders are driven only through start and
        // stopFadeIn in this class.
        loadingManager = LoadingManager.with(getActivity())
                .mainView(loadingView)
                .on(view.findViewById(R.id.card))
                .on(view.findViewById(R.id.card1))
                .on(view.findViewById(R.id.card2))
                .on(view.findViewById(R.id.card3));

        offerListingAdapter = new OfferListingAdapter();
        layoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        offerRecycler.setLayoutManager(layoutManager);
        offerRecycler.setAdapter(offerListingAdapter);
        // The adapter receives the category read in onCreate, so onCreate must have run first.
        offerListingAdapter.setCategory(category);
        offerListingAdapter.notifyDataSetChanged();
        refreshLayout.setColorSchemeResources(
                R.color.red,
                R.color.red_pressed,
                R.color.orange,
                R.color.orange_pressed);

    }

    public View getErrorAdDoesNotExist() {
        return errorAdDoesNotExist;
    }

    public View getErrorInternalView() {
        return errorInternalView;
    }

    public View getErrorNoContentView() {
        return errorNoContentView;
    }

    public View getErrorServerView() {
        return errorServerView;
    }

    public View getErrorUnreachableView() {
        return errorUnreachableView;
    }

    /**
     * On a first load this shows the loading screen, and on a pull-to-refresh it calls stopFadeIn
     * instead. A load-more leaves it untouched because the footer already shows progress.
     */
    public void getListFromServer() {
        if (!isLoadMore) {
            if (!isPullToRefresh) {
                loadingManager.start();
            }
            else {
                loadingManager.stopFadeIn();
            }
        }

        // City and country are sent only when both are non-empty. Otherwise the request carries
        // just the category, page and language.
        if ((city != null && !city.equals("")) && (country != null && !country.equals(""))) {
            AdOperator.getInstance().getOffers(getActivity(),
                    "general_offer",
                    Utils.getCurrentLanguage(getActivity()),
                    page,
                    category,
                    country,
                    city);
        }
        else {
            AdOperator.getInstance().getOffers(getActivity(),
                    "general_offer",
                    Utils.getCurrentLanguage(getActivity()),
                    page,
                    category);
        }
    }

    public LoadingManager getLoadingManager() {
        return loadingManager;
    }

    /**
     * Takes one page of results. A total and maxPage both of 0 means the server returned nothing.
     */
    public void loadOffersListing(final List<OfferListing> offersList, int total, int maxPage) {
        lastPage = maxPage;
        if (total == 0 && maxPage == 0) {
            // An empty first load or refresh clears any old rows (on refresh) and shows the
            // no-content view. An empty load-more only hides the footer.
            if (!isLoadMore) {
                if (isPullToRefresh) {
                    isPullToRefresh = false;
                    offerListingAdapter.clearData();
                    offerListingAdapter.hideFooter();
                    offerListingAdapter.notifyDataSetChanged();
                }
                errorNoContentView.setVisibility(View.VISIBLE);
                loadingManager.stopFadeIn();
            }
            else {
                offerListingAdapter.hideFooter();
                refreshLayout.setRefreshing(false);
            }
        }
        else {
            // On a refresh, old rows are dropped before the new page is added, so the list
            // restarts at page 1.
            if (isPullToRefresh) {
                isPullToRefresh = false;
                offerListingAdapter.clearData();
            }
            loadingManager.stopFadeIn();
            errorNoContentView.setVisibility(View.GONE);
            errorServerView.setVisibility(View.GONE);
            errorUnreachableView.setVisibility(View.GONE);
            errorInternalView.setVisibility(View.GONE);

            offerListingAdapter.hideFooter();

            // notifyAdapter reads the range that update records, so its notification is correct
            // only after update has run on the same data set.
            offerListingAdapter.executeDataUpdater(new OfferListingAdapter.UpdateDataSet() {
                int rangeStart, rangeEnd;

                @Override
                public void notifyAdapter() {
                    if (rangeStart == 0) {
                        offerListingAdapter.notifyDataSetChanged();
                    }
                    else {
                        // second argument is the number of inserted items
                        offerListingAdapter.notifyItemRangeInserted(rangeStart, rangeEnd - rangeStart);
                    }
                }

                @Override
                public ArrayList<Object> update(ArrayList<Object> dataSet) {
                    // Example: with 20 rows and 10 new offers, rangeStart is 20 and rangeEnd is
                    // 30, giving notifyItemRangeInserted(20, 10). From an empty list rangeStart is
                    // 0, so the whole set is redrawn instead.
                    rangeStart = dataSet.size() == 0 ? 0 : dataSet.size();
                    for (OfferListing object : offersList) {
                        dataSet.add(object);
                    }
                    rangeEnd = dataSet.size() != 0 ? dataSet.size() : 0;
                    return dataSet;
                }
            });
        }
        // This is cleared for every response, empty or not, which lets the next scroll fetch
        // start.
        isLoadingData = false;
    }

    @Override
    public void onClick(View v) {
        // Both home buttons restart MainActivity with the tasks above it cleared, then close this
        // activity. The retry buttons hide the error views and request the current page again as a
        // fresh load, with the full loading screen.
        switch (v.getId()) {
            case R.id.back_to_home:
            case R.id.no_content_back_to_main:
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().finish();

                break;
            case R.id.server_retry:
            case R.id.unreachable_retry:
            case R.id.login_button:
                loadingManager.start();
                errorServerView.setVisibility(View.GONE);
                errorUnreachableView.setVisibility(View.GONE);
                errorInternalView.setVisibility(View.GONE);
                isLoadMore = false;
                getListFromServer();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must have been set by newInstance. All four values may be null if they were
        // passed as null.
        Bundle args = getArguments();
        country = args.getString("country");
        city = args.getString("city");
        title = args.getString("title");
        category = args.getString("category");

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only the menu_send_form entries, whatever items were added before.
        menu.clear();
        inflater.inflate(R.menu.menu_send_form, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_offers, container, false);
        // The views and adapter must exist before the callbacks are attached and before the first
        // request can report back.
        setupUI(view);
        setupCallbacks();
        getListFromServer();
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
