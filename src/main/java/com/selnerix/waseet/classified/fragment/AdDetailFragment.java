/*
 * Shows the full detail screen for one classified ad and turns taps on it into contact, share,
 * report and favorite actions. newInstance packs every ad field into the argument Bundle, onCreate
 * copies them back into fields and starts a category lookup, and onCreateView binds the views and
 * decides which contact, share and report controls appear. Click and menu handlers start other
 * activities and send the same lead, share or screen events to several analytics trackers.
 * Favorite changes go through FavoritePresenter, whose wait and success callbacks rebuild the
 * options menu. Scroll events are passed on to the host activity, which must implement
 * OnScrollChangeCallbacks.
 */
package com.selnerix.waseet.classified.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import chatboot.SupportChatActivity;

import com.appsflyer.AppsFlyerLib;
import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.activity.AdDetailActivity;
import com.selnerix.waseet.classified.activity.AdDetailGalleryFullImageActivity;
import com.selnerix.waseet.classified.activity.FormActivity;
import com.selnerix.waseet.classified.activity.LoginActivity;
import com.selnerix.waseet.classified.activity.MoreDetailsActivity;
import com.selnerix.waseet.classified.activity.ReportAbuseActivity;
import com.selnerix.waseet.classified.activity.SearchActivity;
import com.selnerix.waseet.classified.adapter.AdDetailsImagesAdapter;
import com.selnerix.waseet.classified.callback.AdDetailsImageCallbacks;
import com.selnerix.waseet.classified.callback.OnScrollChangeCallbacks;
import com.selnerix.waseet.classified.database.dbAction.AdDetailDbAction;
import com.selnerix.waseet.classified.database.dbAction.AdFavoriteDbAction;
import com.selnerix.waseet.classified.enumeration.filter.FilterType;
import com.selnerix.waseet.classified.model.AdDetailSpecsItem;
import com.selnerix.waseet.classified.presenter.FavoritePresenter;
import com.selnerix.waseet.classified.tracking.FirebaseWrapper;
import com.selnerix.waseet.classified.tracking.GoogleAnalyticsTracker;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.AdDetailView;
import com.selnerix.waseet.classified.view.CustomTextView;
import com.selnerix.waseet.classified.view.Hints.HintsIds;
import com.selnerix.waseet.classified.view.Hints.MaterialShowcaseSequence;
import com.selnerix.waseet.classified.view.Hints.ShowcaseConfig;
import com.selnerix.waseet.classified.view.SnackBar;
import com.bumptech.glide.Glide;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONException;

import room_database.entities.CategoryModelNew;
import room_database.room_helpers.DBCoroutinesHelperForJavaKt;

import timber.log.Timber;

import tracking.AdjustEventManager;
import tracking.CleverTabEventManager;
import tracking.FirebaseEventManager;
import tracking.models.AddFavoriteEventModel;
import tracking.models.ImageViewEventModel;
import tracking.models.PostLeadEventModel;
import tracking.models.ScreenViewEventModel;
import tracking.models.SharePostEventModel;

public class AdDetailFragment extends Fragment implements ObservableScrollViewCallbacks, View.OnClickListener, AdDetailsImageCallbacks, NoteDialogFragment.OnDialogListener, FavoritePresenter.DeleteCallback, FavoritePresenter.NoteCallback, FavoritePresenter.AddCallback, FavoritePresenter.WaitCallback {
    /**
     * Bundle keys used by newInstance and read back in onCreate; a key changed on one side and not
     * the other leaves the field at its default value.
     */
    public static final String SPECS_PARAM = "specs";
    public static final String IMAGES_PARAM = "images";
    public static final String SECTION_PARAM = "section";
    public static final String CATEGORY_PARAM = "category";
    public static final String SUB_CATEGORY_PARAM = "sub_category";
    public static final String INFORMATION_TITLE_PARAM = "info_title";
    public static final String SERIAL_NUMBER_PARAM = "serial_number";
    public static final String CONTACT_PARAM = "contact";
    public static final String EMAIL_PARAM = "email";
    public static final String URL_PARAM = "url";
    public static final String CURRENCY_PARAM = "currency";
    public static final String PRICE_PARAM = "price";
    public static final String DESCRIPTION_PARAM = "description";
    public static final String TITLE_PARAM = "title";
    public static final String DATE_PARAM = "date";
    public static final String TYPE_PARAM = "type";
    private static final String AD_DETAILS_ITEM_ID_PARAM = "item_id";
    private static final String AD_DETAILS_AUTHOR_PARAM = "item_author";
    private static final String CATEGORY_PATH = "category_path";
    public static final String AD_FROM_PARAM = "ad_form";
    public static final String COMMERCIAL_LOGO_URL_PARAM = "com_logo_url";
    public static final String COMMERCIAL_LOGO_TITLE_PARAM = "com_logo_title";
    private static final String TAG = "AdDetailFragment";
    /**
     * Request code for the report screen started from onClick, so a result can be told apart from
     * the login request codes 1 and 3 that go through the host activity.
     */
    public static final int REPORT_AD = 5;
    private AdDetailsImagesAdapter adDetailsImagesAdapter;
    /**
     * Ad fields copied out of the arguments in onCreate; most of them default to an empty string
     * rather than null.
     */
    private String mCurrency, mContact, mPrice, mDescription, mDate, mTitle, mInformationTitle,
            mSection, mCategory, mSerialNumber, mEmail, mUrl, mSubCategory, mAdFrom, mAdAuthor, mCommercialLogoURL, mCommercialLogoTitle;
    /**
     * Read in onCreate without a default, so each of these can be null when its key is missing
     * from the arguments.
     */
    private String mAdStatus, mAdType, mCountry, mUserName, mCity;
    private Uri imageUri = null;
    private TextView mReportThisAd;
    private List<AdDetailSpecsItem> mSpecs;
    /**
     * mImages holds the image URLs from the arguments; images is a separate list that only
     * setImages and getImages touch.
     */
    private List<String> mImages, images;
    private FilterType mType;
    /**
     * True while FavoritePresenter reports a favorite request in progress; onPrepareOptionsMenu
     * disables the favorite and un-favorite items while it is set.
     */
    private boolean isFaviouritesCalled = false;
    /**
     * Time of the last accepted favorite or un-favorite tap, on the SystemClock.elapsedRealtime
     * clock, used with defaultInterval to drop repeated taps.
     */
    private long lastTimeClicked = 0;
    /**
     * Minimum gap in milliseconds between two accepted favorite taps.
     */
    private long defaultInterval = 4000;
    private FavoritePresenter favoritePresenter;
    private AdFavoriteDbAction db;
    private int mAdItemID;
    private String categoryPath;
    private OnScrollChangeCallbacks callbacks;
    private FrameLayout adHolder;
    private Button fb_share;
    private Button twitter_share;
    private Button whatsapp_share;
    private Button google_share;
    private Button message_share;
    private Button email_share;
    /**
     * Host activity stored in onAttach; onFailure uses it to show the blocked-user dialog.
     */
    private Activity activity;
    private ImageView ivImage;

