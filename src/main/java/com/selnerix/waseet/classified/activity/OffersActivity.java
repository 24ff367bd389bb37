/*
 * Shows one offers list at a time in R.id.container: a category list (OffersFragment) when the
 * intent carries a "category" extra, otherwise the hot offers list (SpecialOffersFragment) tagged
 * "hot_offers". currentActiveFragment holds the tag of the list now shown, and the error callbacks
 * use it to pick which fragment gets the loading stop and the error views. Picking a category in
 * the drawer fragment calls selectOfferCategory, which retitles the toolbar and swaps in that
 * category's list, or restarts the activity for hot offers. Data callbacks put loaded pages into
 * the fragment found by tag and show it again.
 */
package com.selnerix.waseet.classified.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.adapter.SpecialOfferAdapter;
import com.selnerix.waseet.classified.apimanager.helper.APIHelper;
import com.selnerix.waseet.classified.callback.OfferCategoriesCallback;
import com.selnerix.waseet.classified.callback.OffersOperatorsCallBacks;
import com.selnerix.waseet.classified.callback.error_handler_callbacks.ErrorHandlerCallbacks;
import com.selnerix.waseet.classified.callback.operator_callbacks.SpecialOffersOperatorsCallBacks;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.fragment.OfferCategoriesFragment;
import com.selnerix.waseet.classified.fragment.OffersFragment;
import com.selnerix.waseet.classified.fragment.SpecialOffersFragment;
import com.selnerix.waseet.classified.model.ApiError;
import com.selnerix.waseet.classified.model.OfferListing;
import com.selnerix.waseet.classified.utilities.Utils;

import java.util.List;

import org.json.JSONException;

import room_database.entities.DBCategory;

public class OffersActivity extends AppCompatActivity implements ErrorHandlerCallbacks , SpecialOffersOperatorsCallBacks, OffersOperatorsCallBacks, OfferCategoriesCallback{

    /**
     * Tag of the list now in the container, either "hot_offers" or a category key, and always
     * compared ignoring case. It is null until setupIntent assigns it in onCreate.
     */
    private String currentActiveFragment;
    private Toolbar mToolbar;
    private OfferCategoriesFragment mOfferCategoriesDrawerFragment;
    private OffersFragment offersFragment;
    private SpecialOffersFragment specialOffersFragment;
    SpecialOfferAdapter adapter;

    /**
     * Swaps newFragments into R.id.container under TAG, so findFragmentByTag(TAG) finds it later,
     * and pushes a back stack entry named TAG on every call. commitAllowingStateLoss lets the
     * commit run even after the activity state is saved, at the price that the change can be lost
     * if that state is restored.
     */
    private void replaceFragments(String TAG,Fragment newFragments) {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.addToBackStack(TAG);
        mFragmentTransaction.replace(R.id.container,newFragments,TAG).commitAllowingStateLoss();
    }



    /**
     * Chooses the first list from the intent extras. Example: extras country and city but no
     * category take the second branch, so a SpecialOffersFragment built from that country and city
     * is shown under "hot_offers". With neither a category nor both location extras, a bare
     * SpecialOffersFragment is used. In the category branch, a missing title falls back to
     * R.string.all_offers and a missing city or country to an empty string.
     */
    private void setupIntent(){
        if(getIntent().hasExtra("category"))
        {
            String offerKey,title,city,country;
            offerKey = getIntent().hasExtra("category")? getIntent().getStringExtra("category"):getResources().getString(R.string.all_offers);
            title = getIntent().hasExtra("title")? getIntent().getStringExtra("title"):getResources().getString(R.string.all_offers);
            city = getIntent().hasExtra("city")? getIntent().getStringExtra("city"):"";
            country = getIntent().hasExtra("country")? getIntent().getStringExtra("country"):"";
            // The category key serves both as the active tag and as the fragment tag, so later
            // lookups by key find this fragment.
            currentActiveFragment = offerKey;
            offersFragment = OffersFragment.newInstance(offerKey,title,city,country);
            replaceFragments(offerKey,offersFragment);
        }
        else if(getIntent().hasExtra("country") && getIntent().hasExtra("city"))
        {
            String city,country;
            city = getIntent().hasExtra("city")? getIntent().getStringExtra("city"):"";
            country = getIntent().hasExtra("country")? getIntent().getStringExtra("country"):"";
            currentActiveFragment = "hot_offers";
            specialOffersFragment = SpecialOffersFragment.newInstance(country,city);
            replaceFragments("hot_offers",specialOffersFragment);
        }else{
            currentActiveFragment = "hot_offers";
            specialOffersFragment = new SpecialOffersFragment();
            replaceFragments("hot_offers",specialOffersFragment);
        }
    }
    /**
     * The drawer fragment comes from the layout rather than a transaction, so it is looked up by
     * its id. setup takes mToolbar, so setupToolBar must run first.
     */
    private void setupNavigationDrawer(){
        mOfferCategoriesDrawerFragment = (OfferCategoriesFragment)
                getSupportFragmentManager().findFragmentById(R.id.offer_categories_activity_drawer);
        mOfferCategoriesDrawerFragment.setup(R.id.offer_categories_activity_drawer,(DrawerLayout)
                findViewById(R.id.offer_categories_search_drawer),mToolbar);
    }

