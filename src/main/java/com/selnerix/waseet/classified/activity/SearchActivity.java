/*
 * Lets the user type a search, pick a category filter from a drop-down list under the toolbar, and
 * open a results screen, while also acting as the callback target for favorite, ad-list and error
 * events coming from the results fragment and presenters. Typed text is validated in the
 * SearchView submit handler, saved as a recent suggestion and handed to another activity through
 * an intent built by getSearchIntent. Choosing a filter row after text has been typed reruns the
 * search in place through a SearchFragment found or created under the tag "search_fragment".
 * Favorite actions go through FavoritePresenter and the local favorites table, and a pending
 * serial number and row index are kept when login must happen first. Filter helpers use
 * mSearchView, so they only work once onCreateOptionsMenu has run.
 */
package com.selnerix.waseet.classified.activity;

import android.annotation.TargetApi;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.appsflyer.AppsFlyerLib;
import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.adapter.GenericAdsAdapter;
import com.selnerix.waseet.classified.adapter.SearchFilterAdapter;
import com.selnerix.waseet.classified.apimanager.helper.APIHelper;
import com.selnerix.waseet.classified.callback.ActivityStackCallbacks;
import com.selnerix.waseet.classified.callback.error_handler_callbacks.ErrorHandlerCallbacks;
import com.selnerix.waseet.classified.callback.operator_callbacks.AdFavoriteIDsOperatorCallbacks;
import com.selnerix.waseet.classified.callback.operator_callbacks.GenericAdOperatorCallbacks;
import com.selnerix.waseet.classified.database.dbAction.AdFavoriteDbAction;
import com.selnerix.waseet.classified.database.dbModel.AdvSearchHistory;
import com.selnerix.waseet.classified.database.dbModel.Favorite;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.enumeration.filter.FilterType;
import com.selnerix.waseet.classified.fragment.BaseSearchFragment;
import com.selnerix.waseet.classified.fragment.NoteDialogFragment;
import com.selnerix.waseet.classified.fragment.SearchFragment;
import com.selnerix.waseet.classified.model.ApiError;
import com.selnerix.waseet.classified.model.GenericAdItem;
import com.selnerix.waseet.classified.presenter.FavoritePresenter;
import com.selnerix.waseet.classified.tracking.GoogleAnalyticsTracker;
import com.selnerix.waseet.classified.uimodel.SearchFilterItem;
import com.selnerix.waseet.classified.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SearchActivity provides search functionality using SearchView.
 * Register the activity to handle a specific search data by making it searchable.
 */

