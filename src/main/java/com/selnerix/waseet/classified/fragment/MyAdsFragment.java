/*
 * Shows the signed-in user's own ads as a paged list and lets the user publish, unpublish, delete,
 * edit or open each one. Pages are requested through AdOperator, ten at a time, with a URL built
 * from the user name and the next page number. The results and errors come back through the public
 * methods setMyAdsList, addNewMyAd and the three error handlers, which update the views. The
 * fields page, count, isLoadingData and isPullToRefresh carry state between the request side and
 * these methods. That state decides whether a result is appended or replaces the list, and whether
 * an error covers the screen or shows as a bottom bar.
 */
package com.selnerix.waseet.classified.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.BaseFragment;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.activity.AdDetailActivity;
import com.selnerix.waseet.classified.activity.LoginActivity;
import com.selnerix.waseet.classified.adapter.MyAdsAdapter;
import com.selnerix.waseet.classified.apimanager.helper.APIHelper;
import com.selnerix.waseet.classified.apimanager.operator.AdOperator;
import com.selnerix.waseet.classified.callback.ListViewScrollCallbacks;
import com.selnerix.waseet.classified.callback.MyAdsActionCallbacks;
import com.selnerix.waseet.classified.enumeration.AdActionEnum;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.model.ApiError;
import com.selnerix.waseet.classified.model.MyAdItem;
import com.selnerix.waseet.classified.thirdparty.floating_action.FloatingActionsMenu;
import com.selnerix.waseet.classified.tracking.GoogleAnalyticsTracker;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.ContextCareLoadingManager.LoadingManager;
import com.selnerix.waseet.databinding.FragmentMyAdsBinding;

import ext.FragmentExtKt;

import java.util.ArrayList;
import java.util.List;

import main.MainActivity;
import main.MainViewModel;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

import timber.log.Timber;

import tracking.CleverTabEventManager;
import tracking.FirebaseEventManager;
import tracking.models.ScreenViewEventModel;

/**
 * Passed to MyAdsAdapter twice, as its action callback and its scroll callback, so the adapter's
 * row clicks and end-of-list events come back to the overrides below.
 */
