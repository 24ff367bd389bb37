/*
 * Runs the two-step wizard that creates a new ad or edits an existing one. In edit mode it first
 * fetches the owner's copy of the ad, and in create mode it may restore a saved draft. It then
 * hands the field map and images to a CreateAdAdapter shown in a non-swipeable pager. The step
 * fragments report field changes over the EventBus into the shared params map. On publish, any
 * local images are uploaded first. The encrypted field JSON is then posted or edited through
 * ApiClient, and the returned status decides whether to show an error, re-enable the buttons or
 * finish.
 */
package com.selnerix.waseet.classified.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Setter;
import butterknife.ViewCollections;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.Events.EmptyEvent;
import com.selnerix.waseet.classified.Events.FormFieldsEvent;
import com.selnerix.waseet.classified.Events.LoginEvent;
import com.selnerix.waseet.classified.adapter.CreateAdAdapter;
import com.selnerix.waseet.classified.apimanager.ApiClient;
import com.selnerix.waseet.classified.apimanager.OnImageUploadFinishListener;
import com.selnerix.waseet.classified.apimanager.helper.AWIUploader;
import com.selnerix.waseet.classified.callback.ActivityStackCallbacks;
import com.selnerix.waseet.classified.enumeration.CreateAdType;
import com.selnerix.waseet.classified.enumeration.FileUpLoadStatus;
import com.selnerix.waseet.classified.enumeration.ImageSelectionType;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.fragment.CreateAdFirstStepFragment;
import com.selnerix.waseet.classified.model.AdImageItem;
import com.selnerix.waseet.classified.model.AdResult;
import com.selnerix.waseet.classified.model.EditAdImage;
import com.selnerix.waseet.classified.model.UserStatusResult;
import com.selnerix.waseet.classified.tracking.GoogleAnalyticsTracker;
import com.selnerix.waseet.classified.uimodel.Image;
import com.selnerix.waseet.classified.utilities.LocalNotificationAlarmManger;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.CustomTextView;
import com.selnerix.waseet.classified.view.LinePageIndicator;
import com.selnerix.waseet.classified.view.NonSwipeableViewPager;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.tajchert.sample.DotsTextView;

import network.HostSetting;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The toolbar buttons move between the two pages. Which page index holds which step depends on
 * Utils.getDirection. When it returns 1, the first step is at index 1 and the second at index 0.
 * Otherwise the first step is at 0 and the second at 1.
 */
public class CreateEditAdActivity extends AppCompatActivity implements ActivityStackCallbacks {

    @BindView(R.id.error_unreachable_view)
    LinearLayout errorUnreachableView;

    @BindView(R.id.next)
    CustomTextView next;

    @BindView(R.id.previous)
    CustomTextView previous;

    @BindView(R.id.page_number)
    CustomTextView pageNumber;

    @BindView(R.id.view_pager)
    NonSwipeableViewPager viewPager;

    @BindView(R.id.page_indicator)
    LinePageIndicator pagerIndicator;

    @BindView(R.id.tabs)
    LinearLayout tabs;

    @BindView(R.id.toolbar_actionbar)
    Toolbar mToolbar;

    @BindView(R.id.progressBarCircularIndeterminate)
    ProgressBarCircularIndeterminate loading;

    @BindView(R.id.progressBarCircularIndeterminateCenter)
    ProgressBarCircularIndeterminate loadingEdit;

    @BindView(R.id.upload_in_progress_container)
    LinearLayout uploadProgressContainer;

    @BindView(R.id.lbl_photo_upload_progress)
    CustomTextView uploadProgress;

    @BindView(R.id.lbl_dots_upload)
    DotsTextView uploadDotsProgress;

    private Handler handler;

    @BindView(R.id.lbl_photo_upload_progress_number)
    public CustomTextView uploadProgressNumber;

    @BindView(R.id.error_no_net_view)
    LinearLayout errorNoNetView;

    @BindView(R.id.error_server_view)
    LinearLayout errorServerView;

    /**
     * Ad type chosen in onCreate from the intent extras. It selects the saved-draft key, the API
     * category, the upload folder and the analytics labels.
     */
    private CreateAdType mType;
    /**
     * Created only once the data for the form is ready: after the draft prompt, directly, or after
     * the edit details load. It stays null until then.
     */
    private CreateAdAdapter mAdapter;
    /**
     * True when the intent carries from_edit_type_param. Edit mode skips draft storage, loads the
     * ad from the server and sends its changes through editAd instead of postAd.
     */
    private boolean isEdit = false;
    /**
     * Set to true only when the user accepts the saved-draft prompt. It is passed on to the
     * adapter.
     */
    private boolean isSavedForm = false;
    private boolean isLoading = false;
    /**
     * Images removed in the preview screen, gathered across every preview result. Their names are
     * sent as deleted_images when an edit is saved.
     */
    private ArrayList<AdImageItem> deletedImages = new ArrayList<>();
    /**
     * Field values for the form, keyed by field name. They are seeded from the saved draft or the
     * fetched ad, updated by FormFieldsEvent, and turned into the request JSON in requestApiCall.
     */
    Map<String, String> params = new HashMap<>();

    /**
     * Skips the update when either the view or the text is null, so a missing string never clears
     * a label.
     */
    static final Setter<CustomTextView, String> SET_TEXT = new Setter<CustomTextView, String>() {
        @Override public void set(@NonNull CustomTextView view, String text, int index) {
            if (view != null && text != null) {
                view.setText(text);
            }
        }
    };

    /**
     * Applies a View visibility constant such as View.VISIBLE and ignores a null view.
     */
    static final Setter<View, Integer> VISIBILITY = new Setter<View, Integer>() {
        @Override public void set(View view, Integer value, int index) {
            if (view != null) {

                view.setVisibility(value);
            }
        }
    };

    /**
     * Unlike the other two setters, this one does no null check on the view.
     */
    static final Setter<View, Boolean> ENABLED = new Setter<View, Boolean>() {
        @Override public void set(View view, Boolean enabled, int index) {
            view.setEnabled(enabled);
        }
    };