    /**
     * Also called from selectOfferCategory to retitle; each call sets the toolbar as the action
     * bar again. If the layout lacks the toolbar, nothing is set and mToolbar stays null.
     */
    private void setupToolBar(String title){
        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar_ad_details);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // Alpha 255 makes the toolbar background fully opaque.
                mToolbar.getBackground().setAlpha(255);
                getSupportActionBar().setTitle(title);
            }
        }
    }
    /**
     * Routes a failed request to the list named by currentActiveFragment. Timeout and
     * no-connection errors show the unreachable view; any other error type only hides the
     * no-content view. The category branch stops its loading manager only when one exists.
     */
    @Override
    public void apiRequestError(String requestType, LanguageEnum currentLanguage, ApiError error) {
       if (currentActiveFragment.equalsIgnoreCase("hot_offers")) {

            specialOffersFragment.getLoadingManager().stopFadeIn();
            if (error.getErrorType() == APIHelper.ERROR_TIMEOUT || error.getErrorType() == APIHelper.ERROR_NO_CONNECTION) {
                specialOffersFragment.getErrorUnreachableView().setVisibility(View.VISIBLE);
            } else {
                specialOffersFragment.getErrorNoContentView().setVisibility(View.GONE);
            }
        } else {
           if(offersFragment.getLoadingManager() != null)
                offersFragment.getLoadingManager().stop();
                if (error.getErrorType() == APIHelper.ERROR_TIMEOUT || error.getErrorType() == APIHelper.ERROR_NO_CONNECTION) {
                offersFragment.getErrorUnreachableView().setVisibility(View.VISIBLE);
            } else {
                offersFragment.getErrorNoContentView().setVisibility(View.GONE);
            }
        }

    }

    /**
     * Order matters: the toolbar must exist before the drawer is wired to it, and the list is
     * added last. When the title extra is absent, getStringExtra returns null and that null
     * becomes the title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_offer);
        String title = getIntent().getStringExtra("title");
        setupToolBar(title);
        setupNavigationDrawer();
        setupIntent();
    }



    /**
     * The inflated menu supplies action_filter, which onOptionsItemSelected uses to open the
     * drawer.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ad_listing_advanced_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * A JSON failure stops the active list's loading indicator, shows its internal-error view and
     * hides its no-content view.
     */
    @Override
    public void onJSONError(String requestType, LanguageEnum currentLanguage, JSONException e) {
        if (currentActiveFragment.equalsIgnoreCase("hot_offers")) {
            specialOffersFragment.getLoadingManager().stopFadeIn();
            specialOffersFragment.getErrorInternalView().setVisibility(View.VISIBLE);
            specialOffersFragment.getErrorNoContentView().setVisibility(View.GONE);
        } else {
            if(offersFragment.getLoadingManager() != null)
                offersFragment.getLoadingManager().stop();
            offersFragment.getErrorInternalView().setVisibility(View.VISIBLE);
            offersFragment.getErrorNoContentView().setVisibility(View.GONE);
        }


    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back with the drawer open only closes the drawer and consumes the event. Back with the
        // drawer closed finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mOfferCategoriesDrawerFragment.isDrawerOpen()) {
            mOfferCategoriesDrawerFragment.closeDrawer();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Reuses the fragment registered under the current tag, or a new OffersFragment when none is
     * found, loads the page into it, then replaces the container again under the same tag, which
     * adds one more back stack entry.
     */
    @Override
    public void onOffersModulationFinish(List<OfferListing> offers, int maxPages, int page) {
        offersFragment = (OffersFragment) getSupportFragmentManager().findFragmentByTag(currentActiveFragment);
        if(offersFragment == null){
            offersFragment = new OffersFragment();
        }
        offersFragment.loadOffersListing(offers,maxPages,page);
        replaceFragments(currentActiveFragment,offersFragment);
    }

    @Override
    public void onOffersObjectModulationFinish(OfferListing offer, int maxPages, int page) {

    }

    /**
     * Returns true for every item, so no item reaches the superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();



        if(id == android.R.id.home){
            finish();
        }
        else if(id == R.id.action_filter ){
            mOfferCategoriesDrawerFragment.openDrawer();
        }
        return true;
    }

    /**
     * Handled the same way as onJSONError.
     */
    @Override
    public void onParserError(String requestType, LanguageEnum currentLanguage) {
        if (currentActiveFragment.equalsIgnoreCase("hot_offers")) {
            specialOffersFragment.getLoadingManager().stopFadeIn();
            specialOffersFragment.getErrorInternalView().setVisibility(View.VISIBLE);
            specialOffersFragment.getErrorNoContentView().setVisibility(View.GONE);
        } else {
            if(offersFragment.getLoadingManager() != null)
                offersFragment.getLoadingManager().stop();
            offersFragment.getErrorInternalView().setVisibility(View.VISIBLE);
            offersFragment.getErrorNoContentView().setVisibility(View.GONE);
        }


    }



    @Override
    protected void onResume() {
        super.onResume();
    }





    /**
     * Same flow as onOffersModulationFinish, but fixed to the "hot_offers" tag, with the page data
     * passed through resetSpecialOffers.
     */
    @Override
    public void onSpecialOffersModulationFinish(List<OfferListing> offers, int maxPages, int page) {
        specialOffersFragment = (SpecialOffersFragment) getSupportFragmentManager().findFragmentByTag("hot_offers");
        if(specialOffersFragment == null){
            specialOffersFragment = SpecialOffersFragment.newInstance();
        }

        specialOffersFragment.resetSpecialOffers(maxPages,page,offers);
        replaceFragments("hot_offers",specialOffersFragment);

    }

    /**
     * The toolbar title uses name_ar when the app language is Arabic and name_en otherwise.
     * Picking the key already shown, ignoring case, only retitles and closes the drawer. Example:
     * while "hot_offers" is active, choosing a category with key "cars" stores "cars" as active
     * and shows the OffersFragment tagged "cars", creating one with the city and country from
     * Utils if none is registered.
     */
    @Override
    public void selectOfferCategory(DBCategory category) {
        setupToolBar(Utils.getCurrentLanguage(this) == LanguageEnum.ARABIC_LANG ? category.name_ar : category.name_en);
        if (!currentActiveFragment.equalsIgnoreCase(category.key)) {
            currentActiveFragment = category.key ;
            // Hot offers are rebuilt by restarting with the original intent minus the category
            // extra, so setupIntent takes a hot-offers branch.
            if (category.key.equalsIgnoreCase("hot_offers")) {
                // The title extra is left in place, so the restarted activity shows the original
                // toolbar title again.
                Intent intent = getIntent();
                intent.removeExtra("category");
                finish();
                startActivity(intent);
            } else {
               offersFragment = (OffersFragment) getSupportFragmentManager().findFragmentByTag(category.key);
                if(offersFragment == null || !(offersFragment instanceof OffersFragment))
                    offersFragment = OffersFragment.newInstance(category.key,
                            Utils.getCurrentLanguage(this) == LanguageEnum.ARABIC_LANG ? category.name_ar : category.name_en,
                            Utils.getCityKey(),
                            Utils.getCountryKey());

                replaceFragments(category.key,offersFragment);
            }
        }
        // Runs on every path, including when the picked category was already active.
        mOfferCategoriesDrawerFragment.closeDrawer();
    }
}
