/*
 * Runs the launch screen. On a first launch with no saved country and city, it sets Arabic as the
 * language and hands off to the country chooser. Otherwise it logs a screen view, pulses the logo
 * and starts a chain of data refreshes. Versions from the view model drive the chain in a fixed
 * order: taxonomy, multi CTA, old CTAs, then old countries. At each step the activity either
 * observes that data's LiveData and saves the result through the view model, or marks the data as
 * saved locally, and then moves to the next step. Separately, once the view model reports the sync
 * as finished, a one-shot Firebase read of the force-update node chooses between an update dialog
 * and the main screen.
 */
package com.selnerix.waseet.classified.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import base.BaseActivity;

import com.selnerix.waseet.Init;
import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.callback.ActivityStackCallbacks;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.model.ForceUpdate;
import com.selnerix.waseet.classified.tracking.FirebaseWrapper;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.utilities.firebase.TopicHandler;
import com.selnerix.waseet.classified.view.Dialog;
import com.selnerix.waseet.databinding.SplashActivityBinding;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.rampo.updatechecker.store.Store;

import ext.AppCompatActivityExtKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import main.MainActivity;

import models.WaseetDataVersions;

import org.json.JSONException;

import splash.SplashViewModel;

import timber.log.Timber;

import tracking.CleverTabEventManager;
import tracking.FirebaseEventManager;
import tracking.models.ScreenViewEventModel;

/**
 * Gets its view model and binding types from BaseActivity. The ActivityStackCallbacks hook is left
 * empty.
 */
public class SplashActivity extends BaseActivity<SplashViewModel, SplashActivityBinding> implements ActivityStackCallbacks {
    private static final String TAG = "SplashActivity";
    public static final String FORCE_UPDATE = "force_update";
    public static final String TEMP = "temp";
    /**
     * Start delay in milliseconds, used only by the first logo animation cycle.
     */
    private static final int mFixedDelay = 500;
    private ImageView mImg;
    /**
     * When forceUpdateHashes is true, every data step reloads. forceUpdateFlag is set once the
     * blocking update dialog is requested, and it stops updateApp from opening the main screen
     * behind that dialog.
     */
    boolean forceUpdateHashes, forceUpdateFlag;

    /**
     * Ignores the emitted value and asks the view model instead, so navigation starts only once
     * the view model reports the sync as finished. Each such emission starts another Firebase
     * read.
     */
    private void onSyncFinished(Boolean syncFinished) {
        if (viewModel.isSyncFinished()) {
            start();
        }
    }

    @Override
    public void onConfigurationChange() {

    }

    /**
     * Saves the multi CTA list under its version, then moves the chain on to the old CTA step.
     */
    private void onMultiCtaLoaded(int version, WaseetDataVersions dataVersions, ArrayList ctAsModelRealms) {
        viewModel.saveCtaInToRealm(version, ctAsModelRealms);
        updateOldCtasIfNeeded(dataVersions);
    }

    private void checkForceUpdate(DataSnapshot dataSnapshot) {
        // The key is matched case-insensitively. A node with no value is ignored, which
        // leaves the splash on screen.
        if (dataSnapshot != null && dataSnapshot.getValue() != null && dataSnapshot.getKey().equalsIgnoreCase("force_update_android")) {
            ForceUpdate config = null;
            try {
                // getValue() yields plain maps, lists and primitives. Writing them to JSON and
                // reading that back lets Jackson bind the tree onto ForceUpdate. A parse failure
                // is printed, updateApp does not run, and the splash goes on to the main screen.
                config = new ObjectMapper().readValue(new ObjectMapper().writeValueAsString(dataSnapshot.getValue()), ForceUpdate.class);

                ForceUpdate finalConfig = config;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateApp(finalConfig);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                runOnUiThread(this::goToMainActivity);
            }

        }

    }

    /**
     * Tabs sit outside the version chain: onCreate observes them directly, and every emission is
     * saved with no version check.
     */
    private void onTabsLoaded(ArrayList tabsModelRealms) {
        viewModel.saveTabsToRealm(tabsModelRealms);
    }

