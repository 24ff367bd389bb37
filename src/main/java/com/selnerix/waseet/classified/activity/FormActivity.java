/*
 * Shows one of two forms for an ad, either a job application with a CV upload or an email to the
 * ad owner, chosen by an intent flag and hosted in a single container. API error callbacks are
 * posted to the main-thread handler. While the activity is in front, each one hides the fragment's
 * progress view, re-enables its options menu, shows the error view and sends an analytics event.
 * While it is paused, the result is only recorded in `status` and `notReplaced`, and `onResume`
 * replays it later. CV upload runs as a round trip: `onUploadButtonClicked` opens a file chooser
 * with request code 8, and `onActivityResult` turns the picked URI into a file for the fragment
 * tagged "submission_form".
 */
package com.selnerix.waseet.classified.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.appsflyer.AppsFlyerLib;
import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.apimanager.helper.APIHelper;
import com.selnerix.waseet.classified.callback.ActivityStackCallbacks;
import com.selnerix.waseet.classified.callback.FormTitleCallbacks;
import com.selnerix.waseet.classified.callback.error_handler_callbacks.ErrorHandlerCallbacks;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.fragment.JobSubmissionFormFragment;
import com.selnerix.waseet.classified.fragment.MailFormFragment;
import com.selnerix.waseet.classified.model.ApiError;
import com.selnerix.waseet.classified.tracking.FirebaseWrapper;
import com.selnerix.waseet.classified.tracking.GoogleAnalyticsTracker;
import com.selnerix.waseet.classified.utilities.Utils;
import com.ipaulpro.afilechooser.utils.FileUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class FormActivity extends AppCompatActivity implements JobSubmissionFormFragment.UploadCVCallback, ErrorHandlerCallbacks, FormTitleCallbacks, ActivityStackCallbacks {

    /**
     * Intent extra keys read in onCreate; when IS_JOB_SUBMISSION is missing, the mail form is
     * shown, and when AD_ID_PARAM is missing, the ad ID is -1.
     */
    public static final String IS_JOB_SUBMISSION = "is_job_submission";
    public static final String AD_ID_PARAM = "ad_id";
    public static final String AD_OWNER_EMAIL_PARAM = "owner_email";

    private Toolbar mToolbar;
    /**
     * First child of the toolbar, cast to a TextView; stays null when the layout has no toolbar,
     * and setTitle then does nothing.
     */
    private TextView mTitle;
    /**
     * Only the fragment that matches isJobSubmission is ever assigned; the other reference stays
     * null for the activity's lifetime.
     */
    private MailFormFragment mEmailFragment;
    private boolean isJobSubmission;
    private String mEmail;
    private int mAdID;


    private JobSubmissionFormFragment mJobSubmissionFragment;
    //Error Handling
    private Handler handler = new Handler();
    /**
     * True from onPause until onResume; decides whether a result is shown at once or deferred.
     */
    private boolean isPaused = false;
    /**
     * Set when a result arrives while paused; onResume replays `status` once and then clears it.
     */
    private boolean notReplaced = false;
    /**
     * Last result code: the callbacks here set 214 (JSON), 215 (parser) or 216 (API error), and
     * the switch in onResume maps each code to the matching fragment handling.
     */
    private int status = 200;
    /**
     * Kept so a deferred API error (status 216) can be handed to the fragment again on resume.
     */
    private ApiError error;

    /**
     * Static, so it outlives any single instance. setCallback casts the given context, so a
     * non-null context that does not implement ActivityStackCallbacks throws ClassCastException;
     * passing null clears it.
     */
    private static ActivityStackCallbacks callback;

    public static ActivityStackCallbacks getCallback() {
        return callback;
    }

    public static void setCallback(Context context) {
        callback = context == null ? null : (ActivityStackCallbacks) context;
    }

    /**
     * Builds the analytics label payload with country, city and ad ID. Put failures are swallowed,
     * so a partial object may be returned, never null.
     */
    private JSONObject getErrorDetails(){
        JSONObject errorMEssage = new JSONObject();
        try {
            errorMEssage.put("CountryISO", Utils.getCountryKey()  );
            errorMEssage.put("CityName", Utils.getCityKey()  );
            errorMEssage.put("AdID" , mAdID );
        }catch (Exception ex){
        }
        return errorMEssage;
    }

    @Override
    public void apiRequestError(String s, LanguageEnum languageEnum, final ApiError apiError) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                status = 216;
                error = apiError;
                if(!isPaused)
                {
                    error = apiError ;
                    JSONObject params = getErrorDetails();
                    try {
                        params.put("NetworkStatusCode", apiError.getNetworkStatusCode());
                    }catch (Exception ex){
                    }
                    String action  = "";
                    if(isJobSubmission)
                    {
                        action = "Error_Job_Submission";
                        mJobSubmissionFragment.setHasOptionsMenu(true);
                        mJobSubmissionFragment.getUploadCVProgress().setVisibility(View.GONE);
                        mJobSubmissionFragment.apiErrorViewHandling(apiError);
                    }else{
                        action = "Error_Email_Form" ;
                        mEmailFragment.getmEmailProgress().setVisibility(View.GONE);
                        mEmailFragment.setHasOptionsMenu(true);
                        mEmailFragment.apiErrorViewHandling(apiError);
                    }

                    if(apiError.getErrorType() == APIHelper.ERROR_TIMEOUT || apiError.getErrorType() == APIHelper.ERROR_NO_CONNECTION){
                        GoogleAnalyticsTracker.getInstance(FormActivity.this).sendEvent("Error_No Internet",action,"Api_Request_Error" + params);


                    }else if(apiError.getErrorType() == APIHelper.ERROR_SERVER){
                        GoogleAnalyticsTracker.getInstance(FormActivity.this).sendEvent("Error_Server Issues",action,"Api_Request_Error" + params);
                    }
                    // A result shown now cancels any replay still pending from an earlier pause.
                    notReplaced =false;
                }else{
                    notReplaced=true;
                }
            }
        });
    }

    @Override
    public void onJSONError(String s, LanguageEnum languageEnum, JSONException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                status = 214;
                if(!isPaused)
                {

                    if(isJobSubmission)
                    {
                        mJobSubmissionFragment.setHasOptionsMenu(true);
                        mJobSubmissionFragment.getUploadCVProgress().setVisibility(View.GONE);
                        mJobSubmissionFragment.jsonErrorViewHandling();
                        GoogleAnalyticsTracker.getInstance(FormActivity.this).sendEvent("Error_Code Error","Error_Job_Submission","On_JSON_Error" + getErrorDetails());

                    }else{
                        mEmailFragment.getmEmailProgress().setVisibility(View.GONE);
                        mEmailFragment.setHasOptionsMenu(true);
                        mEmailFragment.jsonErrorViewHandling();
                        GoogleAnalyticsTracker.getInstance(FormActivity.this).sendEvent("Error_Code Error","Error_Email_Form","On_JSON_Error" + getErrorDetails());

                    }
                    notReplaced =false;
                }else{
                    notReplaced=true;
                }
            }
        });
    }

    @Override
    public void onParserError(String s, LanguageEnum languageEnum) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                status = 215;
                if(!isPaused)
                {
                    if(isJobSubmission)
                    {
                        GoogleAnalyticsTracker.getInstance(FormActivity.this).sendEvent("Error_Code Error","Error_Job_Submission","On_Parser_Error" + getErrorDetails());

                        mJobSubmissionFragment.setHasOptionsMenu(true);
                        mJobSubmissionFragment.getUploadCVProgress().setVisibility(View.GONE);
                        mJobSubmissionFragment.parserErrorViewHandling();
                    }else{
                        mEmailFragment.getmEmailProgress().setVisibility(View.GONE);
                        mEmailFragment.setHasOptionsMenu(true);
                        mEmailFragment.parserErrorViewHandling();
                        GoogleAnalyticsTracker.getInstance(FormActivity.this).sendEvent("Error_Code Error","Error_Email_Form","On_Parser_Error" + getErrorDetails());

                    }
                    notReplaced =false;
                }else{
                    notReplaced=true;
                }
            }
        });
    }



    @Override
    public void onConfigurationChange() {
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == 8 && resultCode == RESULT_OK) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    String path = data.getDataString();
                    if (path == null) return;

                    final Uri uri = Uri.parse(path);
                    File myFile = Utils.getCVFileFromUri(FormActivity.this,uri);
                    if(myFile != null)
                    {
                        // Looked up by the tag given in onCreate rather than through the field,
                        // because the field can be null after the activity is recreated.
                        JobSubmissionFormFragment f = (JobSubmissionFormFragment) getSupportFragmentManager().findFragmentByTag("submission_form");
                        if(f != null)
                            f.setFile(myFile);
                    }else{
                        Toast.makeText(FormActivity.this,getString(R.string.label_error),Toast.LENGTH_LONG).show();
                    }
                }
            });

        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_form);
        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            }
            mTitle = (TextView) mToolbar.getChildAt(0);
        }

        isJobSubmission = getIntent().getBooleanExtra(IS_JOB_SUBMISSION, false);
        mEmail = getIntent().getStringExtra(AD_OWNER_EMAIL_PARAM);
        mAdID = getIntent().getIntExtra(AD_ID_PARAM, -1);

        if (savedInstanceState == null) {
            if (isJobSubmission) {
                // The "submission_form" tag is what onActivityResult uses to find this fragment;
                // the mail fragment is added without a tag.
                mJobSubmissionFragment = JobSubmissionFormFragment.newInstance(mAdID, mEmail);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, mJobSubmissionFragment, "submission_form")
                        .commitAllowingStateLoss();
            } else {
                mEmailFragment = MailFormFragment.newInstance(mAdID, mEmail);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, mEmailFragment)
                        .commitAllowingStateLoss();
            }
        }


    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar's up arrow simply closes the form.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here on, the error callbacks record their result instead of updating views.
        isPaused = true;
        AppsFlyerLib.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppsFlyerLib.onActivityResume(this);
        if (isJobSubmission) {
            if (mJobSubmissionFragment == null) {
                mJobSubmissionFragment = (JobSubmissionFormFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            }
            if (mJobSubmissionFragment == null) {
                mJobSubmissionFragment = JobSubmissionFormFragment.newInstance(mAdID, mEmail);
            }
        } else {
            if (mEmailFragment == null) {
                mEmailFragment = (MailFormFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            }
            if (mEmailFragment == null) {
                mEmailFragment = MailFormFragment.newInstance(mAdID, mEmail);
            }
        }

        // Cleared before the replay so any callback posted after this point updates views
        // directly.
        isPaused = false;
        if(notReplaced){
            // Replay the result that arrived while the activity was paused
            switch (status)
            {
                // Success is replayed with a per-form Firebase event ("details_job_form" or
                // "details_email_form").
                case 200:
                    if(isJobSubmission)
                    {
                        mJobSubmissionFragment.onEmailOrUploadCVSendMessageSuccess();
                        FirebaseWrapper.getInstance().reportEventWithKeyAndValue("details_job_form", null);
                    }else{
                        mEmailFragment.onEmailOrUploadCVSendMessageSuccess();
                        FirebaseWrapper.getInstance().reportEventWithKeyAndValue("details_email_form", null);
                    }
                    break;

                // Codes 201 to 203 also call the fragment's own failure, empty-post or missing-ad
                // handler, while 204, 205, 207 and 210 to 213 only hide the progress view and
                // restore the menu.
                case 201:
                    if(isJobSubmission)
                    {
                        mJobSubmissionFragment.getUploadCVProgress().setVisibility(View.GONE);
                        mJobSubmissionFragment.setHasOptionsMenu(true);
                        mJobSubmissionFragment.onEmailSendOrUploadCVMessageFailed();

                    }else{
                        mEmailFragment.getmEmailProgress().setVisibility(View.GONE);
                        mEmailFragment.setHasOptionsMenu(true);
                        mEmailFragment.onEmailSendOrUploadCVMessageFailed();
                    }
                    break;
                case 202:
                    if(isJobSubmission)
                    {
                        mJobSubmissionFragment.getUploadCVProgress().setVisibility(View.GONE);
                        mJobSubmissionFragment.setHasOptionsMenu(true);
                        mJobSubmissionFragment.onEmailOrCVEmptyPost();

                    }else{
                        mEmailFragment.getmEmailProgress().setVisibility(View.GONE);
                        mEmailFragment.setHasOptionsMenu(true);
                        mEmailFragment.onEmailOrCVEmptyPost();
                    }
                    break;

                case 203:
                    if(isJobSubmission)
                    {
                        mJobSubmissionFragment.getUploadCVProgress().setVisibility(View.GONE);
                        mJobSubmissionFragment.setHasOptionsMenu(true);
                        mJobSubmissionFragment.onAdNotExist();

                    }else{
                        mEmailFragment.getmEmailProgress().setVisibility(View.GONE);
                        mEmailFragment.setHasOptionsMenu(true);
                        mEmailFragment.onAdNotExist();
                    }
                    break;

                case 204:
                    if(isJobSubmission)
                    {
                        mJobSubmissionFragment.getUploadCVProgress().setVisibility(View.GONE);
                        mJobSubmissionFragment.setHasOptionsMenu(true);
                    }else{
                        mEmailFragment.getmEmailProgress().setVisibility(View.GONE);
                        mEmailFragment.setHasOptionsMenu(true);
                    }
                    break;
                case 205:
                    if(isJobSubmission)
                    {
                        mJobSubmissionFragment.getUploadCVProgress().setVisibility(View.GONE);
                        mJobSubmissionFragment.setHasOptionsMenu(true);
                    }else{
                        mEmailFragment.getmEmailProgress().setVisibility(View.GONE);
                        mEmailFragment.setHasOptionsMenu(true);
                    }
                    break;
                // Codes 206, 208 and 209 act on the job-submission fragment without checking
                // isJobSubmission.
                case 206:
                    mJobSubmissionFragment.getUploadCVProgress().setVisibility(View.GONE);
                    mJobSubmissionFragment.setHasOptionsMenu(true);
                    break;
                case 207:
                    if(isJobSubmission)
                    {
                        mJobSubmissionFragment.getUploadCVProgress().setVisibility(View.GONE);
                        mJobSubmissionFragment.setHasOptionsMenu(true);
                    }else{
                        mEmailFragment.getmEmailProgress().setVisibility(View.GONE);
                        mEmailFragment.setHasOptionsMenu(true);
                    }
                    break;
                case 208:
                    mJobSubmissionFragment.getUploadCVProgress().setVisibility(View.GONE);
                    mJobSubmissionFragment.setHasOptionsMenu(true);
                    break;
                case 209:
                    mJobSubmissionFragment.getUploadCVProgress().setVisibility(View.GONE);
                    mJobSubmissionFragment.setHasOptionsMenu(true);
                    break;
                case 210:
                    if(isJobSubmission)
                    {
                        mJobSubmissionFragment.getUploadCVProgress().setVisibility(View.GONE);
                        mJobSubmissionFragment.setHasOptionsMenu(true);
                    }else{
                        mEmailFragment.getmEmailProgress().setVisibility(View.GONE);
                        mEmailFragment.setHasOptionsMenu(true);
                    }
                    break;
                case 211:
                    if(isJobSubmission)
                    {
                        mJobSubmissionFragment.getUploadCVProgress().setVisibility(View.GONE);
                        mJobSubmissionFragment.setHasOptionsMenu(true);
                    }else{
                        mEmailFragment.getmEmailProgress().setVisibility(View.GONE);
                        mEmailFragment.setHasOptionsMenu(true);
                    }
                    break;

                case 212:
                    if(isJobSubmission)
                    {
                        mJobSubmissionFragment.getUploadCVProgress().setVisibility(View.GONE);
                        mJobSubmissionFragment.setHasOptionsMenu(true);
                    }else{
                        mEmailFragment.getmEmailProgress().setVisibility(View.GONE);
                        mEmailFragment.setHasOptionsMenu(true);
                    }
                    break;

                case 213:
                    if(isJobSubmission)
                    {
                        mJobSubmissionFragment.getUploadCVProgress().setVisibility(View.GONE);
                        mJobSubmissionFragment.setHasOptionsMenu(true);
                    }else{
                        mEmailFragment.getmEmailProgress().setVisibility(View.GONE);
                        mEmailFragment.setHasOptionsMenu(true);
                    }
                    break;

                case 214:
                    if(isJobSubmission)
                    {
                        mJobSubmissionFragment.setHasOptionsMenu(true);
                        mJobSubmissionFragment.getUploadCVProgress().setVisibility(View.GONE);
                        mJobSubmissionFragment.jsonErrorViewHandling();

                    }else{
                        mEmailFragment.getmEmailProgress().setVisibility(View.GONE);
                        mEmailFragment.setHasOptionsMenu(true);
                        mEmailFragment.jsonErrorViewHandling();
                    }
                    break;

                case 215:
                    if(isJobSubmission)
                    {
                        mJobSubmissionFragment.setHasOptionsMenu(true);
                        mJobSubmissionFragment.getUploadCVProgress().setVisibility(View.GONE);
                        mJobSubmissionFragment.parserErrorViewHandling();
                    }else{
                        mEmailFragment.getmEmailProgress().setVisibility(View.GONE);
                        mEmailFragment.setHasOptionsMenu(true);
                        mEmailFragment.parserErrorViewHandling();

                    }
                    break;
                case 216:
                    if(isJobSubmission)
                    {
                        mJobSubmissionFragment.setHasOptionsMenu(true);
                        // Only this branch null-checks the progress view before hiding it.
                        if(mJobSubmissionFragment.getUploadCVProgress() != null)
                            mJobSubmissionFragment.getUploadCVProgress().setVisibility(View.GONE);
                        mJobSubmissionFragment.apiErrorViewHandling(error);

                    }else{
                        mEmailFragment.getmEmailProgress().setVisibility(View.GONE);
                        mEmailFragment.setHasOptionsMenu(true);
                        mEmailFragment.apiErrorViewHandling(error);
                    }
                break;
            }
            // Cleared so the same result is replayed only once.
            notReplaced = false;
        }
    }


    @Override
    public void onUploadButtonClicked() {
        final Intent getContentIntent = FileUtils.createGetContentIntent();
        getContentIntent.putExtra(
                Intent.EXTRA_MIME_TYPES,
                new String[] {
                        "application/pdf",
                        "application/msword",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document" });
        final Intent intent = Intent.createChooser(getContentIntent,getString(R.string.label_message_select_a_file));
        startActivityForResult(intent, 8);
    }

    @Override
    public void setTitle(final String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }
}