    /**
     * True only for a non-empty string made only of digits: "250" passes, while "", null, "-5" and
     * "1.5" all fail, so signed or decimal prices count as not numeric.
     */
    public static boolean isNumeric(String str) {
        if (str == null || str.length() == 0)
            return false;
        for (char c : str.toCharArray())
            if (!Character.isDigit(c))
                return false;

        return true;
    }

    /**
     * Builds categoryPath by walking from the given category up its parent chain, keeping the root
     * title as mCategory, and then sends the screen-view events. It returns Unit because it serves
     * as a callback for the Kotlin lookup helper in getCategoryPath.
     */
    private Unit resolveCategoryPath(CategoryModelNew categoryModelNew) {
        categoryPath = "";
        CategoryModelNew tempCategory = categoryModelNew;

        // Each pass puts the current title in front of the path built so far and moves up one
        // level. For leaf L under P under root R the path goes "" -> "L" -> "P/L", and the loop
        // stops at R because R has no parent.
        while (tempCategory.getParentCategory() != null) {
            if (tempCategory.getParentCategory() != null) {
                String temp = categoryPath.isEmpty() ? categoryPath : "/" + categoryPath;
                categoryPath = tempCategory.getTitle() + temp;
                tempCategory = tempCategory.getParentCategory();
            }
        }

        // The loop stops on the root without adding it, so the root title is added here: the L, P,
        // R example ends as "R/P/L", and a category with no parent gives just its own title.
        if (categoryPath.isEmpty())
            categoryPath = tempCategory.getTitle();
        else
            categoryPath = tempCategory.getTitle() + "/" + categoryPath;

        if (categoryPath == null || categoryPath.isEmpty()) categoryPath = null;
        else {
            // The first segment of the path is the root title, "R" in the example, and it replaces
            // whatever category name onCreate read from the arguments.
            mCategory = categoryPath.split("/")[0];

        }
        // The screen-view events are sent only here, after the path is known, so they carry the
        // category and path of this ad.
        FirebaseEventManager.Companion.getInstance(getContext()).screenViewEventNew(generateScreenViewModel());
        try {
            CleverTabEventManager.newInstance(getContext()).screenViewEvent(generateScreenViewModel());
        } catch (JSONException e) {
            Timber.e(e);
        }

        return null;
    }

    /**
     * Opens the search screen with filter extra 6, after handing the current activity to
     * SearchActivity.setCallback.
     */
    private void callSearchActivity() {
        SearchActivity.setCallback(getActivity());
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("filter", 6);
        startActivity(intent);
    }

    private AddFavoriteEventModel generateAddFavoriteEventModel() {
        // Prices that fail isNumeric are reported as "price_unspecified". After onCreateView has
        // swapped a non-numeric price for "unknown_post_price", that value also fails, so it too
        // ends up here as "price_unspecified".
        String price = isNumeric(mPrice) ? mPrice : "price_unspecified";
        return new AddFavoriteEventModel(String.valueOf(mAdItemID), mCategory, categoryPath, mCountry, mCity, mImages.size(), price);
    }

    private ImageViewEventModel generateImageViewEventModel() {
        String price = isNumeric(mPrice) ? mPrice : "price_unspecified";
        return new ImageViewEventModel(String.valueOf(mAdItemID), mCategory, categoryPath, mCountry, mCity, mImages.size(), price, mCurrency);
    }

    private PostLeadEventModel generatePostLeadEventModel(String source) {
        String price = isNumeric(mPrice) ? mPrice : "price_unspecified";
        // Lead events name the contact channel in source, for example "Call", "Whatsapp", "Fav",
        // "Share", "report_abuse" or "Click" as passed by the callers in this class.
        return new PostLeadEventModel(String.valueOf(mAdItemID), source, mCategory, categoryPath, mCountry, mCity, mImages.size(), mCurrency, price, mAdType);
    }

    /**
     * Screen-view payload for the detail screen; category, sub-category and path are set only when
     * non-null, so a failed path lookup leaves them unset.
     */
    private ScreenViewEventModel generateScreenViewModel() {
        ScreenViewEventModel screenViewEventModel = new ScreenViewEventModel();
        screenViewEventModel.setScreenName("Post Details");
        screenViewEventModel.setPostType(mAdType);
        if (mCategory != null) {
            screenViewEventModel.setCategory(mCategory);
        }
        if (mSubCategory != null) {
            screenViewEventModel.setSubCategory(mSubCategory);
        }
        if (categoryPath != null) {
            screenViewEventModel.setCategoryPath(categoryPath);
        }
        screenViewEventModel.setPostId(String.valueOf(mAdItemID));
        return screenViewEventModel;
    }

    private SharePostEventModel generateSharePostEventModel(String platform, String page) {
        return new SharePostEventModel(String.valueOf(mAdItemID), mCategory, categoryPath, platform, page);
    }