    /**
     * Saves the categories under the taxonomy version, then moves the chain on to the multi CTA
     * step.
     */
    private void onCategoriesLoaded(int version, WaseetDataVersions dataVersions, ArrayList taxonomyModelRealms) {
        viewModel.saveCategoriesInToRealm(version, taxonomyModelRealms);
        updateMultiCtaIfNeeded(dataVersions);

    }

    /**
     * Builds a fresh model on each call, so each of the two trackers in onCreate gets its own
     * object.
     */
    private ScreenViewEventModel generateScreenViewModel() {
        ScreenViewEventModel screenViewEventModel = new ScreenViewEventModel();
        screenViewEventModel.setScreenName("splash");

        return screenViewEventModel;
    }

    private void getDataFromFirebase() {
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();
        // This is a one-shot read, so later changes to the node don't reach this screen. On cancel
        // a log line is written and the splash goes on to the main screen.
        databaseReference.child("force_update_android").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                checkForceUpdate(snapshot);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Timber.e("force update canceled %s", error.getMessage());
                goToMainActivity();
            }
        });
    }

    private void goToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the task before the main screen opens, so Back
        // from there does not return to the splash.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        // A notification's deep-link extras (Taxonomy_id, banner_id, Commercial_id, url) go on to
        // the main screen.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }

    /**
     * Last save in the chain; nothing else is triggered after it.
     */
    private void onOldCountriesLoaded(Integer version, ArrayList countriesModels) {
        viewModel.saveOldCountriesToRealm(version, countriesModels);
    }

    @Override
    public int getLayoutId() {
        return R.layout.splash_activity;
    }

    /**
     * Saves the old CTA list, then moves on to the final step, old countries.
     */
    private void onOldCtasLoaded(Integer version, WaseetDataVersions dataVersions, ArrayList ctaModelArrayList) {
        viewModel.saveOldCtaInToRealm(version, ctaModelArrayList);
        updateOldCountriesIfNeeded(dataVersions);

    }

    private void listenToSync() {
        // Observed with this activity as the lifecycle owner, so updates stop once the activity is
        // destroyed.
        viewModel.getSyncStatusLiveData().observe(this, this::onSyncFinished);
    }

    /**
     * Each value the LiveData emits is saved and moves the chain on, so a repeated emission also
     * repeats every step after it.
     */
    private void loadAndSaveCtas(int version, WaseetDataVersions dataVersions) {
        viewModel.getMultiCtaLiveData().observe(this, ctAsModelRealms -> {
            onMultiCtaLoaded(version, dataVersions, ctAsModelRealms);
        });
    }

    private void loadAndSaveTabs() {
        viewModel.getTabsLiveData().observe(this, tabsModelRealms -> {
            onTabsLoaded(tabsModelRealms);
        });
    }

    private void loadAndSaveTaxonomy(int version, WaseetDataVersions dataVersions) {
        viewModel.getCategoriesLiveData().observe(this, taxonomyModelRealms -> {
            onCategoriesLoaded(version, dataVersions, taxonomyModelRealms);
        });
    }

    private void loadChooseCountryIfFirstApplicationLunch() {
        // The country chooser saves the country and city and comes back to the splash.
        startActivity(new Intent(this, CountryActivity.class).putExtra(CountryActivity.FIRST_TIME, true));
        // Finishing here keeps the splash out of the back stack while the chooser is shown.
        finish();
    }

    private void loadOldCountries(Integer version) {
        viewModel.getOldCountriesLiveData().observe(this, countriesModels -> {
            onOldCountriesLoaded(version, countriesModels);
        });
    }

    private void loadOldCta(Integer version, WaseetDataVersions dataVersions) {
        viewModel.getOldCtasLiveData().observe(this, ctAs -> {
            onOldCtasLoaded(version, dataVersions, ctAs);
        });
    }

    /**
     * Starts the data chain; every later data step is reached only through onVersionsLoaded.
     */
    private void loadVersions() {
        viewModel.getVersionsLiveData().observe(this, this::onVersionsLoaded);
    }

    private void onVersionsLoaded(WaseetDataVersions dataVersions) {
        if (dataVersions != null) {
            // FORCE_UPDATE defaults to true. On first run, or after the "temp" prefs are cleared,
            // every data set in the chain reloads whatever its version. It is written false once
            // the last step has decided, so later launches rely on the version checks.
            SharedPreferences sp = Init.mContext.getSharedPreferences(TEMP, 0);
            forceUpdateHashes = sp.getBoolean(FORCE_UPDATE, true);

            updateTaxonomyNeeded(dataVersions);
        } else {
            // Without a versions object, no step runs and this screen sets no saved-locally flag.
            Timber.e("can't load Main version object");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Init.setLocale(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arabic becomes the default only when no country and city are saved. Both locale calls
        // run before super.onCreate.
        if (!Utils.isCountryAndCityExist(this)) {
            setArDefault();
        }
        Init.setLocale(this);

        super.onCreate(savedInstanceState);

        // The same check runs again after super.onCreate. It routes to the country chooser instead
        // of doing the splash work.
        if (!Utils.isCountryAndCityExist(this)) {
            loadChooseCountryIfFirstApplicationLunch();
        } else {
            FirebaseEventManager.Companion.getInstance(this).screenViewEventNew(generateScreenViewModel());
            try {
                CleverTabEventManager.newInstance(this).screenViewEvent(generateScreenViewModel());
            } catch (JSONException e) {
                Timber.e(e);
            }

            mImg = (ImageView) findViewById(R.id.spa_id);
            // The logo image follows the current language: one drawable for Arabic, another for
            // every other language.
            if (Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG)) {
                mImg.setImageResource(R.drawable.art_logo_splash_ar);
            } else {
                mImg.setImageResource(R.drawable.art_logo_splash_en);
            }

            // The animation, sync listener, version chain and tabs all start together. Navigation
            // waits on the sync status, not on the chain finishing.
            startAnimation();
            listenToSync();
            loadVersions();
            loadAndSaveTabs();

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Stores Arabic as the current language, and rebuilds the Firebase wrapper and its topics
     * under it. It then pushes the Arabic locale into the default Locale and into this activity's
     * resources.
     */
    private void setArDefault() {
        Utils.setCurrentLanguage(this, LanguageEnum.ARABIC_LANG.getLanguage());
        Init.mCurrentLanguage = Utils.getCurrentLanguage(this).getLanguage();
        // update firebase service
        FirebaseWrapper.resetInstance();
        FirebaseWrapper.getInstance();
        TopicHandler.getInstance().updateTopics();

        String languageToLoad = Init.mCurrentLanguage;
        Locale locale = new Locale(languageToLoad);
        Configuration config = new Configuration(this.getResources().getConfiguration());
        config.locale = locale;
        Locale.setDefault(locale);
        // setLayoutDirection exists only from API 17; with the Arabic locale it sets a
        // right-to-left layout direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /**
     * Sets forceUpdateFlag at once, before the dialog is posted, so later checks in the same
     * updateApp call already see it. The dialog cannot be cancelled and offers only the update
     * button.
     */
    private void showUpdateDialog() {
        forceUpdateFlag = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(SplashActivity.this);
// set title
                alertDialogBuilder.setTitle(getResources().getString(R.string.title_force_update));
// set dialog message
                alertDialogBuilder
                        .setMessage(getResources().getString(R.string.message_force_update))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.action_update), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Opens the store listing for this package. If no app handles the
                                // market scheme, the error is swallowed and the activity still
                                // finishes.
                                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                                try {
                                    startActivity(marketIntent);
                                } catch (ActivityNotFoundException e) {
                                }
                                dialog.cancel();
                                finish();
                            }
                        });
// create alert dialog
                android.app.AlertDialog alertDialog = alertDialogBuilder.create();
// show it
                alertDialog.show();
            }
        });


    }

    private void start() {
        // A finishing activity, for example one closed from the update dialog, starts no Firebase
        // read.
        if (!isFinishing()) {
            getDataFromFirebase();
        }
    }

    /**
     * The end listener restarts the set with no delay until the activity is finishing, so it loops and only the first cycle waits
     * 500 ms. One cycle fades alpha 1.0 to 0.3 over 500 ms and back over 350 ms, 850 ms in all.
     */
    private void startAnimation() {
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(mImg, "alpha", 1.0f, 0.3f);
        objectAnimator1.setDuration(500);

        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(mImg, "alpha", 0.3f, 1.0f);
        objectAnimator2.setDuration(350);

        AnimatorSet mAnimationSet = new AnimatorSet();
        mAnimationSet.play(objectAnimator2).after(objectAnimator1);

        mAnimationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isFinishing()) {
                    return;
                }
                mAnimationSet.setStartDelay(0);
                mAnimationSet.start();
            }
        });
        mAnimationSet.setStartDelay(mFixedDelay);
        mAnimationSet.start();
    }


    /**
     * Runs three checks in order: excluded versions, minimum version, then store-version digits.
     * The first two only request the blocking dialog. The third shows an update dialog, or opens
     * the main screen unless forceUpdateFlag is set. A null config does nothing, and the splash
     * stays on screen.
     */
    private void updateApp(ForceUpdate config) {
        if (config != null) {

            if (config.excluded_versions != null) {

                // Every entry equal to 5.0.4 calls showUpdateDialog.
                for (String item : config.excluded_versions) {
                    if ("5.0.4".equals(item)) {
                        showUpdateDialog();
                    }
                }

            }
            if (config.min_version != null) {
                // Both strings are split on dots and compared part by part as integers. A larger
                // min part requests the dialog, a smaller one ends the check, and an equal part
                // moves on to the next. Only the shorter length is compared, so extra parts are
                // ignored.
                List<String> version = Arrays.asList("5.0.4".split("\\."));
                List<String> min_version = Arrays.asList(config.min_version.split("\\."));
                if (version.size() == min_version.size()) {
                    for (int i = 0; i < version.size(); i++) {
                        if (Integer.parseInt(min_version.get(i)) > Integer.parseInt(version.get(i))) {
                            showUpdateDialog();
                            break;
                        } else if (Integer.parseInt(min_version.get(i)) == Integer.parseInt(version.get(i))) {
                            continue;
                        } else if (Integer.parseInt(min_version.get(i)) < Integer.parseInt(version.get(i))) {
                            break;
                        }
                    }
                } else if (version.size() > min_version.size()) {
                    for (int i = 0; i < min_version.size(); i++) {
                        if (Integer.parseInt(min_version.get(i)) > Integer.parseInt(version.get(i))) {
                            showUpdateDialog();
                            break;
                        } else if (Integer.parseInt(min_version.get(i)) == Integer.parseInt(version.get(i))) {
                            continue;
                        } else if (Integer.parseInt(min_version.get(i)) < Integer.parseInt(version.get(i))) {
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < version.size(); i++) {
                        if (Integer.parseInt(min_version.get(i)) > Integer.parseInt(version.get(i))) {
                            showUpdateDialog();
                            break;
                        } else if (Integer.parseInt(min_version.get(i)) == Integer.parseInt(version.get(i))) {
                            continue;
                        } else if (Integer.parseInt(min_version.get(i)) < Integer.parseInt(version.get(i))) {
                            break;
                        }
                    }
                }
            }


            // These checks compare single characters, so they assume one-digit "X.Y.Z" strings:
            // index 0 is the major digit, 2 the minor and 4 the patch. A store version "5.1.4"
            // differs at index 2 and takes the feature branch. A missing or empty latest_version
            // skips the major check.
            if (!TextUtils.isEmpty(config.latest_version) && config.latest_version.charAt(0) != "5.0.4".charAt(0)) {
                Dialog.show(SplashActivity.this, Store.GOOGLE_PLAY, Utils.getStoreVersion(), Dialog.UpdateType.MAJOR);

            } else if (Utils.getStoreVersion().charAt(2) != "5.0.4".charAt(2)) {
                // While the check count is not 3, the FEATURE dialog appears only when the times
                // counter is 2; otherwise the counter rises and the main screen opens. Example: at
                // times 0 and 1 the main screen opens. At 2 the dialog shows, times resets to 0
                // and the check count rises by one.
                if (Utils.getNumberOfCheck() != 3) {
                    if (Utils.getNumberOfTimes() == 2) {
                        Dialog.show(SplashActivity.this, Store.GOOGLE_PLAY, Utils.getStoreVersion(), Dialog.UpdateType.FEATURE);
                        Utils.setNumberOfTimes(0);
                        Utils.setNumberOfCheck(Utils.getNumberOfCheck() + 1);
                    } else {
                        if (!forceUpdateFlag) {
                            Utils.setNumberOfTimes((Utils.getNumberOfTimes()) + 1);
                            goToMainActivity();
                        }
                    }
                } else {
                    // Once the check count reaches 3, FEATURE_MAJOR is shown on every pass through
                    // here.
                    Dialog.show(SplashActivity.this, Store.GOOGLE_PLAY, Utils.getStoreVersion(), Dialog.UpdateType.FEATURE_MAJOR);
                }
            } else if (Utils.getStoreVersion().charAt(4) != "5.0.4".charAt(4)) {
                // Counts the same way as the feature branch. Once the check count is 3, though, a
                // patch difference shows no dialog and the main screen opens.
                if (Utils.getNumberOfCheck() != 3) {
                    if (Utils.getNumberOfTimes() == 2) {
                        Dialog.show(SplashActivity.this, Store.GOOGLE_PLAY, Utils.getStoreVersion(), Dialog.UpdateType.MINOR);
                        Utils.setNumberOfTimes(0);
                        Utils.setNumberOfCheck(Utils.getNumberOfCheck() + 1);
                    } else {
                        if (!forceUpdateFlag) {
                            Utils.setNumberOfTimes((Utils.getNumberOfTimes()) + 1);
                            goToMainActivity();
                        }
                    }
                } else {
                    if (!forceUpdateFlag) {
                        goToMainActivity();
                    }
                }
            } else {
                // Versions match, so the main screen opens unless the blocking dialog was
                // requested.
                if (!forceUpdateFlag) {
                    goToMainActivity();
                }

            }
        }
    }

    /**
     * Reloads when forced, or when the view model's check on the multicta version says to.
     * Otherwise it marks the data as saved locally and goes straight on to old CTAs.
     */
    private void updateMultiCtaIfNeeded(WaseetDataVersions dataVersions) {


        boolean needToUpdate = (forceUpdateHashes || viewModel.checkMultiCtaNeedUpdate(dataVersions.getMulticta()));
        if (needToUpdate) {
            loadAndSaveCtas(dataVersions.getMulticta(), dataVersions);
        } else {
            viewModel.getCtaSavedLocally().setValue(true);
            updateOldCtasIfNeeded(dataVersions);
        }
    }

    private void updateOldCountriesIfNeeded(WaseetDataVersions dataVersions) {

        // needToUpdate is computed before the flag is cleared, so a forced run still reloads the
        // countries.
        boolean needToUpdate = (forceUpdateHashes || viewModel.checkOldCountriesNeedUpdate(dataVersions.getCountries()));
        Init.mContext.getSharedPreferences(TEMP, 0).edit().putBoolean(FORCE_UPDATE, false).apply();
        forceUpdateHashes = false;
        if (needToUpdate) {
            loadOldCountries(dataVersions.getCountries());
        } else {
            viewModel.getOldCountriesSavedLocally().setValue(true);
        }
    }

    /**
     * Reloads when forced, or when the view model's check on the cta version says to. Otherwise it
     * marks the data as saved and goes straight on to old countries.
     */
    private void updateOldCtasIfNeeded(WaseetDataVersions dataVersions) {

        boolean needToUpdate = (forceUpdateHashes || viewModel.checkOldCtasNeedUpdate(dataVersions.getCta()));
        if (needToUpdate) {
            loadOldCta(dataVersions.getCta(), dataVersions);
        } else {
            viewModel.getOldCtasSavedLocally().setValue(true);
            updateOldCountriesIfNeeded(dataVersions);
        }
    }

    /**
     * First step of the chain, reached from onVersionsLoaded. A skipped taxonomy still marks the
     * categories as saved, so the view model can track completion.
     */
    private void updateTaxonomyNeeded(WaseetDataVersions dataVersions) {

        boolean needToUpdate = (forceUpdateHashes || viewModel.checkTaxonomyNeedUpdate(dataVersions.getTaxonomy()));
        if (needToUpdate) {
            loadAndSaveTaxonomy(dataVersions.getTaxonomy(), dataVersions);

        } else {
            viewModel.getCategoriesSavedLocally().setValue(true);
            updateMultiCtaIfNeeded(dataVersions);

        }
    }

    @Override
    public SplashViewModel createViewModel() {
        return AppCompatActivityExtKt.obtainViewModel(this, SplashViewModel.class);
    }
}