    /**
     * Passes no extras. The activity therefore opens in create mode, with type ordinal 0 giving
     * CreateAdType.values()[0].
     */
    static public void startActivity(final Context context){
        context.startActivity(new Intent(context, CreateEditAdActivity.class));
    }


    /**
     * Decides the mode and ad type from the intent, checks the user's posting status, and records
     * the screen. It then either loads the ad for editing or builds the pager for a new ad. For a
     * new ad it also sends a delete request for images left in this form's upload folder.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_ad);


        ButterKnife.bind(this);
        // Starts with the next button enabled. It is disabled later while an upload or a save
        // request is running.
        ViewCollections.set(next,ENABLED,true);
        if(mToolbar != null) {
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // Takes the toolbar's first child to be its title TextView and sets the wizard
                // title on it.
                TextView titleTextView = (TextView) mToolbar.getChildAt(0);
                titleTextView.setText(R.string.title_activity_add_post);
            }
        }

        // Edit mode derives the type from section and category strings instead of from an ordinal.
        // For example, section "jobs" with category "wanted" gives JOB_WANTED, and any other
        // category gives JOB_AVAILABLE. Section "cars" or any unlisted section gives CARS.
        if (getIntent().getBooleanExtra("from_edit_type_param", false)) {
            isEdit = true;
            switch (getIntent().getStringExtra("create_edit_ad_section_param")) {
                case "real_estate":
                    mType = getIntent().getStringExtra("create_edit_ad_category_param").equals("sale") ? CreateAdType.REAL_ESTATE_FOR_SALE : CreateAdType.REAL_ESTATE_FOR_RENT;
                    break;

                case "classified":
                    mType = CreateAdType.CLASSIFIED;
                    break;
                case "jobs":
                    mType = getIntent().getStringExtra("create_edit_ad_category_param").equals("wanted") ? CreateAdType.JOB_WANTED : CreateAdType.JOB_AVAILABLE;
                    break;
                case "cars":
                default:
                    mType = CreateAdType.CARS;
                    break;
            }
        } else {

            // In create mode the pager tabs show at once, because there is nothing to fetch. The
            // loading spinners are hidden.
            loadingEdit.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            tabs.setVisibility(View.VISIBLE);
            // The extra holds a CreateAdType ordinal, for example 0 for the first constant. params
            // then holds whatever draft was saved under that type's key.
            mType = CreateAdType.values()[getIntent().getIntExtra("create_edit_ad_type_param", 0)];
            params = Utils.getListForForm(this, mType.getSaveFormKey());
        }

        // Only logged-in users are checked. A 413 status means a blocked user and 414 means the
        // user is over the post limit. Each shows an alert whose Done button closes the activity.
        // Other statuses, and network failures, leave the wizard usable.
        if (Utils.isLoggedIn()) {
            Call<UserStatusResult> userStatusResultCall = ApiClient.getUserApi(Utils.getCountryKey()).userStatus(Utils.getCurrentLanguage(this).getLanguage(), mType.getName(), Utils.getUserName());
            userStatusResultCall.enqueue(new Callback<UserStatusResult>() {
                @Override
                public void onResponse(Call<UserStatusResult> call, Response<UserStatusResult> response) {
                    if (response.isSuccessful()) {
                        switch (response.body().getStatus()) {
                            case 413:
                                GoogleAnalyticsTracker.getInstance(CreateEditAdActivity.this).sendEvent("Error_Code Error", "Error_Add_Post", "Blocked_User" + String.valueOf(getErrorDetails()));
                                userStatusAlert(getString(R.string.label_message_user_blocked));
                                break;
                            case 414:
                                GoogleAnalyticsTracker.getInstance(CreateEditAdActivity.this).sendEvent("Error_Code Error", "Error_Add_Post", "User_Over_Post_Limit" + String.valueOf(getErrorDetails()));
                                userStatusAlert(getString(R.string.label_message_user_exceed_limit));
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserStatusResult> call, Throwable t) {
                    Log.i("Fail", t.getLocalizedMessage());
                }
            });
        }


        // Records the first wizard screen under a name that differs for each ad type.
        switch (mType) {
            case REAL_ESTATE_FOR_SALE:
                GoogleAnalyticsTracker.getInstance(getApplication()).trackScreen("Post Realestate Sale Ad Wizard 1 Screen");
                break;
            case REAL_ESTATE_FOR_RENT:
                GoogleAnalyticsTracker.getInstance(getApplication()).trackScreen("Post Realestate Rent Ad Wizard 1 Screen");
                break;
            case JOB_AVAILABLE:
                GoogleAnalyticsTracker.getInstance(getApplication()).trackScreen("Post Available Job Ad Wizard 1 Screen");
                break;
            case JOB_WANTED:
                GoogleAnalyticsTracker.getInstance(getApplication()).trackScreen("Post Wanted Job Ad Wizard 1 Screen");
                break;
            case CLASSIFIED:
                GoogleAnalyticsTracker.getInstance(getApplication()).trackScreen("Post Classifieds Ad Wizard 1 Screen");
                break;
            case CARS:
                GoogleAnalyticsTracker.getInstance(getApplication()).trackScreen("Post Car Ad Wizard 1 Screen");
                break;

        }

        // Edit mode builds the pager only after requestAdNodeDetails succeeds. Create mode builds
        // it now.
        if (isEdit) {
            requestAdNodeDetails();

        } else {

            // A draft is offered only on a fresh start. After recreation the pager is rebuilt
            // without passing the draft map.
            if (savedInstanceState == null) {
                // A draft counts only if it has a title or description. A map holding just other
                // fields is ignored, and the form starts empty.
                if (!(params == null || params.isEmpty()) && (params.containsKey("title") || params.containsKey("description"))) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    alertDialogBuilder.setTitle(R.string.continue_add_posting_title);
                    alertDialogBuilder.setMessage(R.string.continue_add_posting_content);

                    // Not cancelable, so back and outside touches can't dismiss the prompt without
                    // an answer.
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton(R.string.continue_yes, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Accepting the draft passes the whole params map to the adapter, and
                            // marks the form as restored.
                            isSavedForm = true;
                            mAdapter = new CreateAdAdapter(CreateEditAdActivity.this, getSupportFragmentManager(), mType, isEdit, isSavedForm, params, null);
                            viewPager.setAdapter(mAdapter);
                            pagerIndicator.setViewPager(viewPager);
                            // Opens on the first step: index 1 when the direction is 1, otherwise
                            // index 0.
                            viewPager.setCurrentItem(Utils.getDirection(CreateEditAdActivity.this) == 1 ? 1 : 0);
                            ViewCollections.set(pageNumber, SET_TEXT, getString(R.string.label_page_one_of_two));
                            dialog.dismiss();
                        }
                    });

                    alertDialogBuilder.setNegativeButton(R.string.continue_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining deletes the stored draft and empties params, so values
                            // from the old draft don't reach the request.
                            Utils.clearDataForForm(CreateEditAdActivity.this, mType.getSaveFormKey());
                            params.clear();
                            mAdapter = new CreateAdAdapter(CreateEditAdActivity.this, getSupportFragmentManager(), mType, isEdit, isSavedForm, null, null);
                            viewPager.setAdapter(mAdapter);
                            pagerIndicator.setViewPager(viewPager);
                            viewPager.setCurrentItem(Utils.getDirection(CreateEditAdActivity.this) == 1 ? 1 : 0);
                            ViewCollections.set(pageNumber, SET_TEXT, getString(R.string.label_page_one_of_two));
                            dialog.dismiss();
                        }
                    });

                    alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            Utils.clearDataForForm(CreateEditAdActivity.this, mType.getSaveFormKey());
                            mAdapter = new CreateAdAdapter(CreateEditAdActivity.this, getSupportFragmentManager(), mType, isEdit, isSavedForm, null, null);
                            viewPager.setAdapter(mAdapter);
                            pagerIndicator.setViewPager(viewPager);
                            viewPager.setCurrentItem(Utils.getDirection(CreateEditAdActivity.this) == 1 ? 1 : 0);
                            ViewCollections.set(pageNumber, SET_TEXT, getString(R.string.label_page_one_of_two));
                        }
                    });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                } else {
                    // With no draft the form starts empty. Only this path sets an offscreen limit
                    // of 2, which keeps both step pages alive.
                    mAdapter = new CreateAdAdapter(CreateEditAdActivity.this, getSupportFragmentManager(), mType, isEdit, isSavedForm, null, null);
                    viewPager.setAdapter(mAdapter);
                    viewPager.setOffscreenPageLimit(2);
                    pagerIndicator.setViewPager(viewPager);
                    viewPager.setCurrentItem(Utils.getDirection(CreateEditAdActivity.this) == 1 ? 1 : 0);
                    ViewCollections.set(pageNumber, SET_TEXT, getString(R.string.label_page_one_of_two));
                }

            } else {
                // Recreated activity: the adapter is rebuilt without passing the draft map.
                mAdapter = new CreateAdAdapter(CreateEditAdActivity.this, getSupportFragmentManager(), mType, isEdit, isSavedForm, null, null);
                viewPager.setAdapter(mAdapter);
                pagerIndicator.setViewPager(viewPager);
                viewPager.setCurrentItem(Utils.getDirection(CreateEditAdActivity.this) == 1 ? 1 : 0);
                ViewCollections.set(pageNumber, SET_TEXT, getString(R.string.label_page_one_of_two));
            }
            // Remove images left on the server from an earlier upload for this form
            try {
                AsyncHttpClient client = new AsyncHttpClient();
                // The path uses the lowercased user name with any "fb|" prefix removed, followed
                // by the lowercased form type. A success or failure is only logged.
                String url = HostSetting.url("https://" + Utils.getCountryKey().toLowerCase() + ".classifieds.example/" + Utils.getCurrentLanguage(CreateEditAdActivity.this).getLanguage().toLowerCase() + "/mobile_apiv6/upload/" +
                        Utils.getUserName().toLowerCase().replace("fb|","") + "/" + mType.getFormType().toString().toLowerCase());
                client.delete(url, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                        Log.d("DELETE","deleted all images");
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable throwable) {
                        throwable.printStackTrace();
                        Log.d("DELETE","Couldn't delete images");
                    }
                });
            }catch (Exception e){
                
            }
        }
    }

    /**
     * Bound to three view ids listed as raw numbers. It hides all three error views and repeats
     * the ad details request.
     */
    @OnClick({2131362867, 2131362628, 2131363088})
    public void onRetryClicked(CustomTextView customTextView) {
        errorServerView.setVisibility(View.GONE);
        errorNoNetView.setVisibility(View.GONE);
        errorUnreachableView.setVisibility(View.GONE);
        requestAdNodeDetails();
    }