    /**
     * Same payload as generateScreenViewModel but under the support screen name and without a post
     * type, sent when the support menu item opens the chat.
     */
    private ScreenViewEventModel generateSupportScreenViewModel() {
        ScreenViewEventModel screenViewEventModel = new ScreenViewEventModel();
        screenViewEventModel.setScreenName("Post Support");
        if (mCategory != null) {
            screenViewEventModel.setCategory(mCategory);
        }
        if (mSubCategory != null) {
            screenViewEventModel.setSubCategory(mSubCategory);
        }
        if (categoryPath != null) {
            screenViewEventModel.setCategoryPath(categoryPath);
        }
        screenViewEventModel.setPostId(String.valueOf(mAdItemID));
        return screenViewEventModel;
    }

    /**
     * Passes the string stored under the category_path argument as the ID to look up. When the
     * lookup gives back a category, resolveCategoryPath rebuilds categoryPath from it.
     */
    private void getCategoryPath(String categoryId) {
        DBCoroutinesHelperForJavaKt.findCategoryModelNewById(categoryId, this::resolveCategoryPath);
    }

    /**
     * Packs every ad field into the argument Bundle so the fragment can be rebuilt from arguments
     * alone. type must be non-null because its ordinal is stored, and images and specs must be
     * ArrayList instances, because the casts below throw ClassCastException for other List types.
     */
    public static AdDetailFragment newInstance(String categoryPath,
                                               String commercialLogoURL,
                                               String commercialLogoTitle,
                                               String currency,
                                               String contact,
                                               String price,
                                               String description,
                                               String date,
                                               String title,
                                               String information_title,
                                               String serial_number,
                                               String email,
                                               FilterType type,
                                               String url,
                                               String section,
                                               String category,
                                               String subCategory,
                                               List<String> images,
                                               List<AdDetailSpecsItem> specs,
                                               int adId,
                                               String ad_from,
                                               String adAuthor,
                                               String sub_section,
                                               String adsCategory,
                                               String subCategoryName,
                                               String country,
                                               String userName,
                                               String city,
                                               String ad_status, String ad_type) {

        AdDetailFragment fragment = new AdDetailFragment();
        Bundle args = new Bundle();
        args.putString(CATEGORY_PATH, categoryPath);
        args.putInt(AD_DETAILS_ITEM_ID_PARAM, adId);
        args.putString(AD_DETAILS_AUTHOR_PARAM, adAuthor);
        args.putString(AD_FROM_PARAM, ad_from);
        args.putString(COMMERCIAL_LOGO_URL_PARAM, commercialLogoURL);
        args.putString(COMMERCIAL_LOGO_TITLE_PARAM, commercialLogoTitle);
        args.putString(CURRENCY_PARAM, currency);
        args.putString(CONTACT_PARAM, contact);
        args.putString(PRICE_PARAM, price);
        args.putString(DESCRIPTION_PARAM, description);
        args.putString(DATE_PARAM, date);
        args.putString(TITLE_PARAM, title);
        args.putString(INFORMATION_TITLE_PARAM, information_title);
        args.putString(SERIAL_NUMBER_PARAM, serial_number);
        args.putString(EMAIL_PARAM, email);
        // The enum is stored by ordinal and read back in onCreate with FilterType.values(), so
        // reordering FilterType changes which type a saved fragment gets back.
        args.putInt(TYPE_PARAM, type.ordinal());
        args.putString(URL_PARAM, url);
        args.putString(SECTION_PARAM, section);
        args.putString(CATEGORY_PARAM, category);
        args.putString(SUB_CATEGORY_PARAM, subCategory);
        args.putStringArrayList(IMAGES_PARAM, (ArrayList<String>) images);
        args.putParcelableArrayList(SPECS_PARAM, (ArrayList<AdDetailSpecsItem>) specs);
        args.putString("categoryName",adsCategory);
        args.putString("subCategory",subCategoryName);
        args.putString("country", country);
        args.putString("userName", userName);
        args.putString("city", city);
        args.putString("ad_status", ad_status);
        args.putString("ad_type", ad_type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows a one-step hint over the menu item with the given view ID. The 200 ms delay gives the
     * toolbar time to lay out the item; if the fragment is detached or the view does not exist by
     * then, no hint is shown.
     */
    public void AddFavHints(Menu menu, final int id) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null)
                    return;
                if (getActivity().findViewById(id) == null)
                    return;


                ShowcaseConfig config = new ShowcaseConfig();
                config.setDelay(0);

                config.setMaskColor(Color.parseColor("#E40091EA"));
                config.CancelAnyWhere(true);
                config.setFadeDuration(200);

                // The hint sequence is keyed by HintsIds.AdDetailsActivityHints, so
                // MaterialShowcaseSequence can tell this sequence apart from other hint sequences.
                MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(getActivity(), HintsIds.AdDetailsActivityHints);
                sequence.setConfig(config);

                sequence.addSequenceItem(getActivity().findViewById(id),
                        getResources().getString(R.string.hints_text_add_favorite),
                        getResources().getString(R.string.hints_text_next_hint), false, false);


                sequence.start();
            }
        }, 200);

    }

    /**
     * Replaces the report link text with the given message and removes its click listener, so the
     * report screen can no longer be opened from this view.
     */
    public void changeReportAbuseStatus(String message) {
        mReportThisAd.setText(message);
        mReportThisAd.setEnabled(false);
        mReportThisAd.setOnClickListener(null);
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Favorite add succeeded: rebuilding the menu makes onCreateOptionsMenu check the local
     * favorites table again and pick the matching menu, then the analytics events are sent.
     */
    @Override
    public void onAddSuccess(String serialNumber, int id) {
        // The presenter can answer after the fragment has left its activity; without an activity
        // there is no menu to rebuild, so nothing is sent.
        if (getActivity() == null)
            return;
        getActivity().invalidateOptionsMenu();
        GoogleAnalyticsTracker.getInstance(getActivity())
                .sendEvent("Favorites_Ads", "add", mSection + "/" + mCategory);
        FirebaseEventManager.Companion.getInstance(getContext()).sendEventAddFavoriteEvent(generateAddFavoriteEventModel());
        try {
            CleverTabEventManager.newInstance(getContext()).sendEventAddFavoriteEvent(generateAddFavoriteEventModel());
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    @Override
    public void onAddNoteSuccess(String serialNumber, String note, int id) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The host activity must implement OnScrollChangeCallbacks, or this cast throws
        // ClassCastException when the fragment is attached.
        callbacks = (OnScrollChangeCallbacks) activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The label and its container share one handler, so tapping anywhere on the row acts
            // the same.
            case R.id.call:
            case R.id.callContainer:
                openCallIntent();
                break;
            case R.id.email:
            case R.id.emailContainer:
                FirebaseWrapper.getInstance().reportEventWithKeyAndValue("details_email_button", null);
                AppsFlyerLib.trackEvent(getActivity().getApplicationContext(), "Contacted an ad owner", null);
                // Opens the contact form for this ad. is_job_submission is true only for job
                // opportunity ads, which matches the send-request label set on the email button in
                // onCreateView.
                FormActivity.setCallback(getActivity());
                Intent intent = new Intent(getActivity(), FormActivity.class);
                intent.putExtra("ad_id", mAdItemID);
                intent.putExtra("owner_email", mEmail);
                if (mType == FilterType.JOB_OPPORTUNITY_FILTER) {
                    intent.putExtra("is_job_submission", true);
                } else {
                    intent.putExtra("is_job_submission", false);
                }
                startActivity(intent);
                break;
            case R.id.message:
            case R.id.messageContainer:
                String id = Utils.getUserId();
                // Adjust event for the message button
                AdjustEventManager.Companion.getInstance(getContext()).sendSMSEventToAdjust(String.valueOf(mAdItemID), mTitle, mSection, id);
                FirebaseWrapper.getInstance().reportEventWithKeyAndValue("details_sms_button", null);

                // Opens a chat with the advertiser through a WhatsApp web link, with the ad title
                // and URL as the prefilled text.
                String msgWa = getString(R.string.taxonomy_ad_contact_us_via_whatsapp_message) + " " + mTitle + " :\n" + mUrl;

                String contact = mContact;

                // Puts the phone number in international form: "0012345" loses its "00" and
                // becomes "+12345", "12345" becomes "+12345", and "+12345" stays unchanged.
                if (contact.startsWith("00")) {
                    contact = contact.substring(2);

                }

                if (!contact.startsWith("+")) {
                    contact = "+" + contact;

                }

                Uri uri = Uri.parse("https://api.whatsapp.com/send?" + "phone=" + contact + "&text=" + msgWa);

                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                FirebaseEventManager.Companion.getInstance(getContext()).postLeadEvent(generatePostLeadEventModel("Whatsapp"));
                try {
                    CleverTabEventManager.newInstance(getContext()).postLeadEvent(generatePostLeadEventModel("Whatsapp"));
                } catch (JSONException e) {
                    Timber.e(e);
                }

                AppsFlyerLib.trackEvent(getActivity().getApplicationContext(), "Contacted an ad owner", null);

                // A rating prompt follows only when Utils.sendsAdvertiserSMS returns true for this
                // context.
                if (Utils.sendsAdvertiserSMS(getContext())) {
                    RateDialogFragment.show(getContext(), getFragmentManager(), false);
                }
                break;
            case R.id.more_details:
                MoreDetailsActivity.setCallback(getActivity());
                intent = new Intent(getActivity(), MoreDetailsActivity.class);
                intent.putExtra(MoreDetailsActivity.DETAILS_TAG, mDescription);
                intent.putExtra(MoreDetailsActivity.TITLE_TAG, TITLE_PARAM);
                startActivity(intent);
                break;
            case R.id.report_add:

                // Reporting needs a signed-in user. The login screen is started from the host
                // activity with request code 3, so its result goes to the activity and not to this
                // fragment.
                if (Utils.getUserName() == null) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivityForResult(intent, 3);
                    return;
                }
                ReportAbuseActivity.setCallback(getActivity());
                intent = new Intent(getActivity(), ReportAbuseActivity.class);
                String imageUrl = "";
                // The first image, if there is one, serves as the preview on the report screen;
                // with no images an empty URL is passed.
                if (mImages != null && mImages.size() != 0) {
                    imageUrl = mImages.get(0);
                }
                intent.putExtra("image_url", imageUrl);
                intent.putExtra("title", mTitle);
                intent.putExtra("serial_number", mSerialNumber);

                intent.putExtra("post_id", String.valueOf(mAdItemID));
                intent.putExtra("category", mCategory);
                intent.putExtra("category_path", categoryPath);
                intent.putExtra("post_country", mCountry);
                intent.putExtra("post_city", mCity);
                intent.putExtra("post_count_images", mImages.size());
                // Passed as stored: after onCreateView this is "unknown_post_price" when the
                // original price failed isNumeric.
                intent.putExtra("post_price", mPrice);

                // Started from the fragment with REPORT_AD, so its result comes back to this
                // fragment under that request code.
                startActivityForResult(intent, REPORT_AD);
                FirebaseWrapper.getInstance().reportEventWithKeyAndValue("details_report_abuse", null);
                FirebaseEventManager.Companion.getInstance(getContext()).postLeadEvent(generatePostLeadEventModel("report_abuse"));
                try {
                    CleverTabEventManager.newInstance(getContext()).postLeadEvent(generatePostLeadEventModel("report_abuse"));
                } catch (JSONException e) {
                    Timber.e(e);
                }
                break;

            // Each bottom share button shares the encoded ad URL through its channel and then
            // sends a share event with page "Bottom".
            case R.id.share_button_email:
                Utils.emailShare(getActivity(), Utils.getSharingUrlEncoded(mUrl));
                FirebaseEventManager.Companion.getInstance(getContext()).sharePostEvent(generateSharePostEventModel("Email", "Bottom"));
                try {
                    CleverTabEventManager.newInstance(getContext()).sharePostEvent(generateSharePostEventModel("Email", "Bottom"));
                } catch (JSONException e) {
                    Timber.e(e);
                }
                break;
            case R.id.share_button_facebook:
                Utils.facebookShare(getActivity(), Utils.getSharingUrlEncoded(mUrl));
                FirebaseEventManager.Companion.getInstance(getContext()).sharePostEvent(generateSharePostEventModel("Facebook", "Bottom"));
                try {
                    CleverTabEventManager.newInstance(getContext()).sharePostEvent(generateSharePostEventModel("Facebook", "Bottom"));
                } catch (JSONException e) {
                    Timber.e(e);
                }
                break;
            case R.id.share_button_googleplus:
                // The share_button_googleplus button is the only bottom share button that sends no
                // share-post event.
                Utils.googleShare(getActivity(), Utils.getSharingUrlEncoded(mUrl));
                break;
            case R.id.share_button_message:
                Utils.messageShare(getActivity(), Utils.getSharingUrlEncoded(mUrl));
                FirebaseEventManager.Companion.getInstance(getContext()).sharePostEvent(generateSharePostEventModel("SMS", "Bottom"));
                try {
                    CleverTabEventManager.newInstance(getContext()).sharePostEvent(generateSharePostEventModel("SMS", "Bottom"));
                } catch (JSONException e) {
                    Timber.e(e);
                }
                break;
            case R.id.share_button_twitter:
                Utils.twitterShare(getActivity(), Utils.getSharingUrlEncoded(mUrl));
                FirebaseEventManager.Companion.getInstance(getContext()).sharePostEvent(generateSharePostEventModel("Twitter", "Bottom"));
                try {
                    CleverTabEventManager.newInstance(getContext()).sharePostEvent(generateSharePostEventModel("Twitter", "Bottom"));
                } catch (JSONException e) {
                    Timber.e(e);
                }
                break;
            case R.id.share_button_whatsapp:
                Utils.whatsAppShare(getActivity(), Utils.getSharingUrlEncoded(mUrl));
                FirebaseEventManager.Companion.getInstance(getContext()).sharePostEvent(generateSharePostEventModel("Whats App", "Bottom"));
                try {
                    CleverTabEventManager.newInstance(getContext()).sharePostEvent(generateSharePostEventModel("Whats App", "Bottom"));
                } catch (JSONException e) {
                    Timber.e(e);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The favorites table checked here decides which options menu onCreateOptionsMenu
        // inflates.
        db = new AdFavoriteDbAction(getActivity());
        favoritePresenter = new FavoritePresenter(AdDetailFragment.this);

        // Arguments are required; a fragment created without newInstance has none, and
        // getArguments() returns null here.
        mAdItemID = getArguments().getInt(AD_DETAILS_ITEM_ID_PARAM);
        mAdFrom = getArguments().getString(AD_FROM_PARAM, "");
        mAdAuthor = getArguments().getString(AD_DETAILS_AUTHOR_PARAM, "");
        mCommercialLogoURL = getArguments().getString(COMMERCIAL_LOGO_URL_PARAM, "");
        mCommercialLogoTitle = getArguments().getString(COMMERCIAL_LOGO_TITLE_PARAM, "");
        mCurrency = getArguments().getString(CURRENCY_PARAM, "");
        mContact = getArguments().getString(CONTACT_PARAM, "");
        mPrice = getArguments().getString(PRICE_PARAM, "");
        mDescription = getArguments().getString(DESCRIPTION_PARAM, "");
        mDate = getArguments().getString(DATE_PARAM, "");
        mTitle = getArguments().getString(TITLE_PARAM, "");

        // The category_path argument is first kept as the path and also used as the category ID
        // for the lookup; resolveCategoryPath overwrites categoryPath with the titles it finds.
        categoryPath = getArguments().getString(CATEGORY_PATH, "");
        getCategoryPath(categoryPath);

        mInformationTitle = getArguments().getString(INFORMATION_TITLE_PARAM, "");
        mSerialNumber = getArguments().getString(SERIAL_NUMBER_PARAM, "");
        mEmail = getArguments().getString(EMAIL_PARAM, "");
        // Turns the stored ordinal back into a FilterType; an ordinal outside the enum throws
        // ArrayIndexOutOfBoundsException.
        mType = FilterType.values()[getArguments().getInt(TYPE_PARAM)];
        mSection = getArguments().getString(SECTION_PARAM, "");
        mCategory = getArguments().getString(CATEGORY_PARAM, "");
        mSubCategory = getArguments().getString(SUB_CATEGORY_PARAM, "");
        mUrl = getArguments().getString(URL_PARAM, "http://ae.classifieds.example/ar/site/abu-dhabi/index");
        mImages = getArguments().getStringArrayList(IMAGES_PARAM);
        mSpecs = getArguments().getParcelableArrayList(SPECS_PARAM);
        // mCategory and mSubCategory were already read above; these later reads from the
        // categoryName and subCategory keys are the values that stay, and they have no default, so
        // they can be null.
        mCategory = getArguments().getString("categoryName");
        mSubCategory = getArguments().getString("subCategory");
        mCountry = getArguments().getString("country");
        mUserName = getArguments().getString("userName");
        mCity = getArguments().getString("city");
        mAdStatus = getArguments().getString("ad_status");
        mAdType = getArguments().getString("ad_type");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first keeps items from the activity or an earlier pass from piling up each time
        // the menu is rebuilt.
        menu.clear();
        mAdAuthor.toLowerCase();
        // Picks one of three menus: the owner menu when the signed-in user wrote the ad, the
        // favorite menu when the serial number is already in the local favorites table, and the
        // plain menu otherwise or when signed out.
        if (Utils.isLoggedIn()) {
            if (mAdAuthor.equalsIgnoreCase(Utils.getUserName())) {
                inflater.inflate(R.menu.menu_ad_detail_owner, menu);
            } else {
                if (db.checkSerialNumberExist(mSerialNumber)) {
                    inflater.inflate(R.menu.menu_ad_detail_favorite, menu);
                } else {
                    inflater.inflate(R.menu.menu_ad_detail, menu);
                }
            }
        } else {
            inflater.inflate(R.menu.menu_ad_detail, menu);
        }
        // Each of the three menus must contain action_support, because its icon is fetched without
        // a null check. The icon is wrapped before tinting so the white tint is applied through
        // DrawableCompat.
        Drawable icon = menu.findItem(R.id.action_support).getIcon();
        icon = DrawableCompat.wrap(icon);
        DrawableCompat.setTint(icon, ContextCompat.getColor(getContext(), R.color.white));
        menu.findItem(R.id.action_support).setIcon(icon);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_ad_detail, container, false);
        TextView content = (TextView) mView.findViewById(R.id.contentTxt);
        TextView currency = (TextView) mView.findViewById(R.id.currency);
        TextView price = (TextView) mView.findViewById(R.id.price);
        TextView date = (TextView) mView.findViewById(R.id.date);
        final TextView description = (TextView) mView.findViewById(R.id.ad_detail_description_body);
        TextView information_title = (TextView) mView.findViewById(R.id.ad_detail_information_header_title);
        TextView commercialTitle = (TextView) mView.findViewById(R.id.ad_detail_commercial_title);
        ImageView commercialLogo = (ImageView) mView.findViewById(R.id.ad_detail_commercial_logo);
        adHolder = (FrameLayout) mView.findViewById(R.id.ad_holder);
        fb_share = (Button) mView.findViewById(R.id.share_button_facebook);
        twitter_share = (Button) mView.findViewById(R.id.share_button_twitter);
        whatsapp_share = (Button) mView.findViewById(R.id.share_button_whatsapp);
        google_share = (Button) mView.findViewById(R.id.share_button_googleplus);
        message_share = (Button) mView.findViewById(R.id.share_button_message);
        email_share = (Button) mView.findViewById(R.id.share_button_email);

        // Share buttons for channels the device cannot handle are hidden, so their handlers in
        // onClick run only when the app is present.
        if (!Utils.checkWhatsApp(getActivity())) {
            whatsapp_share.setVisibility(View.GONE);
        }
        if (!Utils.checkMail(getActivity())) {
            email_share.setVisibility(View.GONE);
        }
        // Each time the view is created, a lead event with source "Click" is sent.
        FirebaseEventManager.Companion.getInstance(getContext()).postLeadEvent(generatePostLeadEventModel("Click"));
        try {
            CleverTabEventManager.newInstance(getContext()).postLeadEvent(generatePostLeadEventModel("Click"));
        } catch (JSONException e) {
            Timber.e(e);
        }
        fb_share.setOnClickListener(this);
        twitter_share.setOnClickListener(this);
        whatsapp_share.setOnClickListener(this);
        google_share.setOnClickListener(this);
        message_share.setOnClickListener(this);
        email_share.setOnClickListener(this);

        if (mAdFrom.equalsIgnoreCase("my_ads")) {

        }

        // The commercial section is hidden only when both logo URL and title are blank; a title
        // with no logo hides just the logo image.
        if (mCommercialLogoURL.trim().isEmpty() && mCommercialLogoTitle.trim().isEmpty()) {
            RelativeLayout commercialSection = (RelativeLayout) mView.findViewById(R.id.ad_detail_commercial_section);
            commercialSection.setVisibility(View.GONE);
        }

        if (!mCommercialLogoURL.trim().isEmpty()) {
            Glide.with(getActivity()).load(mCommercialLogoURL).into(commercialLogo);
        } else {
            commercialLogo.setVisibility(View.GONE);
        }
        commercialTitle.setText(mCommercialLogoTitle);

        content.setText(mTitle);
        currency.setText(mCurrency);
        price.setText(mPrice);
        // The values are shown on screen first and replaced afterwards, so the placeholders reach
        // only the analytics and report payloads, never the visible labels.
        if (!isNumeric(mPrice))
            mPrice = "unknown_post_price";
        if (mCurrency.isEmpty())
            mCurrency = "unknown_price_currency";
        date.setText(mDate);
        description.setText(mDescription);
        // Makes web links, email addresses and phone numbers in the description tappable.
        Linkify.addLinks(description, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        information_title.setText(mInformationTitle);
        setHasOptionsMenu(true);

        ViewPager viewPager = (ViewPager) mView.findViewById(R.id.view_pager);
        TextView imagesCounterLabel = (CustomTextView) mView.findViewById(R.id.label_images_counter);

        // With no images the pager and counter are hidden, and the title gets a 56 dp top margin
        // so it still sits clear of the toolbar.
        if (mImages == null || mImages.size() == 0) {
            viewPager.setVisibility(View.GONE);
            imagesCounterLabel.setVisibility(View.GONE);
            RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
            contentLayoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getActivity().getResources().getDisplayMetrics());
        } else {
            adDetailsImagesAdapter = new AdDetailsImagesAdapter(getActivity().getSupportFragmentManager(), mImages, false, this);
            viewPager.setAdapter(adDetailsImagesAdapter);
            // The offscreen limit equals the image count, so every page is created and kept alive:
            // five images keep all five pages in memory.
            viewPager.setOffscreenPageLimit(mImages.size());
            imagesCounterLabel.setText(mImages.size() + " " + getString(R.string.image_counter));
        }

        AdDetailView adDetailView = (AdDetailView) mView.findViewById(R.id.details_information);
        adDetailView.setDataList(mSpecs);

        ObservableScrollView scrollView = (ObservableScrollView) mView.findViewById(R.id.ad_detail_scrollview);
        scrollView.setScrollViewCallbacks(this);

        TextView call = (TextView) mView.findViewById(R.id.call);
        TextView message = (TextView) mView.findViewById(R.id.message);
        TextView email = (TextView) mView.findViewById(R.id.email);

        LinearLayout callContainer = (LinearLayout) mView.findViewById(R.id.callContainer);
        LinearLayout messageContainer = (LinearLayout) mView.findViewById(R.id.messageContainer);
        LinearLayout emailContainer = (LinearLayout) mView.findViewById(R.id.emailContainer);
        ImageButton moreDetails = (ImageButton) mView.findViewById(R.id.more_details);

        // The action bar starts hidden and is shown only if there is a phone contact or an email,
        // unless the ad came from "my_ads".
        boolean actionHolderIsHidden = true;
        AdDetailDbAction adDetailDbAction = new AdDetailDbAction(getActivity());
        mReportThisAd = (TextView) mView.findViewById(R.id.report_add);

        // If the local table shows this serial number as already reported, the link shows the
        // already-reported message and stops responding to taps.
        if (adDetailDbAction.checkIfUserIdReportAdWithSerialId("", mSerialNumber)) {
            changeReportAbuseStatus(getString(R.string.label_message_ad_already_reported));
        }

        // A non-empty contact enables both call and message rows; an empty one hides both rows and
        // their separators.
        if (mContact != null && !mContact.equalsIgnoreCase("")) {
            actionHolderIsHidden = false;
            call.setOnClickListener(this);
            callContainer.setOnClickListener(this);
            message.setOnClickListener(this);
            messageContainer.setOnClickListener(this);
        } else {
            mView.findViewById(R.id.call_separator).setVisibility(View.GONE);
            mView.findViewById(R.id.message_separator).setVisibility(View.GONE);
            call.setVisibility(View.GONE);
            message.setVisibility(View.GONE);
            callContainer.setVisibility(View.GONE);
            messageContainer.setVisibility(View.GONE);
        }
        if (mEmail != null && !mEmail.equalsIgnoreCase("")) {
            actionHolderIsHidden = false;
            if (mType == FilterType.JOB_OPPORTUNITY_FILTER) {
                email.setText(getString(R.string.action_send_request));
            }
            email.setOnClickListener(this);
            emailContainer.setOnClickListener(this);
        } else {
            email.setVisibility(View.GONE);
            emailContainer.setVisibility(View.GONE);
            // The message separator is hidden here too, so with email but no contact, or contact
            // but no email, the separators follow whichever rows remain.
            mView.findViewById(R.id.message_separator).setVisibility(View.GONE);
        }

        if (mAdFrom.equalsIgnoreCase("my_ads")) {
            actionHolderIsHidden = true;
        }

        // Users are not offered a report link on their own ads, whether opened from "my_ads" or
        // matched by user name.
        if (mAdFrom.equalsIgnoreCase("my_ads") || mUserName.equals(Utils.getUserName())) {
            mReportThisAd.setVisibility(View.GONE);
        }

        if (actionHolderIsHidden)
            ((LinearLayout) mView.findViewById(R.id.actions_layout)).setVisibility(View.GONE);
        else {
            ((LinearLayout) mView.findViewById(R.id.actions_layout)).setVisibility(View.VISIBLE);
        }

        moreDetails.setOnClickListener(this);
        mReportThisAd.setOnClickListener(this);

        // Line count is known only after the description is laid out, so the check runs in a
        // posted task. Descriptions under three lines hide the more-details button because there
        // is nothing more to show.
        description.post(new Runnable() {
            @Override
            public void run() {
                if (description.getLineCount() < 3) {
                    moreDetails.setVisibility(View.GONE);
                }
            }
        });
        return mView;
    }

    /**
     * Favorite removal succeeded: rebuilding the menu brings back the matching favorite item, and
     * a delete event is sent.
     */
    @Override
    public void onDeleteSuccess(String serialNumber, int id) {
        getActivity().invalidateOptionsMenu();
        GoogleAnalyticsTracker.getInstance(getActivity())
                .sendEvent("Favorites_Ads", "delete", mSection + "/" + mCategory);
    }

    @Override
    public void onDownMotionEvent() {

    }

    /**
     * Error code 120001 shows the blocked-user dialog. Request types 11001, 11002 and 11004 show a
     * snackbar, with its own text when the user is the ad's author. Any other failure shows nothing.
     */
    @Override
    public void onFailure(int requestType, int errorCode, String message) {
        if (errorCode == FavoritePresenter.USER_BLOCKED) {
            Utils.showAlertDialogForBlockedUser(activity, true);
        } else if (requestType == FavoritePresenter.REQ_TYPE_ADD_NOTE ||
                requestType == FavoritePresenter.REQ_TYPE_DELETE ||
                requestType == FavoritePresenter.REQ_TYPE_ADD) {
            SnackBar snackBar = new SnackBar(getActivity(), getString(!mAdAuthor.equalsIgnoreCase(Utils.getUserName()) ? R.string.label_error : R.string.message_cannot_add_your_ad_to_favorite));
            snackBar.show();
        }
    }

    /**
     * Saves the note from the note dialog against this ad's serial number, using the ID the dialog
     * passes back.
     */
    @Override
    public void onFinishEditDialog(int id, String note) {
        favoritePresenter.addFavoriteNote(mSerialNumber, id, note);
    }

    /**
     * Sends the image-view events, then opens the full-screen gallery at the tapped position with
     * the whole image list and the ad's country.
     */
    @Override
    public void onImageClicked(int position) {
        FirebaseEventManager.Companion.getInstance(getContext()).imageViewEvent(generateImageViewEventModel());
        try {
            CleverTabEventManager.newInstance(getContext()).imageViewEvent(generateImageViewEventModel());
        } catch (JSONException e) {
            Timber.e(e);
        }
        AdDetailActivity.setCallback(getActivity());
        Intent mIntent = new Intent(getActivity(), AdDetailGalleryFullImageActivity.class);
        mIntent.putExtra(AdDetailGalleryFullImageActivity.SELECTED_INDEX, position);
        mIntent.putIntegerArrayListExtra(AdDetailGalleryFullImageActivity.IMAGES_LIST, (ArrayList) mImages);
        mIntent.putExtra("country", mCountry);
        startActivity(mIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent mIntent;
        switch (item.getItemId()) {
            case R.id.action_favorite:
                // Debounce: a tap less than defaultInterval after the last accepted one is
                // consumed and ignored. With a tap accepted at 10000 ms, a tap at 12500 ms (gap
                // 2500) is dropped and one at 14100 ms (gap 4100) is handled.
                if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
                    return true;
                }
                // Signed-out users get the login screen, started from the host activity with
                // request code 1; the tap time is still recorded, so the debounce applies to that
                // path too.
                if (Utils.getUserName() == null) {
                    mIntent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivityForResult(mIntent, 1);
                } else {
                    FirebaseEventManager.Companion.getInstance(getContext()).postLeadEvent(generatePostLeadEventModel("Fav"));
                    try {
                        CleverTabEventManager.newInstance(getContext()).postLeadEvent(generatePostLeadEventModel("Fav"));
                    } catch (JSONException e) {
                        Timber.e(e);
                    }
                    // Passing -1 as the ID matches the other add and delete calls in this class.
                    favoritePresenter.addFavorite(mSerialNumber, -1);
                }
                lastTimeClicked = SystemClock.elapsedRealtime();
                break;
            case R.id.action_search:
                callSearchActivity();
                break;
            case R.id.action_share:
                FirebaseEventManager.Companion.getInstance(getContext()).postLeadEvent(generatePostLeadEventModel("Share"));
                try {
                    CleverTabEventManager.newInstance(getContext()).postLeadEvent(generatePostLeadEventModel("Share"));
                } catch (JSONException e) {
                    Timber.e(e);
                }
                // Opens the system share chooser with a plain-text message built from the ad URL.
                String text = Utils.generateMessageToShareAd(getActivity(), mUrl);
                ShareCompat.IntentBuilder.from(getActivity())
                        .setType("text/plain")
                        .setText(text)
                        .startChooser();
                break;
            case R.id.action_support:
                startActivity(new Intent(getActivity(), SupportChatActivity.class));
                FirebaseEventManager.Companion.getInstance(getContext()).screenViewEventNew(generateSupportScreenViewModel());
                try {
                    CleverTabEventManager.newInstance(getContext()).screenViewEvent(generateSupportScreenViewModel());
                } catch (JSONException e) {
                    Timber.e(e);
                }
                break;
            // Same debounce as the favorite item, with no login check.
            case R.id.action_un_favorite:
                if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
                    return true;
                }
                favoritePresenter.deleteFavorite(mSerialNumber, -1);
                lastTimeClicked = SystemClock.elapsedRealtime();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // Only one of the two favorite items exists in any inflated menu; whichever one is there
        // is disabled while a favorite request is in progress, so it cannot be tapped twice.
        if (menu.findItem(R.id.action_favorite) != null) {
            if (isFaviouritesCalled) {
                menu.findItem(R.id.action_favorite).setEnabled(false);
            } else {
                menu.findItem(R.id.action_favorite).setEnabled(true);
            }
        } else if (menu.findItem(R.id.action_un_favorite) != null) {
            if (isFaviouritesCalled) {
                menu.findItem(R.id.action_un_favorite).setEnabled(false);
            } else {
                menu.findItem(R.id.action_un_favorite).setEnabled(true);
            }
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // permissionStatus holds one of two local markers; it changes to 3009 only when the first
        // result is a grant.
        int permissionStatus = 3008;
        // Request code 28 is the one openCallIntent uses when it asks for CALL_PHONE.
        if (requestCode == 28) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionStatus = 3009;
            }
            if (permissionStatus == 3009) {
                openCallIntent();
            } else {
                Utils.ToastCreator(getActivity(), getString(R.string.permission_denied_call));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The image pages report taps through this static field, so the fragment resumed most
        // recently is the one that gets onImageClicked.
        AdDetailsImageFragment.callbacks = this;

        GoogleAnalyticsTracker.getInstance(getActivity().getApplication())
                .trackScreen("Ad Details Screen");
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Scroll changes and the end of a touch are passed unchanged to the host activity set in
        // onAttach.
        callbacks.onScrollChanged(scrollY, firstScroll, dragging);
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        callbacks.onUpORCancelMotion(scrollState);
    }

    @Override
    public void onWait(boolean isFav) {

        // Stores the in-progress flag and rebuilds the menu, so onPrepareOptionsMenu can disable
        // or enable the favorite item to match.
        isFaviouritesCalled = isFav;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }


    }

    /**
     * Dials the advertiser directly with ACTION_CALL. Without the CALL_PHONE permission it only
     * asks for it with request code 28 and returns; onRequestPermissionsResult calls this method
     * again after a grant.
     */
    public void openCallIntent() {
        String id = Utils.getUserId();
        // This event is sent before the permission check, so a call that first needs the
        // permission sends it twice: once on the request and once on the retry after the grant.
        AdjustEventManager.Companion.getInstance(getContext()).sendCallEventToAdjust(String.valueOf(mAdItemID), mTitle, mSection, id);
        // Request the CALL_PHONE permission first
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 28);
            return;
        }

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            FirebaseWrapper.getInstance().reportEventWithKeyAndValue("details_call_button", null);
            AppsFlyerLib.trackEvent(getActivity().getApplicationContext(), "Contacted an ad owner", null);
            // The contact is trimmed so surrounding spaces do not end up in the tel: URI.
            String phone = "tel:" + mContact.trim();
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse(phone));
            startActivity(callIntent);
            FirebaseEventManager.Companion.getInstance(getContext()).postLeadEvent(generatePostLeadEventModel("Call"));
            try {
                CleverTabEventManager.newInstance(getContext()).postLeadEvent(generatePostLeadEventModel("Call"));
            } catch (JSONException e) {
                Timber.e(e);
            }
        } else {
            Utils.ToastCreator(getActivity(), getString(R.string.permission_denied_call));
        }
    }

    // Adds the ad to favorites unless it is already saved
    public void requestFavorite() {
        if (!db.checkSerialNumberExist(mSerialNumber)) {
            favoritePresenter.addFavorite(mSerialNumber, -1);
        }
        getActivity().invalidateOptionsMenu();
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
