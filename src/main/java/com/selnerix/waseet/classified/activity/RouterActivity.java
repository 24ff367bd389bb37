/*
 * Reads the deep-link URL in onCreate and opens a screen chosen from the URL's path segments,
 * copying values such as city, category, country or an id from the URL into intent extras. A fixed
 * order of checks picks the route, and the country extra is the host text before its first dot.
 * onStop marks the activity as having been shown. Any later onStart then brings the app's running
 * task forward, or launches the app, and finishes this activity instead of routing again. A Google
 * API client for app invitations is set up just before routing.
 */
package com.selnerix.waseet.classified.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import banner.BannerViewActivity;
import main.MainActivity;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.utilities.Utils;
import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Arrays;
import java.util.List;

public class RouterActivity extends FragmentActivity {
    private String pathUrl;
    /**
     * Set false in onCreate and true in onStop, and read in onStart, so the first onStart after
     * creation does nothing and only a restart after a stop redirects.
     */
    private boolean isRouterActivityDisplayedBefore ;

    // Builds "/<user or guest>/site/..." from the path segments starting at "site"
    private String getPathUrl(Uri url) {
        List<String> pathSegments = url.getPathSegments();
        StringBuilder newUrl = new StringBuilder();
        // Turns true at the first segment equal to "site" (any case) and stays true, so that
        // segment and every one after it are appended. With no such segment the result is just
        // "/<user>". For example, /ar/x/site/amman/cars/123 with no user name gives
        // "/guest/site/amman/cars/123".
        boolean isPathBeforeCountryHasSiteWord = false;

        String userName = Utils.getUserName();
        if (userName == null || userName.equals(""))
            userName = "guest";

        newUrl.insert(0,"/"+userName);

        for (String item : pathSegments) {
            if (item.equalsIgnoreCase("site"))
                isPathBeforeCountryHasSiteWord = true;

            if (isPathBeforeCountryHasSiteWord) {
                newUrl.append("/");
                newUrl.append(item);
            }
        }
        // The result is also kept in the pathUrl field.
        pathUrl = newUrl.toString();
        return pathUrl;
    }

    /**
     * Matches exactly four segments: "ar" or "en", any second segment, "view", then digits only.
     * For example, /en/premium/view/42 matches, and the banner branch sends type "premium" and id
     * "42".
     */
    private boolean isBannerAd(List<String> pathSegments) {
        if (pathSegments.size() != 4)
            return false;

        if (pathSegments.get(0).matches("ar|en") &&
                pathSegments.get(2).equals("view") &&
                pathSegments.get(3).matches("\\d+"))
            return true;

        return false;
    }

    // Brings the app's running task to the front, or launches the app if it isn't running
    private void moveToAppIfItIsRunning(){
        ActivityManager activityManager = (ActivityManager) this
                .getSystemService(ACTIVITY_SERVICE);

        // Only the three most recent tasks are examined.
        List<ActivityManager.RunningTaskInfo> RunningTask = activityManager.getRunningTasks(3);

        for (ActivityManager.RunningTaskInfo ar : RunningTask) {
            // Skips this activity's own task and matches a task whose top activity is from this
            // package; a null top activity is compared as "" and never matches.
            if (ar.id != getTaskId() && this.getPackageName().equals(ar.topActivity != null ? ar.topActivity.getPackageName() : "")) {
                // If MainActivity has been shown before, it is restarted in a new, cleared task;
                // otherwise the found task is moved to the front with home behind it.
                if (MainActivity.isMainActivityDisplayedBefore){
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }else {
                    activityManager.moveTaskToFront(ar.id, ActivityManager.MOVE_TASK_WITH_HOME);
                }
                return;
            }
        }
        // Reached when no other task of this app was found, so the app is started by its launcher
        // intent.
        Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage("com.selnerix.waseet");
        startActivity(LaunchIntent);
    }

