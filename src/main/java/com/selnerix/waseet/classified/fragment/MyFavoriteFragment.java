/*
 * Shows the user's favorite listings in a paged RecyclerView, loading pages through
 * FavoritePresenter and reacting to its callbacks for listing, deleting, re-adding and annotating
 * favorites. onStart calls firstTimeFavoriteList. That method shows the login view when
 * Utils.getUserName() is null; otherwise it resets paging and fetches page 1. Scrolling near the
 * end requests page mLastLoadedPageNo + 1 and appends a null placeholder, which onSuccess or
 * onFailure later removes. mItems, mSelected and mUndoList are shared with the adapter and the
 * callbacks, and selections are keyed by list position. An action mode lets the user select rows
 * and delete them, and successful deletions collect in mUndoList so a snackbar can re-add them.
 */
package com.selnerix.waseet.classified.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.activity.AdDetailActivity;
import com.selnerix.waseet.classified.activity.LoginActivity;
import com.selnerix.waseet.classified.adapter.MyFavoriteAdapter;
import com.selnerix.waseet.classified.model.MyFavoriteModel;
import com.selnerix.waseet.classified.presenter.FavoritePresenter;
import com.selnerix.waseet.classified.tracking.GoogleAnalyticsTracker;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.ContextCareLoadingManager.LoadingManager;
import com.selnerix.waseet.classified.view.Hints.HintsIds;
import com.selnerix.waseet.classified.view.Hints.MaterialShowcaseSequence;
import com.selnerix.waseet.classified.view.Hints.ShowcaseConfig;
import com.selnerix.waseet.classified.view.SnackBar;

import java.util.ArrayList;
import java.util.List;

import main.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import tracking.CleverTabEventManager;
import tracking.FirebaseEventManager;
import tracking.models.ScreenViewEventModel;

/**
 * Acts as the listener for FavoritePresenter's listing, delete, note and add callbacks, and for
 * the adapter and the note dialog, so all of these results come back to this one instance.
 */
