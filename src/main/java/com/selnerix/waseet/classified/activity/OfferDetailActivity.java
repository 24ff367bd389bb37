package com.selnerix.waseet.classified.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.adapter.AdDetailsImagesAdapter;
import com.selnerix.waseet.classified.apimanager.operator.AdOperator;
import com.selnerix.waseet.classified.callback.OfferDetailsOperatorCallBacks;
import com.selnerix.waseet.classified.callback.OnPageNotFoundCallbacks;
import com.selnerix.waseet.classified.callback.error_handler_callbacks.ErrorHandlerCallbacks;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.model.ApiError;
import com.selnerix.waseet.classified.model.OfferDetails;
import com.selnerix.waseet.classified.utilities.Utils;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * One offer (offer_id): its images, title, store and description.
 */
public class OfferDetailActivity extends AppCompatActivity implements OfferDetailsOperatorCallBacks, ErrorHandlerCallbacks,
        OnPageNotFoundCallbacks {

    private View mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_detail);
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mLoading = findViewById(R.id.offer_loading);
        AdOperator.getInstance().getOfferDetails(this, "offer_details", Utils.getCurrentLanguage(this),
                getIntent().getStringExtra("offer_id"));
    }

    @Override
    public void onOfferDetailsObjectModulationFinish(OfferDetails details) {
        mLoading.setVisibility(View.GONE);
        ((TextView) ((Toolbar) findViewById(R.id.toolbar_actionbar)).getChildAt(0)).setText(details.getTitle());
        ((TextView) findViewById(R.id.offer_title)).setText(details.getTitle());
        ((TextView) findViewById(R.id.offer_store)).setText(details.getMdTitle());
        ((TextView) findViewById(R.id.offer_description)).setText(details.getDescription());
        List<String> images = details.getImages() == null ? new ArrayList<>() : details.getImages();
        ((ViewPager) findViewById(R.id.offer_images)).setAdapter(
                new AdDetailsImagesAdapter(getSupportFragmentManager(), images, true, null));
    }

    @Override
    public void onOfferDetailsModulationFinish(List<OfferDetails> offerDetails, int statusCode, int offerId) {
        if (offerDetails != null && !offerDetails.isEmpty())
            onOfferDetailsObjectModulationFinish(offerDetails.get(0));
        else
            showError();
    }

    private void showError() {
        mLoading.setVisibility(View.GONE);
        findViewById(R.id.offer_error).setVisibility(View.VISIBLE);
    }

    @Override
    public void apiRequestError(String serverTag, LanguageEnum currentLanguage, ApiError apiError) {
        showError();
    }

    @Override
    public void onParserError(String serverTag, LanguageEnum currentLanguage) {
        showError();
    }

    @Override
    public void onJSONError(String serverTag, LanguageEnum currentLanguage, JSONException e) {
        showError();
    }

    /** An unknown offer (the server answers 404) closes the screen. */
    @Override
    public void pageNotFound() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