    private void routUri(String url) {
        Uri uri = Uri.parse(url);
        List<String> pathSegments = uri.getPathSegments();

        // The branch order decides the route: a path containing both "offers" and "site" goes to
        // offers, and "post" is checked only after the site and banner checks.
        if (pathSegments.contains("offers")) {
            Intent offerIntent;
            // Seven segments means an offer detail: the id is the text after the last hyphen of
            // the last segment, so "phone-sale-987" gives the string "987". Six segments take the
            // second-to-last segment as the category, and any other length takes the last one.
            if (pathSegments.size() == 7) {
                String offerIDWithNameSTR = pathSegments.get(pathSegments.size() - 1);
                offerIntent = new Intent(RouterActivity.this, OfferDetailActivity.class);
                if (offerIDWithNameSTR != null)
                    offerIntent.putExtra("offer_id", offerIDWithNameSTR.split("-")[offerIDWithNameSTR.split("-").length - 1]);
            } else if (pathSegments.size() == 6) {
                String categorySlugWithOfferDetail = pathSegments.get(pathSegments.size() - 2);
                offerIntent = new Intent(RouterActivity.this, OffersActivity.class);
                offerIntent.putExtra("category", categorySlugWithOfferDetail);

            } else {
                String categorySlugWithOfferDetail = pathSegments.get(pathSegments.size() - 1);
                offerIntent = new Intent(RouterActivity.this, OffersActivity.class);
                offerIntent.putExtra("category", categorySlugWithOfferDetail);
            }
            offerIntent.putExtra("country", uri.getHost().substring(0, uri.getHost().indexOf(".")));
            // In the offers branch the city is always the third path segment.
            offerIntent.putExtra("city", pathSegments.get(2));


            startActivity(offerIntent);
        } else if (pathSegments.contains("search")) {
            // The two segments just before "search" become the filter type and category, and the
            // segment after "site" is the city. For example, /ar/site/amman/cars/used/search gives
            // type "cars", category "used" and city "amman".
            int searchIndex = pathSegments.indexOf("search");
            String searchType = pathSegments.get(searchIndex - 2);
            String searchCategory = pathSegments.get(searchIndex - 1);
            String searchSubCategory = uri.getQueryParameter("ss_category");
            String searchQuery = uri.getQueryParameter("q");
            String cityName = pathSegments.get(pathSegments.indexOf("site") + 1);

            Intent intent = new Intent(RouterActivity.this, AdListingActivity.class);
            intent.putExtra("city", cityName);
            intent.putExtra("from_search", false);
            intent.putExtra("deeplink", true);
            intent.putExtra("filter_type", searchType);
            intent.putExtra("filter_category", searchCategory);
            if (searchSubCategory != null)
                intent.putExtra("filter_sub_category", searchSubCategory);

            intent.putExtra("country", uri.getHost().substring(0, uri.getHost().indexOf(".")));

            startActivity(intent);
        } else if (pathSegments.contains("listing")) {
            startActivity(new Intent(RouterActivity.this, MainActivity.class));
        } else if (pathSegments.contains("site")) {
            // With four segments, the segment after "site" is the city and the next is the
            // category. "index" opens MainActivity and anything else opens the listing; both get
            // the same extras. Other lengths are treated as an ad detail, identified by the
            // rebuilt path.
            if (pathSegments.size() == 4) {
                int cityIndex = pathSegments.indexOf("site");
                String cityName = pathSegments.get(cityIndex + 1);
                String category = pathSegments.get(cityIndex + 2);
                Intent intent;
                Log.i("ContentValues", "category : " + category);
                if (category.equals("index")) {
                    intent = new Intent(RouterActivity.this, MainActivity.class);
                } else {
                    intent = new Intent(RouterActivity.this, AdListingActivity.class);
                }

                intent.putExtra("city", cityName);
                intent.putExtra("filter_type", category);

                intent.putExtra("from_search", false);
                intent.putExtra("deeplink", true);
                intent.putExtra("country", uri.getHost().substring(0, uri.getHost().indexOf(".")));
                startActivity(intent);
            } else {
                Intent adDetailsIntent = new Intent(RouterActivity.this, AdDetailActivity.class);
                adDetailsIntent.putExtra("path_url", getPathUrl(Uri.parse(url)));
                adDetailsIntent.putExtra("ad_country", uri.getHost().substring(0, uri.getHost().indexOf(".")));
                startActivity(adDetailsIntent);
            }

        }  else if (isBannerAd(pathSegments)) {
            String banner_id = pathSegments.get(3);
            Intent intent = new Intent(RouterActivity.this, BannerViewActivity.class);
            intent.putExtra("banner_id", banner_id);
            intent.putExtra("deeplink", true);
            intent.putExtra("banner_type", pathSegments.get(1));
            startActivity(intent);
        } else if (pathSegments.contains("post") && (uri.getAuthority().contains(Utils.getCountryKey().toLowerCase()))) {
            Intent intent = new Intent(RouterActivity.this, AdDetailActivity.class);

            List<String> adIdFromSlug = Arrays.asList(pathSegments.get(2).split("-"));
            intent.putExtra("ad_id", Integer.parseInt(adIdFromSlug.get(adIdFromSlug.size() - 1)));
            startActivity(intent);
        } else {
            startActivity(new Intent(RouterActivity.this, MainActivity.class));
        }
    }

    /**
     * The client is auto-managed by this activity's lifecycle, and connection failures are
     * ignored. The invitation is requested with autoLaunch false, so routing is left to routUri.
     */
    private void setupDynamicLinks() {
        GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this /* FragmentActivity */, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

                    }
                })
                .addApi(AppInvite.API)
                .build();
        AppInvite.AppInviteApi.getInvitation(mGoogleApiClient, null, false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router);
        // Cleared on each creation so that the onStart that follows this first routing does not
        // redirect.
        isRouterActivityDisplayedBefore = false;
        setupDynamicLinks();
        // The intent's data string is the deep-link URL.
        routUri(getIntent().getDataString());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // True only after onStop has run, so a stopped router returning to view hands over to the
        // app and closes itself.
        if (isRouterActivityDisplayedBefore){
            moveToAppIfItIsRunning();
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isRouterActivityDisplayedBefore = true;
    }
}