public class MyFavoriteFragment extends Fragment implements FavoritePresenter.ListingCallback,
        FavoritePresenter.DeleteCallback, FavoritePresenter.NoteCallback,
        FavoritePresenter.AddCallback, MyFavoriteAdapter.OnClickListener,
        NoteDialogFragment.OnDialogListener {


    /**
     * Request code for the login screen; onActivityResult reloads only when this code comes back
     * with RESULT_OK.
     */
    private static final int LOGIN_CODE = 9999;
    /**
     * Set once showHints runs, so the edit hint sequence starts at most once per fragment instance
     * even though onCreateOptionsMenu runs again after each menu invalidation.
     */
    private boolean shown = false;
    private View mErrorServerView;
    private View mErrorNoNetView;
    private View mErrorUnreachableView;
    private View mErrorInternalView;
    private View mEmptyView;
    private View mLoginView;
    private RecyclerView mRecyclerView;
    private FavoritePresenter mFavoritePresenter;
    /**
     * Checked rows keyed by their position in mItems; the same instance goes to the adapter to
     * draw check state, and entries are removed as each delete succeeds.
     */
    private SparseArrayCompat<MyFavoriteModel> mSelected;
    /**
     * Rows deleted in the current batch, keyed by the position they had when selected; the undo
     * snackbar re-adds each one and onAddSuccess puts it back at that position.
     */
    private SparseArrayCompat<MyFavoriteModel> mUndoList;
    private MyFavoriteAdapter mMyFavoriteAdapter;
    /**
     * Backing list shared with the adapter; a trailing null entry marks a page request in flight.
     */
    private List<MyFavoriteModel> mItems = null;
    /**
     * mPageNo is the page last requested and mLastLoadedPageNo the last page that returned rows;
     * the next scroll asks for mLastLoadedPageNo + 1, so a failed page is asked for again.
     */
    private int mPageNo = 0;
    private int mLastLoadedPageNo = 0;
    /**
     * True while a scroll-triggered page fetch is pending; it blocks further scroll fetches and
     * makes pull-to-refresh stop at once.
     */
    private boolean isLoading = false;
    /**
     * A fetch starts once the last visible position plus this value reaches the item count; with
     * 20 items, lastVisibleItem 19 gives 20 <= 20 and triggers the load.
     */
    private int visibleThreshold = 1;
    private int totalItemCount;
    private int lastVisibleItem;
    private SwipeRefreshLayout mSwipeContainer;
    private ActionMode mActionMode;
    /**
     * Guards the delete action so another batch cannot start while one is running; cleared when
     * the last selected row is deleted or when a delete fails.
     */
    private boolean mStartDeletion = false;
    private LoadingManager loadingManager;
    /**
     * While true the edit menu item does nothing; set by onDrawerOpen and cleared by
     * onDrawerColse.
     */
    private boolean isDrawerOpened = false;
    /**
     * Set when a page comes back empty; stops scroll-triggered fetches until a refresh or reload
     * resets it.
     */
    private boolean isAllFavoriteLoaded = false;
    /**
     * Action mode callbacks for multi-select editing; when Utils.isNewFlow() is true
     * onCreateActionMode returns false, so the mode is not started at all.
     */
    private ActionMode.Callback callback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            if (Utils.isNewFlow()) {
                return false;
            } else {
                mode.getMenuInflater().inflate(R.menu.menu_my_favorite_edit_mode, menu);
                return true;
            }
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Nothing changes before display, so false reports the menu as unchanged.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.check_all:
                    // The check-all item works as a toggle: its checked flag is flipped by hand
                    // and then drives both the selection and its icon.
                    item.setChecked(!item.isChecked());
                    if (item.isChecked()) {
                        // Check all
                        for (int i = 0; i < mItems.size(); i++) {
                            // Keys are positions in mItems, the same keys
                            // onAdapterItemCheckedChanged uses, so both paths agree on which rows
                            // are selected.
                            mSelected.put(i, mItems.get(i));
                        }
                        item.setIcon(R.drawable.ic_action_toggle_check_box);
                    } else {
                        // Un check all
                        mSelected.clear();
                        item.setIcon(R.drawable.ic_action_check_box);
                    }
                    // Must notify the adapter to changes the view
                    if (mActionMode != null) {
                        String title = getString(R.string.label_action_mode_title);
                        // The title resource holds a # placeholder that is replaced by the
                        // selection count, so 3 selected rows put 3 in its place.
                        mActionMode.setTitle(title.replace("#", String.valueOf(mSelected.size())));
                    }
                    mMyFavoriteAdapter.notifyDataSetChanged();
                    return true;
                case R.id.action_delete:
                    // Does nothing while a batch is running or nothing is selected, but still
                    // returns true because the click is handled.
                    if (!mStartDeletion && mSelected.size() > 0) {
                        mStartDeletion = true;
                        // Starts a fresh undo batch so the snackbar only restores rows from this
                        // deletion.
                        mUndoList.clear();
                        // When every row is selected, one request with a null id and index -1 is
                        // sent, and onDeleteSuccess treats a null id as delete-all. Otherwise each
                        // row gets its own request with its serial number and position key, which
                        // comes back as selectedIndex.
                        if (mSelected.size() == mItems.size()) {
                            // delete all items
                            mFavoritePresenter.deleteFavorite(null, -1);
                        } else {
                            // delete selection
                            for (int i = 0; i < mSelected.size(); i++) {
                                // A failure while building one request is logged and the loop goes
                                // on with the remaining rows.
                                try {
                                    mFavoritePresenter.deleteFavorite(mSelected.get(mSelected.keyAt(i))
                                            .getSerialNumber(), mSelected.keyAt(i));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    return true;
                default:
                    return false;
            }

        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Cleared before disableEditMode so that method does not call finish on a mode that is
            // already closing.
            mActionMode = null;
            disableEditMode();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called on this
        // fragment.
        setHasOptionsMenu(true);

        // Created once per fragment instance and dropped in onDestroy; it reports back through the
        // callback interfaces this class implements.
        mFavoritePresenter = new FavoritePresenter(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // With Utils.isNewFlow() true no menu is added, so the edit action and its hint never
        // appear.
        if (Utils.isNewFlow()) {
            return;
        } else {
            inflater.inflate(R.menu.menu_my_favorite, menu);
            if (!shown)
                showHints(menu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Makes the host rebuild its options menu so this fragment's items are included.
        getActivity().invalidateOptionsMenu();

        View view = inflater.inflate(R.layout.fragment_my_favorite, container, false);
        // Each new view gets fresh list, selection and undo collections. The adapter created below
        // holds these instances, so later code clears them rather than replacing them.
        mItems = new ArrayList<>();
        mSelected = new SparseArrayCompat<>();
        mUndoList = new SparseArrayCompat<>();
        mPageNo = 1;
        mLastLoadedPageNo = 1;
        mStartDeletion = false;
        isAllFavoriteLoaded = false;

        // The loading placeholder is started here and again in firstTimeFavoriteList, and stopped
        // with stopFadeIn when a page arrives in onSuccess.
        loadingManager = LoadingManager.with(getActivity())
                .mainView(view.findViewById(R.id.view))
                .on(view.findViewById(R.id.card))
                .on(view.findViewById(R.id.card1))
                .on(view.findViewById(R.id.card2))
                .on(view.findViewById(R.id.card3))
                .start();

        mMyFavoriteAdapter = new MyFavoriteAdapter(getActivity(), mItems, mSelected, this);

        mRecyclerView = view.findViewById(R.id.my_favorite_collection);
        mRecyclerView.setHasFixedSize(true);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mMyFavoriteAdapter);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                if (!isLoading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                    // Once an empty page has been seen, scrolling requests no more pages.
                    if (isAllFavoriteLoaded) {
                        return;
                    }
                    isLoading = true;
                    // Asks for the page after the last one that returned rows.
                    mPageNo = mLastLoadedPageNo + 1;
                    mFavoritePresenter.fetchFavoriteList(mPageNo);

                    // The null entry is the loading footer for the adapter; onSuccess, or the
                    // default branch of onFailure, removes it when it is still the last entry.
                    mItems.add(null);
                    mMyFavoriteAdapter.notifyDataSetChanged();
                }
            }
        });

        mLoginView = view.findViewById(R.id.login_view);
        mLoginView.setVisibility(View.GONE);
        mLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                // The result comes back in onActivityResult under LOGIN_CODE.
                startActivityForResult(intent, LOGIN_CODE);
            }
        });

        mEmptyView = view.findViewById(R.id.empty_view);
        mEmptyView.setVisibility(View.GONE);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens search on the host when it is a MainActivity; if the cast or the call
                // throws, the tap is ignored.
                try {
                    ((MainActivity) getActivity()).showSearch();
                } catch (Exception e) {
                }
            }
        });

        // Each error view acts as a retry button: it hides itself and reloads from page 1.
        mErrorServerView = view.findViewById(R.id.error_server_view);
        mErrorServerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorServerView.setVisibility(View.GONE);
                firstTimeFavoriteList();
            }
        });

        mErrorNoNetView = view.findViewById(R.id.error_no_net_view);
        mErrorNoNetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorNoNetView.setVisibility(View.GONE);
                firstTimeFavoriteList();
            }
        });

        mErrorInternalView = view.findViewById(R.id.error_internal_view);
        mErrorInternalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorInternalView.setVisibility(View.GONE);
                firstTimeFavoriteList();
            }
        });

        mErrorUnreachableView = view.findViewById(R.id.error_unreachable_view);
        mErrorUnreachableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorUnreachableView.setVisibility(View.GONE);
                firstTimeFavoriteList();
            }
        });

        mSwipeContainer = view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull while a scroll fetch is pending is cancelled at once so two page requests
                // do not overlap.
                if (isLoading) {
                    mSwipeContainer.setRefreshing(false);
                    return;
                }
                // Resets paging to page 1; onSuccess clears the list and selection when mPageNo is
                // 1, so the refreshed page replaces the old rows.
                mPageNo = 1;
                mLastLoadedPageNo = 1;
                isAllFavoriteLoaded = false;
                mFavoritePresenter.fetchFavoriteList(mPageNo);
            }
        });
        mSwipeContainer.setColorSchemeResources(R.color.red, R.color.red_pressed,
                R.color.orange, R.color.orange_pressed);

        // Reports the screen view to both event managers; only the second declares JSONException,
        // which is logged.
        FirebaseEventManager.Companion.getInstance(getContext()).screenViewEventNew(generateScreenViewModel());
        try {
            CleverTabEventManager.newInstance(getContext()).screenViewEvent(generateScreenViewModel());
        } catch (JSONException e) {
            Timber.e(e);
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        // Only a successful return from the login screen started with LOGIN_CODE triggers a
        // reload.
        if (resultCode == Activity.RESULT_OK && requestCode == LOGIN_CODE) {
            firstTimeFavoriteList();
        }
    }

    private void enableEditMode() {
        try {
            // startSupportActionMode returns null when onCreateActionMode declines, and then edit
            // mode is not entered; any exception is logged and ignored.
            mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(callback);
            if (mActionMode == null) {
                return;
            }
            String title = getString(R.string.label_action_mode_title);
            // The title starts with zero selected.
            mActionMode.setTitle(title.replace("#", "0"));
            mMyFavoriteAdapter.setViewEditMode(true);
            mMyFavoriteAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Leaves edit mode by clearing the selection, finishing any open action mode and redrawing the
     * rows in normal form; called from the action mode's destroy callback, after deletions and
     * when the drawer opens.
     */
    private void disableEditMode() {
        if (mSelected != null)
            mSelected.clear();
        if (mActionMode != null) {
            mActionMode.finish();
            mActionMode = null;
        }
        mMyFavoriteAdapter.setViewEditMode(false);
        mMyFavoriteAdapter.notifyDataSetChanged();
    }

    /**
     * Row clicks open either the ad or the note editor; they are ignored for a stale position, in
     * edit mode, and for disabled or rejected rows.
     */
    @Override
    public void onAdapterItemClick(View view, int position) {
        if (position == RecyclerView.NO_POSITION)
            return;
        // Prevent item click when in editing mode
        if (mActionMode != null)
            return;
        // Prevent item click when the item is rejected
        if (!mItems.get(position).isEnabled() || mItems.get(position).isRejected())
            return;
        // Rejected rows have already returned above, so only approved rows get past this check.
        if (mItems.get(position).isRejected() || mItems.get(position).isApproved()) {

            // A tap on the note control opens NoteDialogFragment with the row position and its
            // current note; any dialog already under the same tag is removed first, so only one is
            // shown.
            if (view.getId() == R.id.edit_note) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Fragment prev = getFragmentManager().findFragmentByTag("note_dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                NoteDialogFragment dialogFragment = NoteDialogFragment.newInstance(position,
                        mItems.get(position).getNote());
                dialogFragment.show(ft, "note_dialog");
                // The listener routes the edited note to onFinishEditDialog.
                dialogFragment.setDialogListener(this);
            } else {
                // Any other tap opens the ad detail screen with the ad id, the country domain and
                // a my_fav source marker.
                Intent i = new Intent(getActivity(), AdDetailActivity.class);
                i.putExtra("ad_id", mItems.get(position).getAdID());
                i.putExtra("ad_form", "my_fav");
                i.putExtra("ad_country", mItems.get(position).getCountryDomain());
                startActivity(i);
            }
        }
    }

    /**
     * Keeps mSelected in step with each row checkbox and syncs the action mode title and check-all
     * state with it.
     */
    @Override
    public void onAdapterItemCheckedChanged(View view, int position, boolean isChecked) {
        if (position == RecyclerView.NO_POSITION)
            return;
        if (isChecked) {
            mSelected.put(position, mItems.get(position));
        } else {
            mSelected.remove(position);
        }
        if (mActionMode != null) {
            String title = getString(R.string.label_action_mode_title);
            // When every row is checked, the check-all item shows as checked, so the next tap on
            // it unchecks all.
            if (mSelected.size() == mItems.size()) {
                mActionMode.getMenu().findItem(R.id.check_all).setIcon(R.drawable.ic_action_toggle_check_box);
                mActionMode.getMenu().findItem(R.id.check_all).setChecked(true);
            } else {
                mActionMode.getMenu().findItem(R.id.check_all).setIcon(R.drawable.ic_action_check_box);
                mActionMode.getMenu().findItem(R.id.check_all).setChecked(false);
            }
            mActionMode.setTitle(title.replace("#", String.valueOf(mSelected.size())));
        }
    }

    /**
     * Handles one page of results. Page 1 replaces the list and clears the selection, while later
     * pages are appended after the footer is removed. An empty page marks the end, and
     * mLastLoadedPageNo only moves forward on a non-empty page: an empty page 3 leaves it at 2.
     */
    @Override
    public void onSuccess(List<MyFavoriteModel> results) {
        mSwipeContainer.setRefreshing(false);
        if (results.size() == 0) {
            isAllFavoriteLoaded = true;
        }
        if (mPageNo == 1) {
            mItems.clear();
            mSelected.clear();
        }
        if (results.size() > 0)
            mLastLoadedPageNo = mPageNo;
        isLoading = false;
        // If the last entry is the null footer added on scroll, it is removed before the new rows
        // are appended.
        int ind = mItems.size() - 1;
        if (ind >= 0) {
            if (mItems.get(ind) == null) {
                mItems.remove(ind);
                mMyFavoriteAdapter.notifyItemRemoved(ind);
            }
        }
        mItems.addAll(results);
        loadingManager.stopFadeIn();
        // An empty result shows the empty view; otherwise the list becomes visible again, since
        // firstTimeFavoriteList hides it while loading.
        if (mItems.size() <= 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mMyFavoriteAdapter.notifyDataSetChanged();
        } else {
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mMyFavoriteAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Routes a failed request by its type. Note, delete and add failures show a snackbar. Every
     * other type, page fetches included, drops the footer, shows an error view when nothing is
     * listed, and may send an analytics event.
     */
    @Override
    public void onFailure(int requestType, int errorCode, String description) {

        mSwipeContainer.setRefreshing(false);

        // For these three request types, errorCode 10001 or 10002 picks the retry message; any
        // other errorCode gets the generic error.
        if (requestType == FavoritePresenter.REQ_TYPE_ADD_NOTE
                || requestType == FavoritePresenter.REQ_TYPE_DELETE
                || requestType == FavoritePresenter.REQ_TYPE_ADD) {

            if (errorCode == FavoritePresenter.ERROR_NO_CONNECTION
                    || errorCode == FavoritePresenter.ERROR_TIMEOUT) {
                new SnackBar(getActivity(), getString(R.string.label_message_error_while_connecting_try_again)).show();
            } else {
                new SnackBar(getActivity(), getString(R.string.label_error)).show();
            }
        }

        switch (requestType) {
            case FavoritePresenter.REQ_TYPE_ADD_NOTE:
                // do nothing
                break;
            case FavoritePresenter.REQ_TYPE_DELETE:
                try {
                    mStartDeletion = false;
                    // For deletes, description is parsed as the row position, so that row is
                    // unselected and redrawn; a description that is not a number is ignored.
                    mSelected.remove(Integer.parseInt(description));
                    mMyFavoriteAdapter.notifyItemChanged(Integer.parseInt(description));
                } catch (Exception ignore) {
                }
                break;
            case FavoritePresenter.REQ_TYPE_ADD:
                try {
                    // For re-adds, description is parsed as the undo key, and that row is dropped
                    // from mUndoList so it is not restored.
                    mUndoList.remove(Integer.parseInt(description));
                } catch (Exception ignore) {
                }
                break;
            default:
                // Any other request type: if a page fetch was in flight, clear the flag so the
                // next scroll can retry, and drop its footer.
                if (isLoading) {
                    isLoading = false;
                    int ind = mItems.size() - 1;
                    if (ind >= 0) {
                        if (mItems.get(ind) == null) {
                            mItems.remove(ind);
                            mMyFavoriteAdapter.notifyItemRemoved(ind);
                        }
                    }
                }
                // Error views appear only when no rows are shown. ERROR_PARSE and ERROR_GENERAL
                // share the internal error view.
                if (mItems.size() <= 0) {
                    switch (errorCode) {
                        case FavoritePresenter.ERROR_NO_CONNECTION:
                            mErrorNoNetView.setVisibility(View.VISIBLE);
                            break;
                        case FavoritePresenter.ERROR_TIMEOUT:
                            mErrorUnreachableView.setVisibility(View.VISIBLE);
                            break;
                        case FavoritePresenter.ERROR_SERVER:
                            mErrorServerView.setVisibility(View.VISIBLE);
                            break;
                        case FavoritePresenter.ERROR_PARSE:
                            mErrorInternalView.setVisibility(View.VISIBLE);
                            break;
                        case FavoritePresenter.ERROR_GENERAL:
                            mErrorInternalView.setVisibility(View.VISIBLE);
                            break;

                    }
                }
                // Country and city keys are added to the analytics label, and ERROR_SERVER also
                // adds description as NetworkStatusCode. Connection and timeout errors share one
                // event, while ERROR_GENERAL sends none.
                JSONObject errorDetails = getErrorDetails();
                switch (errorCode) {
                    case FavoritePresenter.ERROR_NO_CONNECTION:
                    case FavoritePresenter.ERROR_TIMEOUT:
                        GoogleAnalyticsTracker.getInstance(getContext()).sendEvent("Error_No Internet", "Error_My_Favorite", "Api_Request_Error" + errorDetails);
                        break;
                    case FavoritePresenter.ERROR_SERVER:
                        try {
                            errorDetails.put("NetworkStatusCode", description);
                        } catch (Exception e) {
                        }
                        GoogleAnalyticsTracker.getInstance(getContext()).sendEvent("Error_Server Issues", "Error_My_Favorite", "Api_Request_Error" + errorDetails);
                        break;
                    case FavoritePresenter.ERROR_PARSE:
                        GoogleAnalyticsTracker.getInstance(getContext()).sendEvent("Error_Code Error", "Error_My_Favorite", "On_Parser_Error" + errorDetails);
                        break;
                }
                break;
        }
    }

    /**
     * Called once per delete request. A null id means the delete-all request succeeded. Otherwise
     * the row under selectedIndex moves from mSelected to mUndoList, and the item whose serial
     * number matches id, ignoring case, is removed from mItems.
     */
    @Override
    public void onDeleteSuccess(String id, int selectedIndex) {
        if (id == null) {
            // Deleting all items
            disableEditMode();
            mSelected.clear();
            mItems.clear();
            mMyFavoriteAdapter.notifyDataSetChanged();
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            // deleting selected items
            MyFavoriteModel selected = mSelected.get(selectedIndex);
            mUndoList.put(selectedIndex, selected);
            mSelected.remove(selectedIndex);

            int sz = mItems.size();
            for (int i = 0; i < sz; i++) {
                // Rows are matched by serial number rather than selectedIndex, because earlier
                // removals in the batch shift positions.
                if (mItems.get(i).getSerialNumber().equalsIgnoreCase(id)) {
                    mItems.remove(i);
                    break;
                }
            }
            if (mItems.size() <= 0) {
                disableEditMode();
                mEmptyView.setVisibility(View.VISIBLE);
            }
            // Only notify the adapter when finish deleting all the selected items
            if (mSelected.size() == 0) {
                // An empty mSelected means the whole batch is done: the list is redrawn once, the
                // delete guard is released and a snackbar offers undo.
                mMyFavoriteAdapter.notifyDataSetChanged();
                mStartDeletion = false;

                if (mActionMode != null) {
                    String title = getString(R.string.label_action_mode_title);
                    mActionMode.setTitle(title.replace("#", String.valueOf(mSelected.size())));
                }
                SnackBar snackBar = new SnackBar(getActivity(), getString(R.string.label_toast_delete),
                        getString(R.string.label_toast_undo), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Undo sends one add request per row in mUndoList, keyed by its original
                        // position, and onAddSuccess reinserts each row.
                        for (int i = 0; i < mUndoList.size(); i++) {
                            mFavoritePresenter.addFavorite(mUndoList.get(mUndoList.keyAt(i)).getSerialNumber(),
                                    mUndoList.keyAt(i));
                        }
                    }
                });
                snackBar.show();
                disableEditMode();
            }
        }
    }

    /**
     * Reinserts a restored row at its former position, or at the end when the list has become
     * shorter; key 5 with 3 rows left appends it. Once all undo rows are back, the list is redrawn
     * and every status view is hidden.
     */
    @Override
    public void onAddSuccess(String id, int idIndex) {
        try {
            if (mUndoList.get(idIndex) != null) {
                if (idIndex >= mItems.size()) {
                    mItems.add(mUndoList.get(idIndex));
                } else {
                    mItems.add(idIndex, mUndoList.get(idIndex));
                }
                mUndoList.remove(idIndex);
                if (mUndoList.size() == 0) {
                    mMyFavoriteAdapter.notifyDataSetChanged();
                    mEmptyView.setVisibility(View.GONE);
                    mLoginView.setVisibility(View.GONE);
                    mErrorServerView.setVisibility(View.GONE);
                    mErrorNoNetView.setVisibility(View.GONE);
                    mErrorUnreachableView.setVisibility(View.GONE);
                    mErrorInternalView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the note and position to addFavoriteNote while the presenter still exists, then
     * stores the note on the row at position and redraws.
     */
    @Override
    public void onAddNoteSuccess(String id, String note, int position) {
        if (mFavoritePresenter != null)
            mFavoritePresenter.addFavoriteNote(id, position, note);
        mItems.get(position).setNote(note);
        mMyFavoriteAdapter.notifyDataSetChanged();
    }

    /**
     * Starts or restarts the list. With no user name it shows only the login view. Otherwise it
     * resets paging, the selection and the end flag, starts the loading placeholder, hides the
     * list and every status view, and requests page 1. Called from onStart, after login and from
     * each error view's retry.
     */
    private void firstTimeFavoriteList() {

        if (Utils.getUserName() == null) {
            mLoginView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mErrorServerView.setVisibility(View.GONE);
            mErrorNoNetView.setVisibility(View.GONE);
            mErrorUnreachableView.setVisibility(View.GONE);
            mErrorInternalView.setVisibility(View.GONE);
        } else {

            mStartDeletion = false;
            mItems.clear();
            mSelected.clear();
            mPageNo = 1;
            mLastLoadedPageNo = 1;
            mStartDeletion = false;
            isAllFavoriteLoaded = false;
            loadingManager.start();
            // The list stays invisible until onSuccess shows it again.
            mRecyclerView.setVisibility(View.INVISIBLE);
            mLoginView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            mErrorServerView.setVisibility(View.GONE);
            mErrorNoNetView.setVisibility(View.GONE);
            mErrorUnreachableView.setVisibility(View.GONE);
            mErrorInternalView.setVisibility(View.GONE);
            mFavoritePresenter.fetchFavoriteList(mPageNo);
        }
    }

    /**
     * Empties every collection the adapter reads and leaves only the login view showing.
     */
    public void onLogout() {
        mItems.clear();
        mSelected.clear();
        mUndoList.clear();
        mMyFavoriteAdapter.notifyDataSetChanged();
        mLoginView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mErrorServerView.setVisibility(View.GONE);
        mErrorNoNetView.setVisibility(View.GONE);
        mErrorUnreachableView.setVisibility(View.GONE);
        mErrorInternalView.setVisibility(View.GONE);
    }

    /**
     * The edit item enters edit mode only when the drawer is closed and there are rows; the click
     * counts as handled either way.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_edit:
                if (isDrawerOpened)
                    return true;
                if (mItems.size() > 0)
                    enableEditMode();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        firstTimeFavoriteList();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter; onAddNoteSuccess checks for null before using it.
        mFavoritePresenter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Closes edit mode when the drawer opens; the flag then blocks the edit item until
     * onDrawerColse.
     */
    public void onDrawerOpen() {
        disableEditMode();
        isDrawerOpened = true;
    }

    public void onDrawerColse() {
        isDrawerOpened = false;
    }

    /**
     * Sends the edited note with the row's serial number and position; the row itself is updated
     * in onAddNoteSuccess.
     */
    @Override
    public void onFinishEditDialog(int position, String note) {
        mFavoritePresenter.addFavoriteNote(mItems.get(position).getSerialNumber(),
                position, note);
    }

    /**
     * Shows a one-step hint on the view of the second menu item, so the menu needs at least two
     * items. If that view is not found in the activity no hint is shown, but shown stays true, so
     * it is not tried again.
     */
    public void showHints(Menu menu) {
        shown = true;
        MenuItem item = menu.getItem(1);
        if (item == null) return;
        View menuItemView = getActivity().findViewById(menu.getItem(1).getItemId());
        if (menuItemView != null) {
            ShowcaseConfig config = new ShowcaseConfig();
            config.setDelay(200);
            config.setMaskColor(Color.parseColor("#E40091EA"));
            config.CancelAnyWhere(true);
            config.setFadeDuration(500);
            MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(getActivity(), HintsIds.MyfavoriteEditHints);
            sequence.setConfig(config);
            sequence.addSequenceItem(menuItemView,
                    getResources().getString(R.string.hints_edit_button), getResources().getString(R.string.hints_text_next_hint), false, false);
            sequence.start();
        }
    }

    /**
     * Builds the country and city context used in analytics labels; if a put throws, whatever was
     * already added is returned.
     */
    private JSONObject getErrorDetails() {
        JSONObject _data = new JSONObject();
        try {
            _data.put("CountryISO", Utils.getCountryKey());
            _data.put("CityName", Utils.getCityKey());
        } catch (Exception e) {

        }
        return _data;
    }

    private ScreenViewEventModel generateScreenViewModel() {
        ScreenViewEventModel model = new ScreenViewEventModel();
        // The screen name used for both screen view events.
        model.setScreenName("MyFavouritesNoteModel");
        return model;
    }
}