public class MyAdsFragment extends BaseFragment<MainViewModel, FragmentMyAdsBinding>
        implements MyAdsActionCallbacks, ListViewScrollCallbacks, View.OnClickListener {

    private static final String TAG = MyAdsFragment.class.getSimpleName();

    /**
     * Used as the request code when the editor is started, and compared with the result code in
     * onActivityResult to trigger a full reload.
     */
    protected final int RELOAD_MY_ADS_CODE = 1310;
    private ListView myAdsList;
    private MyAdsAdapter myAdsAdapter;
    private List<MyAdItem> myAdItemList;
    private View mFooterView;

    /**
     * Last page number applied by setMyAdsList. Requests ask for page + 1, so the starting value 0
     * makes a retry fetch page 1.
     */
    private int page = 0;
    /**
     * Blocks overlapping page requests in onListViewFinishScrolling. It is set when a request is
     * issued and cleared only by setMyAdsList and addNewMyAd.
     */
    private boolean isLoadingData = false;
    /**
     * Set by swipe-to-refresh so that the next setMyAdsList replaces the list instead of appending
     * to it. It is reset after any result or error.
     */
    private boolean isPullToRefresh = false;
    /**
     * Total ad count reported with the last result. Zero means either no ads or nothing loaded
     * yet, and error handling picks the full-screen error in that case.
     */
    private int count;
    private LoadingManager loadingManager;
    private LinearLayout mEmptyContentView;
    private LinearLayout mLoginView;
    private LinearLayout mNoConnectionFomBottomView;
    private TextView mRetryNoConnectionBottom;
    private TextView mLogin;
    private SwipeRefreshLayout swipeContainer;
    private View mErrorServerView;
    private View mErrorNoNetView;
    private View mErrorUnreachableView;
    private View mErrorInternalView;
    /**
     * Floating menu owned by MainActivity. It is hidden while the bottom no-connection bar is
     * shown and shown again on detach.
     */
    private FloatingActionsMenu mFloatingActionMenuFromMainActivity;


    /**
     * Asks for confirmation before an ad action. Only the positive button sends a request;
     * cancelling leaves the item untouched.
     */
    private void actionDialog(String message, final AdActionEnum action, final int adIndex) {

        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.label_message_confirm))
                .setMessage(message)
                .setPositiveButton(getString(R.string.action_yes), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (action) {

                            case PUBLISH:
                                // The item is flagged as editing and the adapter refreshed before
                                // the request, so the row reflects the pending action right away.
                                myAdItemList.get(adIndex).setEditing(true);
                                myAdsAdapter.notifyDataSetChanged();
                                // The request tag joins the action and the row index, e.g.
                                // "publish_ad/3" for the fourth row, so a response can be matched
                                // to its row.
                                AdOperator.getInstance().publishMyAd(getActivity(),
                                        "publish_ad/" + String.valueOf(adIndex),
                                        Utils.getCurrentLanguage(getActivity()),
                                        myAdItemList.get(adIndex).getSerialNumber(),
                                        myAdItemList.get(adIndex).getCountry());

                                break;

                            case UN_PUBLISH:
                                myAdItemList.get(adIndex).setEditing(true);
                                myAdsAdapter.notifyDataSetChanged();
                                AdOperator.getInstance().unPublishMyAd(
                                        getActivity(),
                                        "un_publish_ad/" + String.valueOf(adIndex),
                                        Utils.getCurrentLanguage(getActivity()),
                                        myAdItemList.get(adIndex).getSerialNumber(),
                                        myAdItemList.get(adIndex).getCountry());

                                break;

                            case DELETE:
                                myAdItemList.get(adIndex).setEditing(true);
                                myAdsAdapter.notifyDataSetChanged();
                                AdOperator.getInstance().deleteMyAd(
                                        getActivity(),
                                        "delete_ad/" + String.valueOf(adIndex),
                                        Utils.getCurrentLanguage(getActivity()),
                                        myAdItemList.get(adIndex).getSerialNumber(),
                                        myAdItemList.get(adIndex).getCountry());

                                break;
                        }
                    }
                })
                .setNegativeButton(getString(R.string.action_cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //user cancelled
                    }
                })
                .setIcon(null)
                .create();
        dialog.show();

        // Applied after show(). The dialog is laid out right-to-left only when the current
        // language equals ARABIC_LANG, and left-to-right otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ((ViewGroup) dialog.getWindow().getDecorView())
                    .setLayoutDirection(Utils.getCurrentLanguage(getActivity()).equals(LanguageEnum.ARABIC_LANG) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Replaces the view's layout params with new RelativeLayout params of full width and wrapped
     * height, so any earlier size or margins on the view are discarded.
     */
    private void addMarginsInDp(View view, int leftDp, int topDp, int rigthDp, int bottomDp) {
        Resources r = view.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(convertDpToPx(leftDp, metrics), convertDpToPx(topDp, metrics), convertDpToPx(rigthDp, metrics), convertDpToPx(bottomDp, metrics));
        view.setLayoutParams(layoutParams);
    }

    /**
     * Converts using the screen density and rounds to the nearest pixel, e.g. 5 dp at density 1.5
     * gives 7.5, which becomes 8 px.
     */
    private int convertDpToPx(int dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                metrics));
    }

    /**
     * A new model is built for each call, so the Firebase and CleverTap events each get their own
     * instance with the screen name "my_posts".
     */
    private ScreenViewEventModel generateScreenViewModel() {

        ScreenViewEventModel screenViewEventModel = new ScreenViewEventModel();
        screenViewEventModel.setScreenName("my_posts");
        return screenViewEventModel;
    }

    /**
     * Returns the price as an int only when it is all digits, e.g. "250" gives 250, while "250.5",
     * "-5", "" or null give 0.
     */
    private int getPrice(MyAdItem minMaxModel) {
        int min;

        if (isNumeric(minMaxModel.getAdPrice())) {
            min = Integer.parseInt(minMaxModel.getAdPrice());
        } else {
            min = 0;
        }
        return min;
    }

    /**
     * True only for a non-empty string whose every char passes Character.isDigit. Signs, spaces
     * and decimal points make it false.
     */
    public static boolean isNumeric(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        char[] data = str.toCharArray();
        for (char value : data) {
            if (!Character.isDigit(value))
                return false;
        }
        return true;
    }

    /**
     * Does nothing in the new flow. Otherwise it hides the floating menu while the bottom
     * no-connection bar is visible and shows it in every other case, including when the bar is not
     * yet bound.
     */
    private void modifyGlobalFloatingMenuWithConnectionErrorButtom() {
        if (Utils.isNewFlow()) {
            return;
        }

        if (mNoConnectionFomBottomView != null && mNoConnectionFomBottomView.getVisibility() == View.VISIBLE) {
            if (mFloatingActionMenuFromMainActivity != null) {
                mFloatingActionMenuFromMainActivity.setVisibility(View.GONE);
            }
        } else {
            if (mFloatingActionMenuFromMainActivity != null) {
                mFloatingActionMenuFromMainActivity.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Takes no arguments and puts nothing in the fragment's arguments bundle.
     */
    @NotNull
    public static Fragment newInstance() {
        return new MyAdsFragment();
    }

    /**
     * Appends one item and ends the loading state in the same way setMyAdsList does, but leaves
     * count, page and the error views unchanged.
     */
    public void addNewMyAd(MyAdItem myAdItem) {

        myAdItemList.add(myAdItem);
        myAdsAdapter.setAdsItems(myAdItemList);
        myAdsAdapter.notifyDataSetChanged();
        loadingManager.stopFadeIn();
        mFooterView.setVisibility(View.INVISIBLE);
        isLoadingData = false;
    }

    /**
     * Connection errors before anything is loaded (count 0) replace the screen with the no-net or
     * unreachable view. Once ads exist (e.g. count 25), only the bottom bar appears so the list
     * stays visible.
     */
    public void apiErrorViewHandling(ApiError apiError) {

        // 10001: no connection, 10002: network unreachable
        if (apiError.getErrorType() == APIHelper.ERROR_TIMEOUT || apiError.getErrorType() == APIHelper.ERROR_NO_CONNECTION) {

            loadingManager.stopFadeIn();
            if (count == 0) {
                if (apiError.getErrorType() == APIHelper.ERROR_NO_CONNECTION) {
                    mErrorNoNetView.setVisibility(View.VISIBLE);
                    mFooterView.setVisibility(View.INVISIBLE);
                } else {
                    mErrorUnreachableView.setVisibility(View.VISIBLE);
                    mFooterView.setVisibility(View.INVISIBLE);
                }
            } else {
                mNoConnectionFomBottomView.setVisibility(View.VISIBLE);
                mFooterView.setVisibility(View.INVISIBLE);
            }
        } else {

            // Any other error type shows the internal error view, whatever count is.
            mFooterView.setVisibility(View.INVISIBLE);
            loadingManager.stopFadeIn();
            mErrorInternalView.setVisibility(View.VISIBLE);
        }
        // Ends any pull-to-refresh so that a later result is appended again rather than replacing
        // the list.
        swipeContainer.setRefreshing(false);
        isPullToRefresh = false;
        modifyGlobalFloatingMenuWithConnectionErrorButtom();
    }

    public MyAdsAdapter getMyAdsAdapter() {
        return myAdsAdapter;
    }

    /**
     * Same handling as parserErrorViewHandling: stops the loaders, shows the internal error view
     * and ends any refresh.
     */
    public void jsonErrorViewHandling() {
        loadingManager.stopFadeIn();
        mFooterView.setVisibility(View.INVISIBLE);
        mErrorInternalView.setVisibility(View.VISIBLE);
        swipeContainer.setRefreshing(false);
        isPullToRefresh = false;
        modifyGlobalFloatingMenuWithConnectionErrorButtom();
    }

    /**
     * Shows the login prompt, hides the empty and every error view, and clears the adapter's items
     * by passing null.
     */
    public void logoutAndResetAds() {

        mLoginView.setVisibility(View.VISIBLE);
        loadingManager.stopFadeIn();
        mEmptyContentView.setVisibility(View.INVISIBLE);
        mNoConnectionFomBottomView.setVisibility(View.INVISIBLE);
        mErrorServerView.setVisibility(View.GONE);
        mErrorNoNetView.setVisibility(View.GONE);
        mErrorUnreachableView.setVisibility(View.GONE);
        mErrorInternalView.setVisibility(View.GONE);
        myAdsAdapter.setAdsItems(null);
        myAdsAdapter.notifyDataSetChanged();
        modifyGlobalFloatingMenuWithConnectionErrorButtom();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code, not the request code, decides the reload, so any result returned with
        // RELOAD_MY_ADS_CODE as its code reloads from page 1.
        if (resultCode == RELOAD_MY_ADS_CODE) {
            reloadMyAds();
        }
    }

    /**
     * Publish, unpublish and delete go through a confirmation dialog with their own message. Edit
     * opens the editor at once.
     */
    @Override
    public void onAdActionsClicked(int adIndex, AdActionEnum action) {

        switch (action) {

            case PUBLISH:
                actionDialog(getString(R.string.label_message_myads_ad_actions_publish_confirm), action, adIndex);
                break;

            case UN_PUBLISH:
                actionDialog(getString(R.string.label_message_myads_ad_actions_un_publish_confirm), action, adIndex);
                break;

            case DELETE:
                actionDialog(getString(R.string.label_message_myads_ad_actions_delete_confirm), action, adIndex);
                break;

            case EDIT:
                // The editor class comes from Utils. The ad id is passed as a string together with
                // the country, category and section of the row.
                Intent intent = new Intent(getActivity(), Utils.getAddEditAdActivity());
                intent.putExtra("edit_ad_id_param", String.valueOf(myAdItemList.get(adIndex).getAdID()));
                intent.putExtra("from_edit_type_param", true);
                intent.putExtra("create_edit_ad_country_param", myAdItemList.get(adIndex).getCountry());
                intent.putExtra("create_edit_ad_category_param", myAdItemList.get(adIndex).getCategory());
                intent.putExtra("create_edit_ad_section_param", myAdItemList.get(adIndex).getSection());
                // Started from the host activity, so the platform delivers the result to the
                // activity's onActivityResult.
                getActivity().startActivityForResult(intent, RELOAD_MY_ADS_CODE);
                break;
        }
    }

    /**
     * Registers the host activity with AdDetailActivity before opening it. The ad is identified by
     * id and country, with "my_ads" as its origin.
     */
    @Override
    public void onAdClicked(int adIndex) {

        AdDetailActivity.setCallback(getActivity());
        Intent intent = new Intent(getActivity(), AdDetailActivity.class);
        intent.putExtra("ad_id", myAdItemList.get(adIndex).getAdID());
        intent.putExtra("ad_form", "my_ads");
        intent.putExtra("ad_country", myAdItemList.get(adIndex).getCountry());
        startActivity(intent);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * In the new flow, going back clears the view model's back stack instead of using the base
     * behaviour.
     */
    @Override
    public void onBackPressed() {
        if (Utils.isNewFlow()) {
            this.viewModel.clearBackStack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The login button opens LoginActivity. Every other registered view is a retry control: the
     * four error views and the bottom retry text.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.login_button) {

            final Intent logIn = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivityForResult(logIn, LoginActivity.LOGIN_CODE);
        } else {

            loadingManager.start();
            mLoginView.setVisibility(View.GONE);
            mNoConnectionFomBottomView.setVisibility(View.GONE);
            mErrorServerView.setVisibility(View.GONE);
            mErrorNoNetView.setVisibility(View.GONE);
            mErrorUnreachableView.setVisibility(View.GONE);

            // The page is reset only when nothing is loaded. With items present the retry fetches
            // the next page, e.g. page 2 with 20 items requests page 3.
            if (myAdItemList == null || myAdItemList.size() == 0) {
                page = 0;
            }
            // The rnd timestamp makes each request URL distinct.
            AdOperator.getInstance().getMyAds(getActivity(),
                    "my_ads",
                    Utils.getCurrentLanguage(getActivity()),
                    "userads/" + Utils.getUserName() + "?page=" + String.valueOf(page + 1) + "&limit=10&rnd=" + System.currentTimeMillis());

            modifyGlobalFloatingMenuWithConnectionErrorButtom();
        }
    }

    /**
     * Casts the host to AppCompatActivity, so a host of another type throws a ClassCastException
     * here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (actionBar != null) {

            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(R.string.title_activity_my_ads);
            actionBar.setLogo(null);
        }
    }

    /**
     * Restores the floating menu when leaving, in case an error bar hid it.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (!Utils.isNewFlow() && mFloatingActionMenuFromMainActivity != null) {
            mFloatingActionMenuFromMainActivity.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the next page only when more ads exist and no request is pending. For example, count
     * 25, 20 items and not loading requests page + 1 and shows the footer spinner.
     */
    @Override
    public void onListViewFinishScrolling() {

        if(count != 0 && count > myAdItemList.size() && !isLoadingData){

            AdOperator.getInstance().getMyAds(getActivity(),
                    "my_ads",
                    Utils.getCurrentLanguage(getActivity()),
                    "userads/" + Utils.getUserName() + "?page=" + String.valueOf(page + 1) + "&limit=10&rnd=" + System.currentTimeMillis());
            isLoadingData = true;
            mFooterView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        GoogleAnalyticsTracker.getInstance(getActivity().getApplication()).trackScreen("My Ads Screen");
    }

    /**
     * Order matters: views are bound and given listeners first, then the loading manager and
     * adapter are created, and only then is the first page requested, because the result handlers
     * use all of them.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // getActivity() may be null, which the check covers. A host that is not a MainActivity
        // throws at the cast.
        final MainActivity mainActivity = (MainActivity) getActivity();

        if (mainActivity != null) {
            mFloatingActionMenuFromMainActivity = mainActivity.getFloatingActionsMenu();
        }

        swipeContainer = view.findViewById(R.id.swipeContainer);
        mEmptyContentView = view.findViewById(R.id.empty_content);
        mNoConnectionFomBottomView = view.findViewById(R.id.connection_lost_from_bottom);
        mLoginView = view.findViewById(R.id.not_logged_in_view);
        mRetryNoConnectionBottom = view.findViewById(R.id.retry_from_bottom_view);
        mLogin = view.findViewById(R.id.login_button);
        mErrorServerView = view.findViewById(R.id.error_server_view);
        mErrorNoNetView = view.findViewById(R.id.error_no_net_view);
        mErrorUnreachableView = view.findViewById(R.id.error_unreachable_view);
        mErrorInternalView = view.findViewById(R.id.error_internal_view);
        mErrorServerView.setOnClickListener(this);
        mErrorNoNetView.setOnClickListener(this);
        mErrorUnreachableView.setOnClickListener(this);
        mErrorInternalView.setOnClickListener(this);
        mRetryNoConnectionBottom.setOnClickListener(this);
        mLogin.setOnClickListener(this);

        // The builder's start() returns the manager already running over the placeholder cards.
        // Each branch below then stops it in its own way.
        loadingManager =
                LoadingManager
                        .with(getActivity())
                        .mainView(view.findViewById(R.id.view))
                        .on(view.findViewById(R.id.card))
                        .on(view.findViewById(R.id.card1))
                        .on(view.findViewById(R.id.card2))
                        .on(view.findViewById(R.id.card3))
                        .start();

        myAdsList = view.findViewById(R.id.my_ads_list);
        myAdItemList = new ArrayList<>();

        myAdsAdapter = new MyAdsAdapter(getActivity(),
                R.id.card_view_my_ads,
                myAdItemList,
                this,
                this);

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent so the list can own it as a footer.
        mFooterView = inflater.inflate(R.layout.pagination_footer_view, null, false);
        myAdsList.addFooterView(mFooterView);
        // Starts GONE. The handlers later use INVISIBLE, which keeps the footer's space once
        // loading has happened.
        mFooterView.setVisibility(View.GONE);

        // A non-null user name is treated as signed in. Otherwise the login prompt is shown and no
        // request is made.
        if (Utils.getUserName() != null) {

            mLoginView.setVisibility(View.GONE);
            loadingManager.stop();
            AdOperator.getInstance().getMyAds(getActivity(),
                    "my_ads",
                    Utils.getCurrentLanguage(getActivity()),
                    "userads/" + Utils.getUserName() + "?page=1&limit=10&rnd=" + System.currentTimeMillis());
        } else {

            loadingManager.stopFadeIn();
            mLoginView.setVisibility(View.VISIBLE);
        }
        // Set in both branches, so scrolling cannot start pagination until a first result arrives
        // through setMyAdsList or addNewMyAd.
        isLoadingData = true;
        // A refresh always asks for page 1 and sets isPullToRefresh, so the answer replaces the
        // list.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mErrorServerView.setVisibility(View.GONE);
                mErrorNoNetView.setVisibility(View.GONE);
                mErrorUnreachableView.setVisibility(View.GONE);
                isPullToRefresh = true;
                if (Utils.getUserName() != null) {
                    AdOperator.getInstance().getMyAds(getActivity(),
                            "my_ads",
                            Utils.getCurrentLanguage(getActivity()),
                            "userads/" + Utils.getUserName() + "?page=1&limit=10&rnd=" + System.currentTimeMillis());
                }else {
                    // Without a user nothing is requested, so the spinner is stopped at once.
                    swipeContainer.setRefreshing(false);
                }

            }
        });
        swipeContainer.setColorSchemeResources(R.color.red,
                R.color.red_pressed,
                R.color.orange,
                R.color.orange_pressed);

        // Screen views go to both trackers. A JSONException from the CleverTap event is only
        // logged, so view setup still completes.
        FirebaseEventManager.Companion.getInstance(getContext()).screenViewEventNew(generateScreenViewModel());
        try {
            CleverTabEventManager.newInstance(getContext()).screenViewEvent(generateScreenViewModel());
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    /**
     * Same handling as jsonErrorViewHandling for a response that could not be parsed.
     */
    public void parserErrorViewHandling() {
        loadingManager.stopFadeIn();
        mFooterView.setVisibility(View.INVISIBLE);
        mErrorInternalView.setVisibility(View.VISIBLE);
        swipeContainer.setRefreshing(false);
        isPullToRefresh = false;
        modifyGlobalFloatingMenuWithConnectionErrorButtom();
    }

    /**
     * Starts a new empty list and requests page 1. count and page are left alone until
     * setMyAdsList overwrites them with the new result.
     */
    public void reloadMyAds() {

        loadingManager.start();
        mErrorServerView.setVisibility(View.GONE);
        mErrorNoNetView.setVisibility(View.GONE);
        mErrorUnreachableView.setVisibility(View.GONE);
        mFooterView.setVisibility(View.INVISIBLE);
        mLoginView.setVisibility(View.GONE);
        myAdItemList = new ArrayList<>();
        myAdsAdapter.setAdsItems(myAdItemList);
        myAdsAdapter.notifyDataSetChanged();
        AdOperator.getInstance().getMyAds(getActivity(),
                "my_ads",
                Utils.getCurrentLanguage(getActivity()),
                "userads/" + Utils.getUserName() + "?page=1&limit=10&rnd=" + System.currentTimeMillis());
        isLoadingData = true;
    }

    /**
     * Takes a View visibility constant and applies it to the empty-content view only.
     */
    public void setEmptyView(int visibility) {
        mEmptyContentView.setVisibility(visibility);
    }

    public void setMyAdsAdapter(MyAdsAdapter myAdsAdapter) {
        this.myAdsAdapter = myAdsAdapter;
    }

    /**
     * count and page come from the response. For example, adCount 25 and currentPage 2 with 10
     * items already loaded gives 20 items, and a later scroll asks for page 3.
     */
    public void setMyAdsList(List<MyAdItem> myAdItems, int adCount, int currentPage) {
        this.count = adCount;
        this.page = currentPage;
        // A count of 0 shows the empty view even when myAdItems is not empty.
        if(count == 0) {
            mEmptyContentView.setVisibility(View.VISIBLE);
        } else {
            mEmptyContentView.setVisibility(View.GONE);
        }

        // On pull-to-refresh the old items are dropped before the new page is added, so page 1
        // replaces the list instead of extending it.
        if(isPullToRefresh) {
            myAdItemList = new ArrayList<>();
            myAdsAdapter.setAdsItems(null);
            myAdsAdapter.notifyDataSetChanged();
        }
        // Otherwise the page is appended to the items already loaded, and the adapter is handed
        // the grown list.
        myAdItemList.addAll(myAdItems);
        myAdsAdapter.setAdsItems(myAdItemList);
        myAdsAdapter.notifyDataSetChanged();
        loadingManager.stopFadeIn();
        mFooterView.setVisibility(View.INVISIBLE);
        mErrorServerView.setVisibility(View.GONE);
        mErrorNoNetView.setVisibility(View.GONE);
        mErrorUnreachableView.setVisibility(View.GONE);
        mErrorInternalView.setVisibility(View.GONE);
        mNoConnectionFomBottomView.setVisibility(View.GONE);
        // Clearing the flag re-enables scroll pagination for the next page.
        isLoadingData = false;
        swipeContainer.setRefreshing(false);
        isPullToRefresh = false;
        modifyGlobalFloatingMenuWithConnectionErrorButtom();
    }

    @NotNull
    @Override
    public MainViewModel createViewModel() {
        return FragmentExtKt.obtainViewModelForActivity(this, MainViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_ads;
    }
}