public class SearchActivity extends AppCompatActivity implements FavoritePresenter.DeleteCallback,
        AdFavoriteIDsOperatorCallbacks, FavoritePresenter.AddCallback,
        GenericAdsAdapter.OnFavoriteActionsClicked, NoteDialogFragment.OnDialogListener,
        GenericAdOperatorCallbacks, ErrorHandlerCallbacks, ActivityStackCallbacks {

    /**
     * Whole-string match for one or more Latin letters, digits, characters in the Unicode range
     * U+0600 to U+06FF, whitespace, hyphen, underscore or dot. For example, "car 2020" matches and
     * "a@b" does not.
     */
    private static final String SEARCH_ALLOWED_REGEX = "^[a-zA-Z0-9\\u0600-\\u06ff\\s\\-\\_\\.]+$";
    public static final String SELECTED_FILTER = "filter";

    private ListView mSearchFiltersListView;
    private ListAdapter mAdapter;
    private ImageButton mFilterButton;
    private FilterType mType;
    private List<SearchFilterItem> mSearchFilterItems;
    private TextView mSelectedFilterName;
    private TextView mTitle;

    /**
     * closeFilter sets this to true and openFilter sets it to false. toggleSearchFilterButton
     * therefore opens the list when it is true and closes it when it is false.
     */
    private boolean mIsSearchFilterOpened;

    private Toolbar mToolbar;
    private SearchView mSearchView;
    private FavoritePresenter favoritePresenter;
    private SearchFragment fragment;
    private AdFavoriteDbAction db;
    /**
     * Serial number and adapter position of the ad whose favorite star was tapped while logged
     * out. The favorite-IDs callbacks read them to finish that action after login.
     */
    private String serialRequest = null;
    private int serialRequestIndex = -1;
    /**
     * Latest query text, trimmed on every text change. A filter row click reruns the search only
     * when this is non-empty.
     */
    private String mQuery = "";
    /**
     * Static, so it is shared by every instance of this activity and stays set until
     * setCallback(null) is called.
     */
    private static ActivityStackCallbacks callback;

    /**
     * The context is cast directly, so a non-null context that does not implement
     * ActivityStackCallbacks throws ClassCastException.
     */
    public static void setCallback(Context context) {
        callback = context == null ? null : (ActivityStackCallbacks) context ;
    }

    public static ActivityStackCallbacks getCallback() {
        return callback;
    }

    /**
     * Hides the filter list and shows the down arrow. It dereferences mSearchView, so it must not
     * run before onCreateOptionsMenu has set it.
     */
    private void closeFilter() {
        mIsSearchFilterOpened = true;
        mSearchView.setFocusable(false);
        mSearchFiltersListView.setVisibility(View.GONE);
        mFilterButton.setImageDrawable(
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrows_down, null)
        );
    }

    /**
     * Builds the analytics payload for error events from the country key, the city key and the
     * name of the current filter type. Any exception is swallowed, so a partial object can come
     * back. For example, a null mType makes the switch throw and the result has no "FilterType".
     */
    private JSONObject getErrorDetails(){
        JSONObject jsonObject= new JSONObject();

        try {
            jsonObject.put("CountryISO", Utils.getCountryKey());
            jsonObject.put("CityName",Utils.getCityKey());

            // A filter type not listed here adds no "FilterType" key.
            switch (mType){
                case ALL_CATEGORIES:
                    jsonObject.put("FilterType","ALL_CATEGORIES");
                    break;
                case CAR_FILTER:
                    jsonObject.put("FilterType","CAR_FILTER");
                    break;
                case JOB_OPPORTUNITY_FILTER:
                    jsonObject.put("FilterType","JOB_OPPORTUNITY_FILTER");
                    break;
                case LOOKING_FOR_JOB_FILTER:
                    jsonObject.put("FilterType","LOOKING_FOR_JOB_FILTER");
                    break;

                case CLASSIFIEDS_FILTER:
                    jsonObject.put("FilterType","CLASSIFIEDS_FILTER");
                    break;
                case REAL_ESTATE_FOR_RENT_FILTER:
                    jsonObject.put("FilterType","REAL_ESTATE_FOR_RENT_FILTER");
                    break;
                case REAL_ESTATE_FOR_SALE_FILTER:
                    jsonObject.put("FilterType","REAL_ESTATE_FOR_SALE_FILTER");
                    break;
            }



        }catch (Exception exception){

        }


        return jsonObject;

    }

    /**
     * The keyword is trimmed in both branches. In the new flow the three flags make MainActivity
     * the root of a fresh task, which drops the activities above it, this one included.
     */
    @NotNull
    private Intent getSearchIntent(String text) {
        Intent intent;

        if (Utils.isNewFlow()) {
            intent = new Intent(this, main.MainActivity.class);
            intent.putExtra("keyword", text.trim());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            // The listing screen gets "all" for type, category and sub-category, so the search
            // spans every section, and "from_search" marks where it came from.
            intent = new Intent(this, AdListingActivity.class);
            intent.putExtra("filter_type", "all");
            intent.putExtra("filter_category", "all");
            intent.putExtra("filter_sub_category", "all");

            intent.putExtra("keyword", text.trim());
            intent.putExtra("from_search", true);
        }
        return intent;
    }

    /**
     * Clears focus from the SearchView before showing the list, so the list is not covered by the
     * soft keyboard while it is open.
     */
    private void openFilter() {
        mIsSearchFilterOpened = false;
        mSearchView.setFocusable(false);
        mSearchView.clearFocus();
        mSearchFiltersListView.setVisibility(View.VISIBLE);
        mFilterButton.setImageDrawable(
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrows_up, null)
        );
    }

    /**
     * The authority string passed here must match the authority of the suggestion provider that
     * the searchable configuration reads, otherwise saved queries never appear as suggestions.
     */
    private void saveSearch(String query){
        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this,
                "com.selnerix.waseet.classified.provider.SearchSuggestionProvider",
                1);
        suggestions.saveRecentQuery(query, null);
    }

    /**
     * Example: the flag starts false, so the first call (made at the end of onCreateOptionsMenu)
     * closes the list and sets the flag to true, and the next tap opens it.
     */
    private void toggleSearchFilterButton() {
        if (!mIsSearchFilterOpened) {
            closeFilter();
        } else {
            openFilter();
        }
    }

    @Override
    public void apiRequestError(String url, LanguageEnum language, ApiError networkError) {

        // The network status code is added on top of the location and filter details; a failure to
        // add it is ignored and the event is still sent.
        JSONObject object=getErrorDetails();
        try {
            object.put("NetworkStatusCode",networkError.getNetworkStatusCode());
        } catch (Exception exception) {

        }


        // Timeouts and lost connections are logged as connectivity errors and server errors as
        // server issues. Any other error type sends no event but still reaches the fragment.
        if(networkError.getErrorType()==APIHelper.ERROR_TIMEOUT||networkError.getErrorType()==APIHelper.ERROR_NO_CONNECTION)
             GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_No Internet","Error_Search","Api_Request_Error"+object);
        else   if(networkError.getErrorType()==APIHelper.ERROR_SERVER)
             GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_Server Issues","Error_Search","Api_Request_Error"+object);


        if (fragment!=null){
            fragment.apiErrorViewHandling(networkError);
        }
    }

    /**
     * Needs the search_filter_menu string array to hold at least seven entries, or indexing throws
     * ArrayIndexOutOfBoundsException. Row 0 is the "all" entry and rows 1 to 6 follow the filter
     * type order that the click mapping in onCreate relies on.
     */
    public List<SearchFilterItem> getSearchFiltersMenu() {
        String[] filterArray;
        filterArray = getResources().getStringArray(R.array.search_filter_menu);
        List<SearchFilterItem> items = new ArrayList<>();
        items.add(new SearchFilterItem(filterArray[0],
                ResourcesCompat.getDrawable(
                        getResources(),
                        R.drawable.ic_search_filter_all,
                        null)));
        items.add(new SearchFilterItem(filterArray[1],
                ResourcesCompat.getDrawable(getResources(),
                        R.drawable.ic_search_filter_cars,
                        null)));
        items.add(new SearchFilterItem(filterArray[2],
                ResourcesCompat.getDrawable(
                        getResources(),
                        R.drawable.ic_search_filter_prop_sale,
                        null)));
        items.add(new SearchFilterItem(filterArray[3],
                ResourcesCompat.getDrawable(getResources(),
                        R.drawable.ic_search_filter_prop_rent,
                        null)));
        items.add(new SearchFilterItem(filterArray[4],
                ResourcesCompat.getDrawable(getResources(),
                        R.drawable.ic_search_filter_jobs,
                        null)));
        items.add(new SearchFilterItem(filterArray[5],
                ResourcesCompat.getDrawable(getResources(),
                        R.drawable.ic_search_filter_looking_jobs,
                        null)));
        items.add(new SearchFilterItem(filterArray[6],
                ResourcesCompat.getDrawable(getResources(),
                        R.drawable.ic_search_filter_classifieds,
                        null)));
        return items;
    }


    /**
     * index is the adapter position sent with the add request, so this assumes the list has not
     * been reordered or reloaded since then. Only that one row is redrawn, with an empty note.
     */
    @Override
    public void onAddSuccess(String code,int index) {
        fragment.getGenericAdsAdapter().changeAddFavorite(fragment.getGenericAdsAdapter().getAdsItems().get(index).getSerialNumber(), "");
        fragment.getGenericAdsAdapter().notifiDataChange(index);
        GoogleAnalyticsTracker.getInstance(this).sendEvent("Favorites_Ads","add",fragment.getGenericAdsAdapter().getAdsItems().get(index).getSection() +"/"+fragment.getGenericAdsAdapter().getAdsItems().get(index).getCategory() );
    }

    /**
     * The filter list is also collapsed, after the default back handling has run.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeFilter();
    }

    /**
     * Sets up the toolbar, the first fragment, the filter list and the initial filter from the
     * launching intent. Handlers that need the SearchView are attached later in
     * onCreateOptionsMenu.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        // Set up toolbar
        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null) {
                // Show the Up button in the action bar.
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
        // On a fresh start the container gets a BaseSearchFragment with no tag. After recreation
        // only a fragment tagged "search_fragment" is picked up, so fragment stays null if no
        // search ran before.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction().add(R.id.container, new BaseSearchFragment()).commitAllowingStateLoss();
        } else {
            fragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag("search_fragment");
        }
        db = new AdFavoriteDbAction(this);
        mSearchFilterItems = getSearchFiltersMenu();
        mSelectedFilterName = (TextView) findViewById(R.id.filter_selected_name);
        mSelectedFilterName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSearchFilterButton();
            }
        });
        mFilterButton = (ImageButton) findViewById(R.id.filter_arrow_button);
        mFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSearchFilterButton();
            }
        });
        mAdapter = new SearchFilterAdapter(this,
                R.id.search_filter_txtTitle,
                mSearchFilterItems);
        mSearchFiltersListView = findViewById(R.id.search_filters_list);
        mSearchFiltersListView.setAdapter(mAdapter);

        favoritePresenter = new FavoritePresenter(this);
        // The intent extra is a FilterType ordinal, 6 when absent, and an out-of-range value
        // throws ArrayIndexOutOfBoundsException.
        FilterType currentFilter = FilterType.values()[getIntent().getIntExtra(SELECTED_FILTER, 6)];
        mType = currentFilter;
        // Reverse of the row-to-type mapping below: ALL_CATEGORIES shows row 0 and every other
        // type shows the row after its ordinal, so ordinal 2 shows row 3.
        mSelectedFilterName.setText(mSearchFilterItems.get(currentFilter == FilterType.ALL_CATEGORIES
                ? 0 : currentFilter.ordinal() + 1).getText());
        mSearchFiltersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Worked example: tapping row 3 selects FilterType.values()[2], and row 0 selects
                // FilterType.values()[6].
                mSelectedFilterName.setText(mSearchFilterItems.get(position).getText());
                // The first menu entry is "all", the rest follow the filter type order
                mType = FilterType.values()[position == 0 ? 6 : position - 1];

                closeFilter();
                // A filter change with no typed text only updates the label. With text, the
                // current results are rerun under the new filter.
                if (mQuery != null && !TextUtils.isEmpty(mQuery)) {
                    final FragmentManager fm = getSupportFragmentManager();
                    // The first filtered search replaces the BaseSearchFragment with a tagged
                    // SearchFragment, and later clicks reuse it through the tag lookup.
                    fragment = (SearchFragment) fm.findFragmentByTag("search_fragment");
                    if (fragment == null) {
                        fragment = SearchFragment.newInstance((mType == null ? FilterType.ALL_CATEGORIES : mType), mQuery);
                        fm.beginTransaction()
                                .replace(R.id.container, fragment, "search_fragment")
                                .commitAllowingStateLoss();
                    }
                    // Runs for both a new and a reused fragment, so the query and filter are
                    // always sent again.
                    fragment.requestSearch(SearchActivity.this, mType, mQuery);
                }
            }
        });

    }

    /**
     * Creates mSearchView and attaches all of its listeners. Everything that uses mSearchView
     * depends on this having run.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu_searchable, menu);
        MenuItem searchQueryMenu = menu.findItem(R.id.action_search_query);
        mSearchView = (SearchView) MenuItemCompat.getActionView(searchQueryMenu);

        EditText searchEditText = (EditText) mSearchView.findViewById(R.id.search_src_text);
        // The hint is drawn in white at alpha 0x80, that is 128 out of 255, so it shows at half
        // strength.
        searchEditText.setHintTextColor(Color.parseColor("#80FFFFFF"));


        SearchView.SearchAutoComplete AutoCompletetv = mSearchView.findViewById(R.id.search_src_text);

        if (AutoCompletetv != null) {
            // Disable the text selection action mode
            AutoCompletetv.setCustomSelectionActionModeCallback(
                    new ActionMode.Callback() {
                        // Returning false here stops the action mode from starting, so no cut,
                        // copy or paste bar appears for the query text.
                        @Override
                        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                            return false;
                        }

                        @Override
                        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                            return false;
                        }

                        @Override
                        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                            return false;
                        }

                        @Override
                        public void onDestroyActionMode(ActionMode actionMode) {

                        }
                    }
            );
        }

        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Assumes current activity is the searchable activity
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        mSearchView.setSubmitButtonEnabled(false);
        // Keeps the SearchView expanded and focused as soon as the menu is shown, with no search
        // icon to tap first.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setIconified(false);
        mSearchView.requestFocus();
        mSearchView.setQueryHint(getString(R.string.label_search_in_app));
        mSearchView.setOnCloseListener( new SearchView.OnCloseListener(){
            @Override
            public boolean onClose(){
                mSearchView.setQuery("",false);
                Utils.hideSoftKeyboard(SearchActivity.this, mSearchView.getWindowToken());
                // Returning false lets the SearchView go on with its own close handling after the
                // query is cleared and the keyboard hidden.
                return false;
            }
        });


        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves suggestion filtering to the SearchView; this listener
                // only records the text.
                mQuery = newText.trim();
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                closeFilter();

                // Queries of 200 or more characters after trimming are rejected with a toast
                // before the character check runs.
                if (query.trim().length() >= 200) {
                    Toast.makeText(getApplication(),
                            getString(R.string.label_message_validation_search_minimum),
                            Toast.LENGTH_LONG).show();
                    return false;
                } else {

                    // The check runs on the untrimmed text, while the saved suggestion and the
                    // intent keyword both use the trimmed text.
                    if (query.matches(SEARCH_ALLOWED_REGEX)) {

                        saveSearch(query.trim());

                        Utils.hideSoftKeyboard(SearchActivity.this, mSearchView.getWindowToken());

                        AdvSearchHistory searchHistoryTerm = new AdvSearchHistory();
                        searchHistoryTerm.setSectionKey("all");
                        searchHistoryTerm.setSearchTerm(query.trim());


                        // Returning true marks the submit as handled here, after the recent
                        // suggestion is saved and the results screen is started.
                        Intent searchIntent = getSearchIntent(query);

                        startActivity(searchIntent);
                        return true;
                    } else {
                        Toast.makeText(getApplication(),
                                getString(R.string.label_message_validation_search_no_special_characters),
                                Toast.LENGTH_LONG).show();
                        return false;
                    }
                }
            }
        });
        // Both suggestion callbacks collapse the filter list and return true, so the SearchView
        // does not apply its own selection handling.
        mSearchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                closeFilter();
                return true;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                closeFilter();

                // The suggestion text is read from the SUGGEST_COLUMN_TEXT_1 column.
                // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks it.
                Cursor cursor = (Cursor) mSearchView.getSuggestionsAdapter().getItem(position);
                int index = cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1);
                String suggestion = cursor.getString(index);
                // Passing true submits the query, so a chosen suggestion goes through the same
                // length and character checks as typed text.
                mSearchView.setQuery(suggestion, true);

                return true;
            }
        });
        // Runs last because it uses mSearchView, and with the flag still false it closes the list.
        toggleSearchFilterButton();

        return true;
    }

    /**
     * Removes the favorite for the item at the requested position, refreshes the whole list, and
     * then reports that item's section and category.
     */
    @Override
    public void onDeleteSuccess(String code,int index) {
        fragment.getGenericAdsAdapter().deleteFavorite(fragment.getGenericAdsAdapter().getAdsItems().get(index).getSerialNumber());
        fragment.getGenericAdsAdapter().notifyDataSetChanged();
        GoogleAnalyticsTracker.getInstance(this).sendEvent("Favorites_Ads","delete",fragment.getGenericAdsAdapter().getAdsItems().get(index).getSection() +"/"+fragment.getGenericAdsAdapter().getAdsItems().get(index).getCategory() );
    }

    /**
     * Add, delete and add-note failures hide the refresh spinner and redraw the list, so the
     * favorite icons fall back to the adapter's state.
     */
    @Override
    @TargetApi(23)
    public void onFailure(int requestType, int resultCode, String message) {
        // Only request types 11001, 11002 and 11004 reset the swipe spinner and list. Other
        // failures leave the UI as it is.
        if (requestType == FavoritePresenter.REQ_TYPE_ADD_NOTE || requestType == FavoritePresenter.REQ_TYPE_DELETE ||
                requestType == FavoritePresenter.REQ_TYPE_ADD) {
            fragment.hideSwipeContainer();
            fragment.getGenericAdsAdapter().notifyDataSetChanged();
        }
    }

    /**
     * A tapped star toggles the favorite: the local favorites table decides whether the serial
     * number is removed or added.
     */
    @Override
    public void onFavoriteClicked(int position) {
        // Logged-out users are sent to login with request code 1. The ad is remembered so the
        // favorite-IDs callbacks can finish the action afterwards.
        if (Utils.getUserName() == null) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivityForResult(loginIntent, 1);
            serialRequest = fragment.getGenericAdsAdapter().getAdsItems().get(position).getSerialNumber();
            serialRequestIndex=position;
        } else {
            if (db.checkSerialNumberExist(fragment.getGenericAdsAdapter().getAdsItems().get(position).getSerialNumber())) {
                favoritePresenter.deleteFavorite(fragment.getGenericAdsAdapter().getAdsItems().get(position).getSerialNumber(), position);
            } else {
                favoritePresenter.addFavorite(fragment.getGenericAdsAdapter().getAdsItems().get(position).getSerialNumber(), position);
            }
        }
    }

    /**
     * If the favorite IDs could not be fetched, the pending ad is still toggled against the local
     * table.
     */
    @Override
    public void onFavoriteIDsFailed() {
        if (db.checkSerialNumberExist(serialRequest)) {
            favoritePresenter.deleteFavorite(serialRequest, serialRequestIndex);
        } else {
            favoritePresenter.addFavorite(serialRequest, serialRequestIndex);
        }
    }

    /**
     * Resets the adapter's login state and favorites from the fetched IDs first, so the check
     * below sees the user's actual favorites.
     */
    @Override
    public void onFavoriteIDsSuccess() {
        fragment.getGenericAdsAdapter().setIsLoggedIn(Utils.isLoggedIn());
        fragment.getGenericAdsAdapter().resetFavorites();
        fragment.getGenericAdsAdapter().notifyDataSetChanged();
        // The pending ad is only added here, never removed, so an ad that is already a favorite
        // stays one after login.
        if (!db.checkSerialNumberExist(serialRequest)) {
            favoritePresenter.addFavorite(serialRequest, serialRequestIndex);
        }
    }

    /**
     * The note is saved for the ad at the row whose note dialog was opened, through the
     * presenter's add-note request.
     */
    @Override
    public void onFinishEditDialog(int index, String note) {
        favoritePresenter.addFavoriteNote(fragment.getGenericAdsAdapter().getAdsItems().get(index).getSerialNumber(), index, note);
    }

    /**
     * A single parsed ad is wrapped in a one-item list so the fragment takes the same path as for
     * a full page.
     */
    @Override
    public void onGenericAdObjectModulationFinish(GenericAdItem genericAdItem, int totalPosts, int currentPage) {
        List<GenericAdItem> ads = new ArrayList<>();
        ads.add(genericAdItem);
        fragment.setGenericAdsToList(ads, totalPosts, currentPage);
    }

    @Override
    public void onGenericAdsListModulationFinish(List<GenericAdItem> genericAdItems, int totalPosts, int currentPage) {
        fragment.setGenericAdsToList(genericAdItems, totalPosts, currentPage);
    }

    @Override
    public void onConfigurationChange() {
    }

    @Override
    public void onJSONError(String url, LanguageEnum language, JSONException jsonException) {

        GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_Code Error","Error_Search","On_JSON_Error"+getErrorDetails() );

        if (fragment!=null)
            fragment.jsonErrorViewHandling();
    }

    /**
     * Shows a note dialog for the favorite at the given row, seeded with its current note.
     */
    @Override
    public void onNoteClicked(Favorite favorite,int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Removing a dialog left under the same tag keeps at most one note dialog on screen.
        Fragment prev = fm.findFragmentByTag("note_dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        // Putting the transaction on the back stack lets the back key close the dialog by popping
        // it.
        ft.addToBackStack(null);

        // Create and show the dialog.
        NoteDialogFragment newFragment
                = NoteDialogFragment.newInstance(position,favorite.getNote());
        newFragment.show(ft, "note_dialog");
        // The listener is set after show, so onFinishEditDialog reaches this activity with the row
        // index given at creation.
        newFragment.setDialogListener(this);

    }

    /**
     * The Up button finishes this activity and returns to the previous screen instead of going to
     * a declared parent.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onParserError(String url, LanguageEnum language) {

        GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_Code Error","Error_Search","On_Parser_Error"+getErrorDetails() );

        if (fragment!=null)
            fragment.parserErrorViewHandling();
    }

    @Override
    protected void onPause() {

        // mSearchView is null when the menu was never created. Clearing focus first stops the
        // search field from holding focus and the keyboard while paused.
        if(null !=mSearchView)
            mSearchView.clearFocus();

        super.onPause();
        AppsFlyerLib.onActivityPause(this);

    }

    /**
     * Every resume records a "Search Screen" view and reports the resume to AppsFlyer, pairing
     * with the pause call in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();

        final GoogleAnalyticsTracker analyticsTracker = GoogleAnalyticsTracker.getInstance(getApplication());
        analyticsTracker.trackScreen("Search Screen");
        AppsFlyerLib.onActivityResume(this);

    }
}
