/*
 * Reports a listing as abusive. The intent extras supply the title, image, serial number and
 * tracking fields. The radio group holds four fixed reasons plus an "others" option that opens
 * ReportReasonOthersFragment, which answers through onSendOtherReason or onCancelOtherReason.
 * Sending calls AdOperator.reportAd with this activity as the callback target and logs a report
 * event to Firebase and CleverTap. mReportAd doubles as a progress label: while a request is out,
 * its text shows a reporting message and its click listener is removed, and the error callbacks
 * put both back.
 */
package com.selnerix.waseet.classified.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.appsflyer.AppsFlyerLib;
import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.apimanager.helper.APIHelper;
import com.selnerix.waseet.classified.apimanager.operator.AdOperator;
import com.selnerix.waseet.classified.callback.ActivityStackCallbacks;
import com.selnerix.waseet.classified.callback.ReportAdOtherReasonCallbacks;
import com.selnerix.waseet.classified.callback.error_handler_callbacks.ErrorHandlerCallbacks;
import com.selnerix.waseet.classified.callback.operator_callbacks.AdDetailsOperatorCallBack;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.fragment.AdDetailFragment;
import com.selnerix.waseet.classified.fragment.ReportReasonOthersFragment;
import com.selnerix.waseet.classified.model.AdDetailsItem;
import com.selnerix.waseet.classified.model.ApiError;
import com.selnerix.waseet.classified.tracking.GoogleAnalyticsTracker;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.CustomTextView;
import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import tracking.CleverTabEventManager;
import tracking.FirebaseEventManager;
import tracking.models.ReportAbuseEventModel;
import tracking.models.ScreenViewEventModel;

/**
 * Lets the user pick a reason and reports the ad by serial number. Both success outcomes broadcast
 * com.selnerix.waseet.REPORT_AD and close the screen. Errors re-enable the report button for another
 * try.
 */