    /**
     * On the first step it validates and advances. On the second step it validates, uploads any
     * local images, and saves the ad. The step is known from the current page index.
     */
    @Optional
    @OnClick(R.id.next)
    public void nextClicked(CustomTextView displayView) {
        Utils.hideSoftKeyboard(this, displayView.getWindowToken());

        // Matches the second step: index 0 when the direction is 1, otherwise index 1.
        if (viewPager.getCurrentItem() == (Utils.getDirection(CreateEditAdActivity.this) == 1 ? 0 : 1)) {
            // The fragment may not be created yet, and then the click does nothing.
            if (mAdapter.getSecondFragment() == null) {
                return;
            }

            if (mAdapter.getSecondFragment().validation()) {
                if (Utils.isLoggedIn()) {
                    // When images are present, the save waits for the uploader's onFinish.
                    // Otherwise the ad is saved at once.
                    if (mAdapter.getFirstFragment().isContainsImages()) {
                        CreateAdFirstStepFragment fragment = mAdapter.getFirstFragment();
                        AWIUploader uploader = new AWIUploader(this, this, mType.getFormType().toString().toLowerCase());
                        Map<String, AWIUploader.Image> imageList = new ArrayMap<String, AWIUploader.Image>();
                        for (AdImageItem item : fragment.img.IMAGES) {
                            // Only images whose URL does not start with "http" are queued. Images
                            // already on the server, such as those of an edited ad, are not
                            // uploaded again.
                            if (item.getImageUrl().startsWith("http")) {
                            } else {
                                AWIUploader.Image image = new AWIUploader.Image(item.getImageName(), item.getImageUrl(), item.getImageName(), FileUpLoadStatus.NOT_UPLOADED);
                                imageList.put(image.getName(), image);
                            }
                        }

                        // Upload callbacks may arrive off the main thread, so the view changes are
                        // posted with runOnUiThread. The progress text reads like "2 of 5". On
                        // finish the bar hides and the save request starts.
                        uploader.setImages(imageList).setOnImageUploadFinishListener(new OnImageUploadFinishListener() {
                            @Override
                            public void onFinish() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadProgressContainer.setVisibility(View.GONE);
                                        requestApiCall(null);
                                    }
                                });
                            }

                            @Override
                            public void onUpdateProgress(final int uploadedFiles, final int numberOfFiles) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadProgressContainer.setVisibility(View.VISIBLE);
                                        uploadProgressNumber.setText(String.valueOf(uploadedFiles) + " " + getResources().getString(R.string.of) + " " + String.valueOf(numberOfFiles));
                                    }
                                });
                            }

                        }).process();
                        // Shows the upload panel and disables next while the upload runs. The
                        // uploader is started just before this line.
                        showUploadMessage();
                    } else {
                        uploadProgressContainer.setVisibility(View.GONE);


                        requestApiCall(null);
                    }
                } else {
                    // A guest is sent to log in. When a LoginEvent later arrives, onLoginEvent
                    // repeats this click.
                    startActivity(new Intent(this, LoginActivity.class));
                }
            }


        } else {
            if (mAdapter.getFirstFragment() == null) {
                return;
            }

            // On success, previous becomes visible and enabled, and next turns into the publish
            // button. onBackPressed relies on previous being enabled to know the wizard is on step
            // two.
            if (mAdapter.getFirstFragment().validation()) {
                ViewCollections.set(previous, VISIBILITY, View.VISIBLE);
                ViewCollections.set(displayView, SET_TEXT, getString(R.string.action_publish_ad));
                pageNumber.setText(getString(R.string.label_page_two_of_two));
                previous.setEnabled(true);
                // Moves to the second step: index 0 when the direction is 1, otherwise index 1.
                viewPager.setCurrentItem(Utils.getDirection(this) == 1 ? 0 : 1);
            }
        }
    }

    /**
     * Returns to the first step and undoes the step-two state. It hides and disables previous,
     * resets the page label and the next button text, enables next, and restores its blue color
     * after showUploadMessage greyed it. The upload panel is also hidden.
     */
    @Optional
    @OnClick(R.id.previous)
    public void previousClicked(CustomTextView displayView) {
        Utils.hideSoftKeyboard(this, displayView.getWindowToken());
        displayView.setVisibility(View.INVISIBLE);
        displayView.setEnabled(false);
        pageNumber.setText(getString(R.string.label_page_one_of_two));
        uploadProgressContainer.setVisibility(View.GONE);
        next.setText(getString(R.string.action_next_step));
        next.setEnabled(true);
        next.setTextColor(Color.parseColor("#2a97f0"));

        viewPager.setCurrentItem(Utils.getDirection(CreateEditAdActivity.this) == 1 ? 1 : 0);
    }


    /**
     * Each field change from the step fragments comes here on the main thread. params is always
     * updated. The stored draft is updated only for new ads, so editing an ad never overwrites a
     * saved draft.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFormEventDelivered(FormFieldsEvent event) {
        // An event named "remove", in any case, deletes the key. Any other event name stores the
        // key and value.
        if (event.event.equalsIgnoreCase("remove")) {
            params.remove(event.key);
            if (!isEdit)
                Utils.removeValueForForm(this, event.key, mType.getSaveFormKey());
        } else {
            params.put(event.key, event.value);
            if (!isEdit)
                Utils.saveValueForForm(this, event.key, event.value, mType.getSaveFormKey());
        }

    }


    /**
     * Hides the pager's page label, indicator and tabs behind the center spinner until the ad is
     * loaded.
     */
    private void requestAdNodeDetails() {
        pageNumber.setVisibility(View.GONE);
        pagerIndicator.setVisibility(View.GONE);
        loadingEdit.setVisibility(View.VISIBLE);
        tabs.setVisibility(View.GONE);

        // The owner's copy of the ad fills the form: its fields become the params, its images
        // the first step's images.
        String country = getIntent().getStringExtra("create_edit_ad_country_param");
        // Uses the country passed in the intent, or the current country if none was passed. Adds
        // the ad id and the user name to the path.
        String url = HostSetting.url("https://" + (country == null ? Utils.getCountryKey() : country).toLowerCase() + ".classifieds.example/" + Utils.getCurrentLanguage(this).getLanguage().toLowerCase() + "/mobile_apiv8/user_node_details/" +
                getIntent().getStringExtra("edit_ad_id_param") + "/" + Utils.getUserName());
        new AsyncHttpClient().get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    // The body is decoded as UTF-8 text, passed through Utils.decrypt, and then
                    // parsed as a JSON object.
                    JSONObject ad = new JSONObject(Utils.decrypt(new String(response, "UTF-8")));
                    ArrayList<EditAdImage> images = new ArrayList<>();
                    JSONArray urls = ad.optJSONArray("images");
                    // Each URL in the "images" array becomes an EditAdImage whose id is its index
                    // as text. For example, ["a","b"] gives ids "0" and "1". A missing array gives
                    // an empty list.
                    for (int i = 0; urls != null && i < urls.length(); i++) {
                        EditAdImage image = new EditAdImage();
                        image.setId(String.valueOf(i));
                        image.setImageUrl(urls.getString(i));
                        images.add(image);
                    }
                    java.util.Iterator<String> keys = ad.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object value = ad.get(key);
                        // Only scalar values are copied into params as strings. Arrays, nested
                        // objects and JSON null are skipped. For example,
                        // {"title":"Car","price":5} adds title=Car and price=5.
                        if (!(value instanceof JSONArray) && !(value instanceof JSONObject) && value != JSONObject.NULL)
                            params.put(key, String.valueOf(value));
                    }
                    // When the ad carries "content" but no "description", the content is copied
                    // under description. For example, content="x" becomes description="x". content
                    // itself is removed right after.
                    if (!params.containsKey("description") && params.containsKey("content"))
                        params.put("description", params.get("content"));
                    // the form names its category fields as it posts them
                    if (!params.containsKey("categories") && params.containsKey("category")) params.put("categories", params.get("category"));
                    if (!params.containsKey("sub_categories") && params.containsKey("sub_category")) params.put("sub_categories", params.get("sub_category"));
                    // These keys are dropped so they are not sent back in the edit request.
                    for (String generated : new String[]{"entity_id", "serial_number", "content"}) params.remove(generated);
                    loadingEdit.setVisibility(View.GONE);
                    pageNumber.setVisibility(View.VISIBLE);
                    pagerIndicator.setVisibility(View.VISIBLE);
                    tabs.setVisibility(View.VISIBLE);
                    // The adapter gets a copy of params. Later FormFieldsEvent changes go into the
                    // activity's map only.
                    mAdapter = new CreateAdAdapter(CreateEditAdActivity.this, getSupportFragmentManager(), mType, isEdit, isSavedForm, new HashMap<>(params), images);
                    viewPager.setAdapter(mAdapter);
                    pagerIndicator.setViewPager(viewPager);
                    viewPager.setCurrentItem(Utils.getDirection(CreateEditAdActivity.this) == 1 ? 1 : 0);
                    ViewCollections.set(pageNumber, SET_TEXT, getString(R.string.label_page_one_of_two));
                } catch (Exception e) {
                    // Any error in decoding or parsing reuses the failure path with the success
                    // status code. A 200 with a bad body therefore shows the server error view.
                    onFailure(statusCode, headers, response, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable throwable) {
                // A status of 0 means no HTTP response, and shows the no-network view. Any other
                // status shows the server error view. Both offer a retry.
                loadingEdit.setVisibility(View.GONE);
                (statusCode == 0 ? errorNoNetView : errorServerView).setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds the request JSON from params. It adds deleted image ids and image names as needed,
     * encrypts the result, and sends it to editAd or postAd. The buttons stay disabled until a
     * response arrives. Both calls in this class pass null for images.
     */
    private void requestApiCall(String[] images) {
        if (Utils.isLoggedIn()) {
            // The user name is written into params, so it stays in the map for later saves.
            params.put("username", Utils.getUserName());
        }

        JSONObject detail = new JSONObject();
        try {
            for (String key : params.keySet()) {
                detail.put(key, params.get(key));
            }

            // Edit requests always carry deleted_images, filled or as an empty array.
            if (isEdit) {
                JSONArray deletedImagesArray = new JSONArray();
                String[] deletedImagePath = getDeletedPathArray();

                // An empty deleted list still sends an empty array, as the else branch below
                // shows.
                if (!(deletedImagePath == null || deletedImagePath.length == 0)) {
                    for (int i = 0; i < deletedImagePath.length; i++) {
                        // deleted images are sent as numeric ids
                        deletedImagesArray.put(Integer.valueOf(Uri.encode(deletedImagePath[i], "UTF-8")));
                    }
                    detail.put("deleted_images", deletedImagesArray);
                } else {
                    detail.put("deleted_images", deletedImagesArray);

                }
            }

            JSONArray imagesArray = new JSONArray();
            // New ads send "images" only when the array has entries. Edits always send it, as an
            // empty array when there are none.
            if (!(images == null || images.length == 0)) {
                for (int i = 0; i < images.length; i++) {
                    imagesArray.put(images[i]);
                }
                detail.put("images", imagesArray);
            } else {
                if (isEdit)
                    detail.put("images", imagesArray);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole field JSON is passed through Utils.encrypt and sent as a single string
        // argument.
        String d = Utils.encrypt(detail.toString());
        loading.setVisibility(View.VISIBLE);
        // Disabling both buttons blocks a second submit. It also makes onBackPressed leave the
        // activity instead of going back a step.
        next.setEnabled(false);
        previous.setEnabled(false);
        // An edit goes to the API of the ad's country from the intent, with the ad id. A new ad
        // goes to the current country.
        if (isEdit) {
            Call<AdResult> result = ApiClient.getAdApi(getIntent().getStringExtra("create_edit_ad_country_param")).editAd(Utils.getCurrentLanguage(this).getLanguage(), mType.getMainCategory(), getIntent().getStringExtra("edit_ad_id_param"), d);
            result.enqueue(new Callback<AdResult>() {
                @Override
                public void onResponse(Call<AdResult> call, Response<AdResult> response) {
                    if (response.isSuccessful()) {
                        successCallBack(response);
                    } else {
                        // A non-2xx HTTP reply takes the same path as a network failure, with a
                        // null throwable. The user sees the same toast and the buttons are enabled
                        // again.
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call<AdResult> call, Throwable t) {
                    Toast.makeText(CreateEditAdActivity.this, getString(R.string.label_message_error_post_ad), Toast.LENGTH_LONG).show();
                    loading.setVisibility(View.GONE);
                    next.setEnabled(true);
                    previous.setEnabled(true);

                    GoogleAnalyticsTracker.getInstance(CreateEditAdActivity.this).sendEvent("Error_Code Error", "Error_Add_Post", "Error_In_Saving_Ad" + String.valueOf(getErrorDetails()));

                }
            });
        } else {
            // Sent with the type's main category and the encrypted details.
            Call<AdResult> result = ApiClient.getAdApi(Utils.getCountryKey()).postAd(Utils.getCurrentLanguage(this).getLanguage(), mType.getMainCategory(), d);
            result.enqueue(new Callback<AdResult>() {
                @Override
                public void onResponse(Call<AdResult> call, Response<AdResult> response) {
                    if (response.isSuccessful()) {
                        successCallBack(response);
                    } else {
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call<AdResult> call, Throwable t) {

                    Toast.makeText(CreateEditAdActivity.this, getString(R.string.label_message_error_post_ad), Toast.LENGTH_LONG).show();
                    loading.setVisibility(View.GONE);
                    next.setEnabled(true);
                    previous.setEnabled(true);

                    GoogleAnalyticsTracker.getInstance(CreateEditAdActivity.this).sendEvent("Error_Code Error", "Error_Add_Post", "Error_In_Saving_Ad" + String.valueOf(getErrorDetails()));


                }
            });
        }
    }

    /**
     * Maps the status in the response body to the outcome. 200 completes the edit or post and
     * closes the activity. Each other listed status shows its message or alert, hides the spinner
     * and enables both buttons again. An unlisted status leaves the spinner showing and the
     * buttons disabled.
     */
    private void successCallBack(Response<AdResult> response) {
        switch (response.body().getStatus()) {
            // 418 shows the generic post error. 413 to 415 and 421 report a missing city,
            // category, sub category and area. 411 and 412 show the generic error and log an empty
            // post or an empty user name.
            case 418:

                Toast.makeText(CreateEditAdActivity.this, getString(R.string.label_message_error_post_ad), Toast.LENGTH_LONG).show();
                loading.setVisibility(View.GONE);
                next.setEnabled(true);
                previous.setEnabled(true);
                GoogleAnalyticsTracker.getInstance(CreateEditAdActivity.this).sendEvent("Error_Code Error", "Error_Add_Post", "Error_In_Saving_Ad" + String.valueOf(getErrorDetails()));


                break;
            case 413:
                loading.setVisibility(View.GONE);
                next.setEnabled(true);
                previous.setEnabled(true);

                Toast.makeText(CreateEditAdActivity.this, getString(R.string.label_message_validation_form_city_required), Toast.LENGTH_LONG).show();
                GoogleAnalyticsTracker.getInstance(CreateEditAdActivity.this).sendEvent("Error_Code Error", "Error_Add_Post", "Empty_City" + String.valueOf(getErrorDetails()));

                break;
            case 414:
                loading.setVisibility(View.GONE);
                next.setEnabled(true);
                previous.setEnabled(true);

                Toast.makeText(CreateEditAdActivity.this, getString(R.string.label_message_validation_form_category_required), Toast.LENGTH_LONG).show();
                GoogleAnalyticsTracker.getInstance(CreateEditAdActivity.this).sendEvent("Error_Code Error", "Error_Add_Post", "Empty_Category" + String.valueOf(getErrorDetails()));

                break;
            case 415:
                loading.setVisibility(View.GONE);
                next.setEnabled(true);
                previous.setEnabled(true);

                Toast.makeText(CreateEditAdActivity.this, getString(R.string.label_message_validation_form_sub_category_required), Toast.LENGTH_LONG).show();
                GoogleAnalyticsTracker.getInstance(CreateEditAdActivity.this).sendEvent("Error_Code Error", "Error_Add_Post", "Empty_Sub_Category" + String.valueOf(getErrorDetails()));

                break;
            // 416 and 417 open the blocked-user and over-limit alerts, whose Done button or back
            // key finishes the activity.
            case 416:
                userStatusAlert(getString(R.string.label_message_user_blocked));
                loading.setVisibility(View.GONE);
                next.setEnabled(true);
                previous.setEnabled(true);
                GoogleAnalyticsTracker.getInstance(CreateEditAdActivity.this).sendEvent("Error_Code Error", "Error_Add_Post", "Blocked_User" + String.valueOf(getErrorDetails()));

                break;
            case 417:
                userStatusAlert(getString(R.string.label_message_user_exceed_limit));
                loading.setVisibility(View.GONE);
                next.setEnabled(true);
                previous.setEnabled(true);

                GoogleAnalyticsTracker.getInstance(CreateEditAdActivity.this).sendEvent("Error_Code Error", "Error_Add_Post", "User_Over_Post_Limit" + String.valueOf(getErrorDetails()));

                break;
            case 419:
                Toast.makeText(CreateEditAdActivity.this, getString(R.string.label_message_validation_form_title_no_special_character), Toast.LENGTH_LONG).show();
                loading.setVisibility(View.GONE);
                next.setEnabled(true);
                previous.setEnabled(true);
                // When the title is rejected, from step two it returns to step one and focuses the
                // title field with the keyboard open. If already on step one, only the toast
                // appears.
                if (viewPager.getCurrentItem() == (Utils.getDirection(CreateEditAdActivity.this) == 1 ? 0 : 1)) {
                    previousClicked(previous);
                    mAdapter.getFirstFragment().getAdTitle().requestFocus();
                    Utils.showSoftKeyboard(this, mAdapter.getFirstFragment().getAdTitle());
                }
                GoogleAnalyticsTracker.getInstance(CreateEditAdActivity.this).sendEvent("Error_Code Error", "Error_Add_Post", "Invalid_Title" + String.valueOf(getErrorDetails()));

                break;
            case 420:
                Toast.makeText(CreateEditAdActivity.this, getString(R.string.label_message_validation_form_description_no_special_character), Toast.LENGTH_LONG).show();
                loading.setVisibility(View.GONE);
                next.setEnabled(true);
                previous.setEnabled(true);
                if (viewPager.getCurrentItem() == (Utils.getDirection(CreateEditAdActivity.this) == 1 ? 0 : 1)) {
                    previousClicked(previous);
                    mAdapter.getFirstFragment().getAdDescription().requestFocus();
                    Utils.showSoftKeyboard(this, mAdapter.getFirstFragment().getAdDescription());
                }
                GoogleAnalyticsTracker.getInstance(CreateEditAdActivity.this).sendEvent("Error_Code Error", "Error_Add_Post", "Invalid_Description" + String.valueOf(getErrorDetails()));

                break;
            case 421:
                loading.setVisibility(View.GONE);
                next.setEnabled(true);
                previous.setEnabled(true);
                Toast.makeText(CreateEditAdActivity.this, getString(R.string.label_message_validation_form_area_required), Toast.LENGTH_LONG).show();
                GoogleAnalyticsTracker.getInstance(CreateEditAdActivity.this).sendEvent("Error_Code Error", "Error_Add_Post", "Empty_Region" + String.valueOf(getErrorDetails()));

                break;
            case 411:
                loading.setVisibility(View.GONE);
                next.setEnabled(true);
                previous.setEnabled(true);
                Toast.makeText(CreateEditAdActivity.this, getString(R.string.label_message_error_post_ad), Toast.LENGTH_LONG).show();
                GoogleAnalyticsTracker.getInstance(CreateEditAdActivity.this).sendEvent("Error_Code Error", "Error_Add_Post", "Empty_Post" + String.valueOf(getErrorDetails()));

                break;
            case 412:
                loading.setVisibility(View.GONE);
                next.setEnabled(true);
                previous.setEnabled(true);
                Toast.makeText(CreateEditAdActivity.this, getString(R.string.label_message_error_post_ad), Toast.LENGTH_LONG).show();
                GoogleAnalyticsTracker.getInstance(CreateEditAdActivity.this).sendEvent("Error_Code Error", "Error_Add_Post", "Empty_User_Name" + String.valueOf(getErrorDetails()));

                break;
            // An edit only shows a toast and closes. A new ad also runs the steps described in the
            // next comment.
            case 200:

                if (isEdit) {
                    Toast.makeText(CreateEditAdActivity.this, getString(R.string.label_message_edit_ad_done_successfully), Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    // A local notification is scheduled only when a non-job ad was posted without
                    // images.
                    if (!mAdapter.getFirstFragment().isContainsImages() && !mType.equals(CreateAdType.JOB_AVAILABLE) && !mType.equals(CreateAdType.JOB_WANTED)){
                        LocalNotificationAlarmManger alarmManger = new LocalNotificationAlarmManger(CreateEditAdActivity.this.getApplicationContext(), 2);
                        alarmManger.localInAppData();
                        }
                    // Order on success: notify subscribers, mark both steps posted (so pausing
                    // them saves no draft), clear the stored draft, post the boolean event, then
                    // open the success screen with the type ordinal. That screen reads it back
                    // with CreateAdType.values().
                    EventBus.getDefault().post(new EmptyEvent());
                    mAdapter.getFirstFragment().setIsAdPosted(true);
                    mAdapter.getSecondFragment().setIsAdPosted(true);
                    Utils.clearDataForForm(CreateEditAdActivity.this, mType.getSaveFormKey());
                    EventBus.getDefault().post(true);
                    Intent intent = new Intent(CreateEditAdActivity.this, AdSuccessActivity.class);
                    intent.putExtra("create_edit_ad_type_param", mType.ordinal());
                    CreateEditAdActivity.this.startActivity(intent);
                    finish();
                }
                break;
        }
    }



    /**
     * Shows a message whose Done button, or back key released, finishes the activity. On API 17
     * and up the dialog is laid out right to left when the language is Arabic.
     */
    private void userStatusAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.action_done), (dialog, which) -> finishActivity(dialog, which));

        Dialog dialog = builder.create();
        dialog.show();

        // Must run after show(), because the dialog window's decor view is used here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ((ViewGroup) dialog.getWindow().getDecorView())
                    .setLayoutDirection(Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        }

        // Only the key-up of back is handled. handleBackKey returns false for key-down and for
        // other keys, so the dialog treats those as usual.
        dialog.setOnKeyListener((arg0, keyCode, event) -> handleBackKey(arg0, keyCode, event));

    }

    private void finishActivity(DialogInterface dialog, int which) {
        finish();
    }


    /**
     * Returns true, and so consumes the event, only for KEYCODE_BACK with ACTION_UP, which
     * finishes the activity.
     */
    private boolean handleBackKey(DialogInterface arg0, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_UP) {
            finish();

            return true;
        } else {
            return false;
        }
    }

    /**
     * On step two previous is enabled, so back returns to step one instead of leaving. On step
     * one, or while a request has disabled previous, back works as usual.
     */
    @Override
    public void onBackPressed() {

        if (previous.isEnabled()) previousClicked(previous);
        else
            super.onBackPressed();
    }

    /**
     * Undoes the registration made in onStart. Between onStop and onDestroy the activity stays
     * registered, so events still arrive while it is stopped.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

    }

    /**
     * After a login started from nextClicked, repeats the publish attempt with the next button as
     * the clicked view.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        nextClicked(next);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Registers at most once, so repeated starts don't register twice.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Builds the JSON appended to analytics labels, for example
     * {"CountryISO":..,"CityName":..,"AdType":"POST_CAR_AD"}. Any JSON error leaves the object
     * partly filled.
     */
    private JSONObject getErrorDetails() {

        JSONObject errorInfo = new JSONObject();
        try {
            errorInfo.put("CountryISO", Utils.getCountryKey());
            errorInfo.put("CityName", Utils.getCityKey());
            switch (mType) {
                case CARS:
                    errorInfo.put("AdType", "POST_CAR_AD");
                    break;
                case JOB_AVAILABLE:
                    errorInfo.put("AdType", "POST_AVAILABLE_JOB_AD");
                    break;

                case JOB_WANTED:
                    errorInfo.put("AdType", "POST_WANTED_JOB_AD");
                    break;
                case REAL_ESTATE_FOR_SALE:
                    errorInfo.put("AdType", "POST_REAL_ESTATE_SALE_AD");
                    break;
                case REAL_ESTATE_FOR_RENT:
                    errorInfo.put("AdType", "POST_REAL_ESTATE_RENT_AD");
                    break;
                case CLASSIFIED:
                    errorInfo.put("AdType", "POST_CLASSIFIEDS_AD");
                    break;

            }
        } catch (Exception e) {
        }
        return errorInfo;
    }

    /**
     * Handles two results. Results from the image picker send the merged image list on to the
     * preview screen. Results from the preview screen replace the first step's images and add to
     * deletedImages. Any result other than RESULT_OK is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The first step is at index 1 for Arabic and 0 otherwise. If that item is not the
            // first step fragment, the result is dropped.
            if (requestCode == SelectAndPreviewSelectedImagesActivity.SELECT_IMAGE_ACTIVITY) {
                if (!(mAdapter.getItem(Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG) ? 1 : 0) instanceof CreateAdFirstStepFragment))
                    return;
                CreateAdFirstStepFragment stepFragment = (CreateAdFirstStepFragment) mAdapter.getItem(Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG) ? 1 : 0);
                ArrayList<AdImageItem> imageUrls = new ArrayList<>();
                imageUrls = data.getParcelableArrayListExtra("ImageList");
                // Deleted lists from each preview visit are added to deletedImages and never
                // replace it, so deletions are remembered until the ad is saved.
                ArrayList<AdImageItem> DeletedurlList = data.getParcelableArrayListExtra("DeletedList");
                if (DeletedurlList != null) {
                    ArrayList<AdImageItem> deletedUrlList = new ArrayList<>();
                    deletedUrlList = data.getParcelableArrayListExtra("DeletedList");
                    deletedImages.addAll(deletedUrlList);
                }

                // The images from the preview screen replace the first step's image list.
                stepFragment.setImages(imageUrls);

            } else if (requestCode == ImageSelectionType.PICKER.ordinal()) {
                // An empty pick ends the flow here without opening the preview screen.
                ArrayList<Image> images = data.getParcelableArrayListExtra("images");
                if (images.isEmpty()) return;
                Intent intent = new Intent(this, SelectAndPreviewSelectedImagesActivity.class);
                intent.putExtra(SelectAndPreviewSelectedImagesActivity.SELECTION_TYPE, ImageSelectionType.PICKER.ordinal());
                ArrayList<AdImageItem> cameraImages = new ArrayList<>();


                // The images the first step already holds are kept, and each new pick is added
                // unless the list already has its path.
                if (mAdapter.getItem(Utils.getCurrentLanguage(CreateEditAdActivity.this).equals(LanguageEnum.ARABIC_LANG) ? 1 : 0) != null) {
                    cameraImages.addAll(((CreateAdFirstStepFragment) mAdapter.getItem(Utils.getCurrentLanguage(CreateEditAdActivity.this).equals(LanguageEnum.ARABIC_LANG) ? 1 : 0)).getImages());

                    for (int i = 0; i < images.size(); i++) {
                        // Duplicate paths are compared without case.
                        if (!isImagesContainsThisImage(images.get(i).path, cameraImages)) {
                            AdImageItem newItem = new AdImageItem();
                            newItem.setImageUrl(images.get(i).path);
                            newItem.setImageName(FilenameUtils.getName(images.get(i).path));
                            // A path containing "http" is marked already uploaded. Any other path
                            // is marked not uploaded, so nextClicked will upload it.
                            if (images.get(i).path.contains("http")) {
                                newItem.setUploadStatus(FileUpLoadStatus.UPLOAD_FINISHED);
                            } else {
                                newItem.setUploadStatus(FileUpLoadStatus.NOT_UPLOADED);
                            }
                            cameraImages.add(newItem);
                        }
                    }
                }

                // The merged list goes to the preview screen. Its result returns here under
                // SELECT_IMAGE_ACTIVITY.
                intent.putParcelableArrayListExtra("ImageList", cameraImages);
                startActivityForResult(intent, SelectAndPreviewSelectedImagesActivity.SELECT_IMAGE_ACTIVITY);

            }

        }
    }


    /**
     * Returns true when any item's URL equals url ignoring case, for example "A.JPG" against
     * "a.jpg". An empty list gives false.
     */
    private boolean isImagesContainsThisImage(String url, List<AdImageItem> cameraImages1) {
        if (cameraImages1.size() > 0) {
            for (AdImageItem item : cameraImages1) {
                if (item.getImageUrl().equalsIgnoreCase(url)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the names of the deleted images in the order they were deleted. With none it returns
     * an empty array, never null.
     */
    public String[] getDeletedPathArray() {
        String[] toReturnVal = null;
        toReturnVal = new String[deletedImages.size()];
        for (int i = 0; i < deletedImages.size(); i++) {
            toReturnVal[i] = deletedImages.get(i).getImageName();
        }
        return toReturnVal;
    }


    /**
     * True when at least one image has been marked deleted.
     */
    public boolean isContainsDeletedImages() {

        return !(deletedImages == null || deletedImages.size() <= 0);
    }

    /**
     * Shows the upload panel with a slide-up animation and animated dots. It clears the old count,
     * then disables next and greys it until the upload finishes or the user goes back.
     */
    public void showUploadMessage() {
        isLoading = true;
        uploadProgressNumber.setText("");
        uploadProgress.setText(getResources().getString(R.string.upload_status));
        next.setEnabled(false);
        next.setTextColor(Color.parseColor("#cccccc"));
        uploadDotsProgress.setVisibility(View.VISIBLE);
        uploadDotsProgress.start();
        Animation slideUp = AnimationUtils.loadAnimation(CreateEditAdActivity.this,
                R.anim.slide_up);
        uploadProgressContainer.startAnimation(slideUp);
        uploadProgressContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationChange() {

    }

}
