package com.selnerix.waseet.classified.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.callback.ActivityStackCallbacks;
import com.selnerix.waseet.classified.callback.OnPageNotFoundCallbacks;
import com.selnerix.waseet.classified.callback.OnScrollChangeCallbacks;
import com.selnerix.waseet.classified.callback.error_handler_callbacks.ErrorHandlerCallbacks;
import com.selnerix.waseet.classified.callback.operator_callbacks.AdDetailsOperatorCallBack;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.fragment.AdDetailFragment;
import com.selnerix.waseet.classified.fragment.LoadingAdDetailsFragment;
import com.selnerix.waseet.classified.model.AdDetailSpecsItem;
import com.selnerix.waseet.classified.model.AdDetailsItem;
import com.selnerix.waseet.classified.model.ApiError;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * One ad's details: LoadingAdDetailsFragment loads the ad (by ad_id, or by path_url from a deep
 * link), then AdDetailFragment shows it.
 */
public class AdDetailActivity extends AppCompatActivity implements AdDetailsOperatorCallBack, OnPageNotFoundCallbacks,
        ErrorHandlerCallbacks, OnScrollChangeCallbacks, ActivityStackCallbacks {

    private static ActivityStackCallbacks callback;

    private int adId;
    private String adFrom;
    private String adCountry;

    public static void setCallback(Context context) {
        callback = context == null ? null : (ActivityStackCallbacks) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adId = getIntent().getIntExtra("ad_id", 0);
        adFrom = getIntent().getStringExtra("ad_form");
        if (adFrom == null)
            adFrom = "";
        adCountry = getIntent().getStringExtra("ad_country");
        String pathUrl = getIntent().getStringExtra("path_url");
        if (savedInstanceState == null) {
            Fragment loading = pathUrl != null
                    ? LoadingAdDetailsFragment.newInstance(pathUrl, adFrom, adCountry)
                    : LoadingAdDetailsFragment.newInstance(adId, adFrom, adCountry);
            getSupportFragmentManager().beginTransaction().add(R.id.container, loading).commit();
        }
    }

    private LoadingAdDetailsFragment loadingFragment() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.container);
        return f instanceof LoadingAdDetailsFragment ? (LoadingAdDetailsFragment) f : null;
    }

    @Override
    public void onAdDetailsModulationFinish(AdDetailsItem ad) {
        int id = adId;
        try {
            id = Integer.parseInt(ad.getmEntityId());
        } catch (NumberFormatException e) {
        }
        ArrayList<String> images = ad.getImages() == null ? new ArrayList<>() : new ArrayList<>(ad.getImages());
        ArrayList<AdDetailSpecsItem> specs = ad.getSpecs() == null ? new ArrayList<>() : new ArrayList<>(ad.getSpecs());
        Fragment fragment = AdDetailFragment.newInstance(ad.getTaxonomyId(), ad.getCommercialLogoURL(),
                ad.getCommercialTitle(), ad.getCurrency(), ad.getContact(), ad.getPrice(), ad.getDescription(),
                ad.getDate(), ad.getTitle(), ad.getInformationTitle(), ad.getSerialNumber(), ad.getEmail(),
                ad.getType(), ad.getUrl(), ad.getSection(), ad.getCategory(), ad.getSubCategory(), images, specs, id,
                adFrom, ad.getAdAuthor(), ad.getSubCategory(), ad.getCategory(), ad.getSubCategory(),
                ad.getmCountry() != null ? ad.getmCountry() : adCountry, ad.getmUserName(), ad.getmCity(),
                ad.getAd_status(), ad.getAd_type());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onAdReportAbuseReported() {
    }

    @Override
    public void onAdReportAbuseAlreadyReported() {
    }

    @Override
    public void pageNotFound() {
        finish();
    }

    @Override
    public void apiRequestError(String serverTag, LanguageEnum currentLanguage, ApiError apiError) {
        if (loadingFragment() != null)
            loadingFragment().apiErrorViewHandling(apiError);
    }

    @Override
    public void onParserError(String serverTag, LanguageEnum currentLanguage) {
        if (loadingFragment() != null)
            loadingFragment().parserErrorViewHandling();
    }

    @Override
    public void onJSONError(String serverTag, LanguageEnum currentLanguage, JSONException e) {
        if (loadingFragment() != null)
            loadingFragment().jsonErrorViewHandling();
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
    }

    @Override
    public void onUpORCancelMotion(ScrollState scrollState) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChange() {
    }
}
