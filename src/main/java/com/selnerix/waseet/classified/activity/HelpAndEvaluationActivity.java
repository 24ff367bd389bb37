/*
 * Shows the help and evaluation screen: a single fragment in a container under a toolbar with up
 * navigation and a fixed title. Each time the activity resumes, it notifies AppsFlyer and reports
 * a "Help" screen view to the Firebase and CleverTap event managers.
 */
package com.selnerix.waseet.classified.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.appsflyer.AppsFlyerLib;
import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.callback.ActivityStackCallbacks;
import com.selnerix.waseet.classified.fragment.HelpAndEvaluationFragment;

import org.json.JSONException;

import timber.log.Timber;

import tracking.CleverTabEventManager;
import tracking.FirebaseEventManager;
import tracking.models.ScreenViewEventModel;

public class HelpAndEvaluationActivity extends AppCompatActivity implements ActivityStackCallbacks {

    private Toolbar mToolbar;
    /**
     * Static reference set through setCallback; the context is cast, so a non-null context without
     * ActivityStackCallbacks throws ClassCastException.
     */
    private static ActivityStackCallbacks callback;


    public static ActivityStackCallbacks getCallback() {
        return callback;
    }

    public static void setCallback(Context context) {
        callback = context == null ? null : (ActivityStackCallbacks) context;
    }

    @Override
    public void onConfigurationChange() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppsFlyerLib.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppsFlyerLib.onActivityResume(this);
        // A fresh model is built for each manager.
        FirebaseEventManager.Companion.getInstance(this).screenViewEventNew(generateScreenViewModel());
        try {
            // A JSONException from the CleverTap manager is only logged, so the rest of onResume
            // still completes.
            CleverTabEventManager.newInstance(this).screenViewEvent(generateScreenViewModel());
        }catch (JSONException ex){
            Timber.e(ex);
        }
    }

    private ScreenViewEventModel generateScreenViewModel(){
        ScreenViewEventModel model = new ScreenViewEventModel();
        model.setScreenName("Help");
        return model;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_evaluation);
        // The fragment is added only on first creation; after recreation, the fragment manager
        // restores the existing one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new HelpAndEvaluationFragment())
                    .commitAllowingStateLoss();
        }

        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            // The toolbar's first child is assumed to be the title TextView.
            final TextView textView = (TextView) mToolbar.getChildAt(0);
            textView.setText(R.string.title_activity_help_and_evaluation);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
