/*
 * Shows paged ad search results in a list, fetched through AdOperator using a route built from the
 * city, filter type and encoded query. requestSearch resets the paging state and asks for page 1.
 * Pages handed to setGenericAdsToList are appended, along with the total count and page number.
 * onListViewFinishScrolling then asks for the next page until the list holds the total.
 * Pull-to-refresh and the retry views reissue requests with the same route and extra parameters.
 * The error handlers choose between the empty, server-error, unreachable and bottom no-connection
 * views, based on the error type and whether any results were counted.
 */
package com.selnerix.waseet.classified.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.activity.AdDetailActivity;
import com.selnerix.waseet.classified.activity.AdListingActivity;
import com.selnerix.waseet.classified.adapter.GenericAdsAdapter;
import com.selnerix.waseet.classified.apimanager.helper.APIHelper;
import com.selnerix.waseet.classified.apimanager.operator.AdOperator;
import com.selnerix.waseet.classified.callback.GenericAdsCallbacks;
import com.selnerix.waseet.classified.callback.ListViewScrollCallbacks;
import com.selnerix.waseet.classified.enumeration.filter.FilterType;
import com.selnerix.waseet.classified.model.ApiError;
import com.selnerix.waseet.classified.model.GenericAdItem;
import com.selnerix.waseet.classified.tracking.GoogleAnalyticsTracker;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.CustomTextView;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment implements GenericAdsCallbacks, ListViewScrollCallbacks, View.OnClickListener{

    /**
     * Argument keys: newInstance writes them and onCreate reads them back.
     */
    public static final String FILTER_TYPE_PARAM = "filter_type";

    public static final String FILTER_QUERY_PARAM = "filter_query";

    private ListView mList;

    private RelativeLayout mEmptyContentView;

    private LinearLayout mNoConnectionFomBottomView;

    private ProgressBarCircularIndeterminate mLoading;

    private ProgressBarCircularIndeterminate mPageLoading;

    private SwipeRefreshLayout swipeContainer;

    private FilterType mType;

    private GenericAdsAdapter genericAdsAdapter;

    /**
     * True while a page request is outstanding, which stops onListViewFinishScrolling from sending
     * a second request for the same page.
     */
    private boolean isLoadingData;

    /**
     * Path of the current search without its query string, e.g.
     * "<city>/cars/all/listing2/all/bmw". Every request appends "?page=", "&limit=10" and mParams
     * to it.
     */
    private String mRoute = "";

    /**
     * Stored URI-encoded by requestSearch, so it is decoded again before being shown.
     */
    private String mQuery;

    /**
     * Query parameters added to every page's request, e.g. "&city=sharjah" from the advanced
     * search; empty for a plain search.
     */
    private String mParams = "";

    /**
     * Results loaded so far. Only requestSearch or a pull-to-refresh result creates this list, so
     * requestSearch must run before any result is delivered.
     */
    private List<GenericAdItem> adItems;

    /**
     * Total number of matches reported for the search. It is 0 both before the first page arrives
     * and when nothing matched.
     */
    private int count;

    /**
     * Last page number received; the next request asks for page + 1.
     */
    private int page = 0;

    /**
     * Set by the swipe listener so the next result replaces the list instead of being appended. It
     * is cleared once that result is applied.
     */
    private boolean isPullToRefresh;

    private TextView mRetryError;

    private TextView mRetryNoConnectionBottom;

    private TextView mRetryNoConnection;

    private View mFooterView;

    private CustomTextView mNoResultText;

    private View mErrorServerView;

    private View mErrorUnreachableView;

    public SearchFragment() {
        isLoadingData = false;
    }


    /**
     * Applies one page of results. Example: with 25 matches, the first call gets 10 items,
     * totalCount 25 and pageNo 1; it hides the loading and empty views and shows 10 rows, and two
     * later pages bring the list to 25. A total of 0 shows the empty view with the decoded query
     * in the message, so "red%20car" appears as "red car".
     */
    public void setGenericAdsToList(List<GenericAdItem> adItems, int totalCount, int pageNo) {
        this.count = totalCount;
        this.page = pageNo;
        if (count == 0) {
            mEmptyContentView.setVisibility(View.VISIBLE);
            mNoResultText.setText(getResources().getString(R.string.label_message_search_no_results)+"\""+Uri.decode(mQuery)+"\"");
            mLoading.setVisibility(View.INVISIBLE);
            mNoConnectionFomBottomView.setVisibility(View.INVISIBLE);
        } else {
            mLoading.setVisibility(View.INVISIBLE);
            mEmptyContentView.setVisibility(View.INVISIBLE);
            mNoConnectionFomBottomView.setVisibility(View.INVISIBLE);
        }
        mErrorServerView.setVisibility(View.GONE);
        mErrorUnreachableView.setVisibility(View.GONE);
        // The adapter and the pagination footer are created once, on the first result. The footer
        // is added before setAdapter and stays hidden until a next page is requested.
        if (genericAdsAdapter == null) {
            genericAdsAdapter = new GenericAdsAdapter(getActivity(), R.id.card_view_ads, this.adItems, this, this);
            mFooterView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pagination_footer_view, null, false);
            mList.addFooterView(mFooterView);
            mFooterView.setVisibility(View.GONE);
            mList.setAdapter(genericAdsAdapter);
        }
        // After pull-to-refresh, the page-1 result replaces the old items rather than being added
        // after them.
        if(isPullToRefresh) {
            this.adItems = new ArrayList<>();
            genericAdsAdapter.setAdsItems(null);
        }
        this.adItems.addAll(adItems);
        genericAdsAdapter.setAdsItems(this.adItems);
        genericAdsAdapter.notifyDataSetChanged();
        // Clears the loading flag, the spinner and the footer, so scrolling can request the next
        // page again.
        isLoadingData = false;
        mLoading.setVisibility(View.GONE);
        mFooterView.setVisibility(View.GONE);
        swipeContainer.setRefreshing(false);
        isPullToRefresh = false;
    }

    /**
     * Shows only the server-error view; parserErrorViewHandling sets exactly the same
     * visibilities.
     */
    public void jsonErrorViewHandling() {
        mLoading.setVisibility(View.INVISIBLE);
        mEmptyContentView.setVisibility(View.INVISIBLE);
        mNoConnectionFomBottomView.setVisibility(View.INVISIBLE);
        mErrorServerView.setVisibility(View.VISIBLE);
        mErrorUnreachableView.setVisibility(View.GONE);
    }

    public void parserErrorViewHandling() {
        mLoading.setVisibility(View.INVISIBLE);
        mEmptyContentView.setVisibility(View.INVISIBLE);
        mNoConnectionFomBottomView.setVisibility(View.INVISIBLE);
        mErrorServerView.setVisibility(View.VISIBLE);
        mErrorUnreachableView.setVisibility(View.GONE);
    }

    public void apiErrorViewHandling(ApiError apiError) {
        // Timeouts and lost connections are handled according to what is already on screen. With
        // no results counted, the full-screen unreachable view is shown, but only for a timeout.
        // Once results exist, the list stays and the bottom no-connection bar with its retry
        // replaces the footer. Every other error type shows the server-error view.
        if (apiError.getErrorType() == APIHelper.ERROR_TIMEOUT || apiError.getErrorType() == APIHelper.ERROR_NO_CONNECTION) {
            if (count == 0) {
                mLoading.setVisibility(View.INVISIBLE);
                if(apiError.getErrorType() != APIHelper.ERROR_NO_CONNECTION) {
                    mErrorUnreachableView.setVisibility(View.VISIBLE);
                }
                mErrorServerView.setVisibility(View.GONE);
            } else {
                mLoading.setVisibility(View.INVISIBLE);
                mEmptyContentView.setVisibility(View.INVISIBLE);
                mNoConnectionFomBottomView.setVisibility(View.VISIBLE);
                mFooterView.setVisibility(View.INVISIBLE);
                mErrorServerView.setVisibility(View.GONE);
                mErrorUnreachableView.setVisibility(View.GONE);
            }
        } else {
            mLoading.setVisibility(View.INVISIBLE);
            mEmptyContentView.setVisibility(View.INVISIBLE);
            mNoConnectionFomBottomView.setVisibility(View.INVISIBLE);
            mErrorServerView.setVisibility(View.VISIBLE);
            mErrorUnreachableView.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        mList = (ListView) rootView.findViewById(R.id.search_list);
        mLoading = (ProgressBarCircularIndeterminate) rootView.findViewById(R.id.progressBarCircularIndeterminate);
        mPageLoading = (ProgressBarCircularIndeterminate) rootView.findViewById(R.id.progressBarCircularIndeterminatePaging);
        swipeContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeContainer);
        mEmptyContentView = (RelativeLayout) rootView.findViewById(R.id.empty_content);
        mNoConnectionFomBottomView = (LinearLayout) rootView.findViewById(R.id.connection_lost_from_bottom);
        mErrorServerView = rootView.findViewById(R.id.error_view);
        mErrorUnreachableView = rootView.findViewById(R.id.error_unreachable_view);
        mErrorServerView.setOnClickListener(this);
        mErrorUnreachableView.setOnClickListener(this);
        mRetryNoConnection = (TextView) rootView.findViewById(R.id.retry_connection_lost);
        mRetryNoConnectionBottom = (TextView) rootView.findViewById(R.id.retry_from_bottom_view);
        mRetryError = (TextView) rootView.findViewById(R.id.retry);
        mNoResultText = (CustomTextView) rootView.findViewById(R.id.no_result);
        mRetryNoConnectionBottom.setOnClickListener(this);
        mRetryNoConnection.setOnClickListener(this);
        mRetryError.setOnClickListener(this);
        // Pull-to-refresh always asks for page 1 of the same route and parameters.
        // setGenericAdsToList then replaces the list because isPullToRefresh is set.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isPullToRefresh  = true;
                mList.smoothScrollToPosition(0);
                AdOperator.getInstance().getGenericAds(getActivity(), "generic_ads", null, Utils.getCurrentLanguage(getActivity()), (mRoute+"?page="+String.valueOf(1)+"&limit="+ String.valueOf(10) + mParams));
            }
        });
        swipeContainer.setColorSchemeResources(R.color.red, R.color.red_pressed, R.color.orange, R.color.orange_pressed);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The filter type is stored as its ordinal, so reordering FilterType would change what
        // saved arguments mean. A missing value falls back to the first constant.
        mType = FilterType.values()[getArguments().getInt(FILTER_TYPE_PARAM, 0)];
        mQuery = getArguments().getString(FILTER_QUERY_PARAM,"");
        // Sends a search button event to analytics each time the fragment is created.
        GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance(getActivity().getApplication());
        tracker.sendEvent("UI_Action", "Button_Pressed", "Search");
    }

    public GenericAdsAdapter getGenericAdsAdapter() {
        return genericAdsAdapter;
    }

    public void setGenericAdsAdapter(GenericAdsAdapter genericAdsAdapter) {
        this.genericAdsAdapter = genericAdsAdapter;
    }

    public ListView getList() {
        return mList;
    }

    public void setList(ListView list) {
        this.mList = list;
    }

    public FilterType getType() {
        return mType;
    }

    public void setType(FilterType type) {
        this.mType = type;
    }

    public String getQuery() {
        return mQuery;
    }

    public void setQuery(String query) {
        this.mQuery = query;
    }


    @Override
    public void onMoreClicked(int source) {
        AdListingActivity.setCallback(getActivity());
        Intent toAdList = new Intent(getActivity(), AdListingActivity.class);
        startActivity(toAdList);
    }

    @Override
    public void onGenericAdClicked(int adId) {
        AdDetailActivity.setCallback(getActivity());
        Intent toAdDetails = new Intent(getActivity(), AdDetailActivity.class);
        toAdDetails.putExtra("ad_id", adId);
        startActivity(toAdDetails);
    }

    @Override
    public void onListViewFinishScrolling() {
        // Asks for the next page only when a total is known, fewer items than that total are
        // loaded, and no request is outstanding. Example: with count 25, 20 items and page 2, it
        // requests page=3; at 25 items it stops.
        if(count!=0 && count > adItems.size() && !isLoadingData) {
            AdOperator.getInstance().getGenericAds(getActivity(), "generic_ads", null, Utils.getCurrentLanguage(getActivity()), (mRoute+"?page="+String.valueOf(page+1)+"&limit="+ String.valueOf(10) + mParams));
            isLoadingData = true;
            mFooterView.setVisibility(View.VISIBLE);
        }
    }

    public void hideSwipeContainer() {
        swipeContainer.setRefreshing(false);
    }

    public boolean isRefreshingSwipe() {
        return swipeContainer.isRefreshing();
    }

    @Override
    public void onClick(View v) {
        // Every retry button and error view comes here. With nothing loaded, page is reset to 0 so
        // the request asks for page 1; otherwise it asks again for page + 1, the page that failed.
        // For example, with page 2 loaded, page 3 is retried.
        mLoading.setVisibility(View.VISIBLE);
        mNoConnectionFomBottomView.setVisibility(View.GONE);
        if(adItems ==null || adItems.size() == 0) {
            page = 0;
        }
        mErrorServerView.setVisibility(View.GONE);
        mErrorUnreachableView.setVisibility(View.GONE);
        AdOperator.getInstance().getGenericAds(getActivity(), "generic_ads", null, Utils.getCurrentLanguage(getActivity()),(mRoute+"?page="+String.valueOf(page+1)+"&limit="+ String.valueOf(10) + mParams));
    }


    /**
     * Creates an instance of this fragment setting the instance variables
     */
    public static SearchFragment newInstance(FilterType filterType,String query) {
        // Keeps the filter as its ordinal, along with the raw query, in the arguments that the
        // framework restores when it recreates the fragment.
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putInt(FILTER_TYPE_PARAM, filterType.ordinal());
        args.putString(FILTER_QUERY_PARAM, query);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resets the list state and requests the first page of results for the given filter and query
     * @param context     the context
     * @param filterType  the filter type
     * @param query       the search query
     */
    public void requestSearch(Context context, FilterType filterType,String query){
        requestSearch(context, filterType, query, "");
    }

    /**
     * As above, with query parameters ("&key=value" pairs, values encoded) added to every page's
     * request.
     */
    public void requestSearch(Context context, FilterType filterType, String query, String params){
        // mParams is kept for every later page request. The views are null-checked because this
        // can run before onCreateView has set them; the state reset and the request happen either
        // way.
        mParams = params;
         /* hide error and no connection view */
        if (mErrorServerView != null)
            mErrorServerView.setVisibility(View.GONE);
        if (mErrorUnreachableView != null)
            mErrorUnreachableView.setVisibility(View.GONE);
        if (mEmptyContentView != null && mNoConnectionFomBottomView != null && mLoading != null) {
            mEmptyContentView.setVisibility(View.INVISIBLE);
            mNoConnectionFomBottomView.setVisibility(View.INVISIBLE);
            mLoading.setVisibility(View.VISIBLE);
        }
        // Resets paging to page 1 with an empty list and count 0, so the error handlers treat this
        // as a fresh search until the first result arrives.
        count = 0;
        page = 1;
        adItems = new ArrayList<>();
        mType = filterType;
        mQuery = query;
        // The query is URI-encoded before it becomes a path segment; for example, "red car"
        // becomes "red%20car".
        mQuery = Uri.encode(mQuery);
        String city=Uri.encode(Utils.getCityKey(),"UTF-8");
        // Each listed filter type picks a category path, and any other type searches all
        // categories. Example: CAR_FILTER with query bmw gives "<city>/cars/all/listing2/all/bmw",
        // and the first request is "...bmw?page=1&limit=10" followed by mParams.
        switch (mType) {
            case CAR_FILTER:
                mRoute = city + "/cars/all/listing2/all/" + mQuery ;
                break;
            case REAL_ESTATE_FOR_SALE_FILTER:
                mRoute = city + "/real_estate/sale/listing2/all/" + mQuery;
                break;
            case REAL_ESTATE_FOR_RENT_FILTER:
                mRoute = city + "/real_estate/rent/listing2/all/" + mQuery;
                break;
            case JOB_OPPORTUNITY_FILTER:
                mRoute = city + "/jobs/available/listing2/all/" + mQuery;
                break;
            case LOOKING_FOR_JOB_FILTER:
                mRoute = city + "/jobs/wanted/listing2/all/" + mQuery;
                break;
            case CLASSIFIEDS_FILTER:
                mRoute = city + "/classifieds/all/listing2/all/" + mQuery;
                break;
            default:
                mRoute = city + "/all/all/listing2/all/" + mQuery;
                break;

        }
        AdOperator.getInstance().getGenericAds(context, "generic_ads", null, Utils.getCurrentLanguage(getActivity()), mRoute+"?page="+String.valueOf(page)+"&limit="+String.valueOf(10)+mParams);
        // Marks page 1 as outstanding so scrolling cannot request another page before it arrives.
        isLoadingData = true;
    }
}
