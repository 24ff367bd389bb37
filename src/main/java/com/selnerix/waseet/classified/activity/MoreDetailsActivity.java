package com.selnerix.waseet.classified.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.callback.ActivityStackCallbacks;

/**
 * An ad's full description under a title.
 */
public class MoreDetailsActivity extends AppCompatActivity implements ActivityStackCallbacks {

    public static final String DETAILS_TAG = "details";
    public static final String TITLE_TAG = "title";

    private static ActivityStackCallbacks callback;

    public static void setCallback(Context context) {
        callback = context == null ? null : (ActivityStackCallbacks) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_details);
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        ((TextView) toolbar.getChildAt(0)).setText(getIntent().getStringExtra(TITLE_TAG));
        ((TextView) findViewById(R.id.more_details_text)).setText(getIntent().getStringExtra(DETAILS_TAG));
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