public class ReportAbuseActivity extends AppCompatActivity implements View.OnClickListener,
        ReportAdOtherReasonCallbacks, AdDetailsOperatorCallBack, ErrorHandlerCallbacks,
        ActivityStackCallbacks {
    /**
     * Static, so it is shared by every instance and outlives any one of them. setCallback casts
     * the given context, so that context must implement ActivityStackCallbacks; passing null
     * clears it.
     */
    private static ActivityStackCallbacks callback;
    private static final String TAG = "ReportAbuseActivity";
    private String mSerialNumber, mTitle, mImage, mPostId;
    private String category;
    private String categoryPath, postCountry, postCity, postPrice;
    private int postCountImages;
    private Toolbar mToolbar;
    private CustomTextView mIgnore, mReportAd;
    private CustomTextView mTitleTextView, mReportTitle;
    private ImageView mAdImageView;
    private RadioGroup optionsGroup;
    private RelativeLayout AdInfoPart;
    /**
     * Reason text sent to the server and to tracking. The default equals the text of the indecent
     * option.
     */
    private String mSelectedReason = "The ad is inappropriate";
    /**
     * Child index in optionsGroup of the last fixed reason picked, 0 to 3. onCancelOtherReason
     * re-checks that child.
     */
    private int mPrevuiosSelectedReason = 0;
    /**
     * Set just before onCancelOtherReason re-checks a button. While it is set, the others branch
     * does not open the dialog, and the listener clears it at the end of each change.
     */
    private boolean isCancelClicked = false;
    /**
     * Created with the looper of the thread that builds the activity. onClick posts the button
     * relabel through it.
     */
    Handler handler = new Handler();

    /**
     * Any price that AdDetailFragment.isNumeric rejects is tracked as "price_unspecified". A new
     * model is built on each call, so onClick builds two, one per tracker.
     */
    private ReportAbuseEventModel generateReportAbuseEventModel(String mSelectedReason) {
        String price = AdDetailFragment.isNumeric(postPrice) ? postPrice : "price_unspecified";
        return new ReportAbuseEventModel(mPostId, mSelectedReason, category, categoryPath,
                postCountry, postCity, postCountImages, price);
    }

    /**
     * Category and path are set only when present. String.valueOf turns a missing post id into the
     * text "null".
     */
    private ScreenViewEventModel generateScreenViewModel() {
        ScreenViewEventModel eventModel = new ScreenViewEventModel();
        eventModel.setScreenName("Post Report Abuse");
        if (category != null)
            eventModel.setCategory(category);
        if (categoryPath != null)
            eventModel.setCategoryPath(categoryPath);
        eventModel.setPostId(String.valueOf(mPostId));
        return eventModel;
    }

    public static ActivityStackCallbacks getCallback() {
        return callback;
    }

    /**
     * Builds a fresh object on each call with the country and city keys. A failing put is ignored,
     * so the result holds whatever was added before it. Callers concatenate the object onto an
     * event label, so the label carries its JSON text, e.g. "On_JSON_Error" followed by the
     * object.
     */
    private JSONObject getErrorDetails() {
        JSONObject details = new JSONObject();
        try {
            details.put("CountryISO", Utils.getCountryKey());
            details.put("CityName", Utils.getCityKey());
        } catch (Exception e) {

        }
        return details;
    }

    public static void setCallback(Context context) {
        callback = context == null ? null : (ActivityStackCallbacks) context;

    }

    /**
     * Adds the network status code to the details. Timeout and no-connection errors go out as
     * "Error_No Internet", server errors as "Error_Server Issues", and other types send no event.
     * Every type shows the general error toast and restores the button text and listener.
     */
    @Override
    public void apiRequestError(String requestType, LanguageEnum currentLanguage, ApiError error) {

        JSONObject errorDetails = getErrorDetails();

        try {
            errorDetails.put("NetworkStatusCode", error.getNetworkStatusCode());
        } catch (Exception e) {

        }

        if (error.getErrorType() == APIHelper.ERROR_TIMEOUT || error.getErrorType() == APIHelper.ERROR_NO_CONNECTION) {
            GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_No Internet", "Error_Report_Abuse", "Api_Request_Error" + errorDetails);
        } else if (error.getErrorType() == APIHelper.ERROR_SERVER) {
            GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_Server Issues", "Error_Report_Abuse", "Api_Request_Error" + errorDetails);
        }
        Toast.makeText(this, getString(R.string.label_message_error_general), Toast.LENGTH_LONG).show();
        mReportAd.setText(getString(R.string.action_report));
        mReportAd.setOnClickListener(this);
    }

    @Override
    public void onAdDetailsModulationFinish(AdDetailsItem mDetailObject) {

    }

    /**
     * Handled exactly like a fresh report: the same broadcast with action 1 and the serial number,
     * then the screen closes.
     */
    @Override
    public void onAdReportAbuseAlreadyReported() {
        Intent intent = new Intent();
        intent.setAction("com.selnerix.waseet.REPORT_AD");
        intent.putExtra("action", 1);
        intent.putExtra("serial_number", mSerialNumber);
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void onAdReportAbuseReported() {
        Intent intent = new Intent();
        intent.setAction("com.selnerix.waseet.REPORT_AD");
        intent.putExtra("action", 1);
        intent.putExtra("serial_number", mSerialNumber);
        sendBroadcast(intent);
        finish();
    }

    /**
     * Re-checking the previous button fires the change listener with that button's id, which sets
     * mSelectedReason back to its reason.
     */
    @Override
    public void onCancelOtherReason() {
        isCancelClicked = true;
        ((RadioButton)optionsGroup.getChildAt(mPrevuiosSelectedReason)).setChecked(true);

    }

    /**
     * Cancel closes the screen without reporting. Report relabels the button and drops its
     * listener through a posted runnable, so that change runs after this click returns, while the
     * request and tracking start at once.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel: {
                finish();
                break;
            }
            case R.id.report: {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ReportAbuseActivity.this.mReportAd.setText(getString(R.string.label_message_reporting_ad));
                        ReportAbuseActivity.this.mReportAd.setOnClickListener(null);
                    }
                });
                // Passing this routes the outcome to this activity's report and error callbacks.
                // The request uses the serial number from the intent and the user name from Utils.
                AdOperator.getInstance().reportAd(this, "report_ad", Utils.getCurrentLanguage
                        (this), mSerialNumber, Utils.getUserName(), mSelectedReason);

                FirebaseEventManager.Companion.getInstance(this).reportAbuseEvent(generateReportAbuseEventModel(mSelectedReason));
                try {
                    CleverTabEventManager.newInstance(this).reportAbuseEvent(generateReportAbuseEventModel(mSelectedReason));
                } catch (JSONException e) {
                    Timber.e(e);
                }
                break;
            }
        }
    }

    /**
     * Views are found first, then layout direction, listeners and toolbar are set, and only then
     * are the extras read, so tracking and the title and image use their values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_abuse);
        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        AdInfoPart = (RelativeLayout) findViewById(R.id.ad_info_part);
        mIgnore = (CustomTextView) findViewById(R.id.cancel);
        mReportAd = (CustomTextView) findViewById(R.id.report);
        mTitleTextView = (CustomTextView) findViewById(R.id.ad_text);
        mAdImageView = (ImageView) findViewById(R.id.ad_image);
        optionsGroup = (RadioGroup) findViewById(R.id.options);
        mReportTitle = (CustomTextView) findViewById(R.id.report_title);
        // The direction setters exist from API 17, so older devices keep the default direction.
        // Arabic gives right-to-left, and any other language gives left-to-right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            AdInfoPart.setLayoutDirection((Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG)) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
            mTitleTextView.setTextDirection(Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            mReportTitle.setTextDirection(Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            optionsGroup.setLayoutDirection(Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        }
        optionsGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each fixed option sets the reason text and its child index. The others option
                // leaves both unchanged: its text arrives later through onSendOtherReason, and a
                // cancel restores the previous index.
                switch (checkedId) {
                    case R.id.indecent: {
                        mSelectedReason = "The ad is inappropriate";
                        mPrevuiosSelectedReason = 0;
                        break;
                    }
                    case R.id.repeated: {
                        mSelectedReason = "Repeated ad";
                        mPrevuiosSelectedReason = 1;
                        break;
                    }
                    case R.id.wrong_section: {
                        mSelectedReason = "In the wrong section-category";
                        mPrevuiosSelectedReason = 2;
                        break;
                    }
                    case R.id.wrong_number: {
                        mSelectedReason = "The phone number listed is incorrect";
                        mPrevuiosSelectedReason = 3;
                        break;
                    }

                    case R.id.others: {
                        if(!isCancelClicked) {
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            ReportReasonOthersFragment fragment = new ReportReasonOthersFragment();
                            fragment.show(fragmentManager, "report_others_fragment");
                        }
                        break;
                    }
                }
                isCancelClicked = false;
            }
        });
        mIgnore.setOnClickListener(this);
        mReportAd.setOnClickListener(this);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                mToolbar.getBackground().setAlpha(255);
            }
            ((TextView) mToolbar.getChildAt(0)).setText(R.string.title_activity_report_abuse);
        }
        mTitle = getIntent().getStringExtra("title");
        mImage = getIntent().getStringExtra("image_url");
        mSerialNumber = getIntent().getStringExtra("serial_number");
        mPostId = getIntent().getStringExtra("post_id");
        category = getIntent().getStringExtra("category");
        categoryPath = getIntent().getStringExtra("category_path");
        postCountry = getIntent().getStringExtra("post_country");
        postCity = getIntent().getStringExtra("post_city");
        // A missing image count defaults to 0.
        postCountImages = getIntent().getIntExtra("post_count_images", 0);
        postPrice = getIntent().getStringExtra("post_price");
        // Sent once the extras above are read, so they carry the category and post id.
        FirebaseEventManager.Companion.getInstance(this).screenViewEventNew(generateScreenViewModel());
        try {
            CleverTabEventManager.newInstance(this).screenViewEvent(generateScreenViewModel());
        } catch (JSONException e) {
            Timber.e(e);
        }
        // A missing or empty image URL hides the image; otherwise Glide loads it into the view.
        if (TextUtils.isEmpty(mImage))
            mAdImageView.setVisibility(View.GONE);
        else
            Glide.with(this).load(mImage).into(mAdImageView);
        mTitleTextView.setText(mTitle);
    }

    @Override
    public void onConfigurationChange() {

    }

    @Override
    public void onJSONError(String requestType, LanguageEnum currentLanguage, JSONException e) {
        // Logged as a code error with the location details. The user sees the general toast and
        // can tap report again.
        GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_Code Error", "Error_Report_Abuse", "On_JSON_Error" + getErrorDetails());
        Toast.makeText(this, getString(R.string.label_message_error_general), Toast.LENGTH_LONG).show();
        mReportAd.setText(getString(R.string.action_report));
        mReportAd.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returns true without inflating a menu. The up button still works through
        // onOptionsItemSelected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home: {
                finish();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }

    }

    /**
     * Same handling as onJSONError, with an "On_Parser_Error" label.
     */
    @Override
    public void onParserError(String requestType, LanguageEnum currentLanguage) {
        GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_Code Error", "Error_Report_Abuse", "On_Parser_Error" + getErrorDetails());
        Toast.makeText(this, getString(R.string.label_message_error_general), Toast.LENGTH_LONG).show();
        mReportAd.setText(getString(R.string.action_report));
        mReportAd.setOnClickListener(this);
    }



    @Override
    protected void onPause() {
        super.onPause();
        // AppsFlyer pause and resume calls are paired with the activity lifecycle.
        AppsFlyerLib.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppsFlyerLib.onActivityResume(this);
    }

    /**
     * Takes the reason typed in the dialog and sends it at once. Unlike onClick, the relabel
     * happens directly rather than through the handler, and it uses R.string.message_reporting.
     * The listener is removed right after the request call, so taps do nothing until an error
     * callback restores it.
     */
    @Override
    public void onSendOtherReason(String correctReason) {
        mSelectedReason = correctReason;
        mReportAd.setText(getResources().getString(R.string.message_reporting));
        AdOperator.getInstance().reportAd(this, "report_ad", Utils.getCurrentLanguage(this), mSerialNumber, Utils.getUserName(), mSelectedReason);
        mReportAd.setOnClickListener(null);
        FirebaseEventManager.Companion.getInstance(this).reportAbuseEvent(generateReportAbuseEventModel(mSelectedReason));
        try {
            CleverTabEventManager.newInstance(this).reportAbuseEvent(generateReportAbuseEventModel(mSelectedReason));
        } catch (JSONException e) {
            Timber.e(e);
        }
    }
}
