/*
 * Shows the confirmation screen after an ad is posted. On creation it reports the ad-creation
 * event, reads the ad type passed in the intent, clears that type's saved form data and, in the
 * new flow, hides the option to post another ad of the same type. The type read in onCreate is
 * kept in mType and reused when the user asks to post again. The floating menu buttons and the
 * views with ids 1–6 start the create/edit screen for a chosen type, and back-to-home returns to
 * MainActivity; each of these paths finishes this activity.
 */
package com.selnerix.waseet.classified.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerix.waseet.Init;
import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.enumeration.CreateAdType;
import com.selnerix.waseet.classified.thirdparty.floating_action.FloatingActionsMenu;
import com.selnerix.waseet.classified.tracking.FirebaseWrapper;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.CustomTextView;

import org.json.JSONException;
import org.json.JSONObject;

import main.MainActivity;

import timber.log.Timber;

import tracking.AdjustEventManager;
import tracking.CleverTabEventManager;
import tracking.FirebaseEventManager;
import tracking.models.ScreenViewEventModel;

public class AdSuccessActivity extends AppCompatActivity implements FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {

    @BindView(R.id.floating_menu)
    FloatingActionsMenu mFloatingActionsMenu;

    @BindView(R.id.add_ad_same_type)
    CustomTextView addAdSameType;
    @BindView(R.id.back_to_home)
    CustomTextView backToHome;
    @BindView(R.id.third_separator)
    View thirdSeparator;

    /**
     * Ad type decoded from the launching intent in onCreate; the same-type click handler reads it,
     * so it relies on onCreate having run first.
     */
    private CreateAdType mType;

    /**
     * Builds a new model on every call; onResume calls it twice, so each analytics manager gets
     * its own instance.
     */
    private ScreenViewEventModel generateScreenViewModel() {
        ScreenViewEventModel screenViewEventModel = new ScreenViewEventModel();
        screenViewEventModel.setScreenName("04 Add Post Success");
        return screenViewEventModel;
    }

    @OnClick(R.id.add_ad_same_type)
    public void onAddAdSameTypeClicked() {

        // In the new flow onCreate also makes this button invisible, so this check only stops
        // clicks that still reach it.
        if (Utils.isNewFlow())
            return;

        finish();

        Intent createIntent = new Intent(this, CreateEditAdActivity.class);
        // Sends the type as its ordinal under the same key onCreate decodes, so the form opens for
        // the type that was just posted.
        createIntent.putExtra("create_edit_ad_type_param", mType.ordinal());
        startActivity(createIntent);

    }

    @OnClick(R.id.back_to_home)
    public void onBackToHomeClicked() {
        Intent backToHomeIntent = new Intent(AdSuccessActivity.this, MainActivity.class);
        // MainActivity receives the literal 2 under "position"; it is passed as is.
        backToHomeIntent.putExtra("position", 2);
        startActivity(backToHomeIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView so any locale it applies is in place
        // before resources are loaded and the layout is inflated.
        Init.setLocale(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ad_success);
        // Must follow setContentView: binding looks up views in the inflated layout and throws if
        // a required one is absent.
        ButterKnife.bind(this);

        // Runs on every onCreate, so if the activity is recreated, for example after rotation, the
        // event is sent again.
        AdjustEventManager.Companion.getInstance(this).sendCreateAdEventToAdjust(Utils.getUserId());

        // A missing extra falls back to 0, the first CreateAdType constant; a value outside 0 to
        // values().length - 1 throws ArrayIndexOutOfBoundsException.
        mType = CreateAdType.values()[getIntent().getIntExtra("create_edit_ad_type_param",0)];

        // Removes the saved form data stored under this type's key, so the next form of this type
        // does not start from the posted ad's values.
        Utils.clearDataForForm(this, mType.getSaveFormKey());

        if (Utils.isNewFlow()) {
            // INVISIBLE rather than GONE, so the button and separator keep their space in the
            // layout.
            addAdSameType.setVisibility(View.INVISIBLE);
            thirdSeparator.setVisibility(View.INVISIBLE);
        }

        // Registers this activity so the menu's callbacks, including onNewFlow, reach the
        // overrides below.
        mFloatingActionsMenu.setOnFloatingActionsMenuUpdateListener(this);
    }

    // Views with the numeric ids 1-6 open the same ad types as the menu buttons
    @OnClick({R.id.cars_menu_button, R.id.real_estate_for_rent_menu_button, R.id.real_estate_for_sale_menu_button,
            R.id.job_opportunities_menu_button, R.id.looking_for_job_menu_button, R.id.classified_ads_menu_button,
    1, 2, 3,
            4, 5, 6})
    public void onFloatingActionButtonClciked(View view) {
        Intent createIntent = new Intent(this, CreateEditAdActivity.class);

        // Each numeric id shares a case with one menu button: 1 cars, 2 rent, 3 sale, 4 job
        // opportunities, 5 looking for job, 6 classifieds. An id that matches no case leaves the
        // intent without a type extra, and it is still started.
        switch (view.getId()) {
            case 1:
            case R.id.cars_menu_button: {
                createIntent.putExtra("create_edit_ad_type_param", CreateAdType.CARS.ordinal());
                try {
                    FirebaseWrapper.getInstance().reportEventWithKeyAndValue("user_forms_add_button",
                            new JSONObject().put("Type", "Cars") );
                } catch (JSONException e) {
                    // A failure to build the event is only printed; the intent is still started
                    // below.
                    e.printStackTrace();
                }
                break;
            }
            case 3:
            case R.id.real_estate_for_sale_menu_button: {
                createIntent.putExtra("create_edit_ad_type_param", CreateAdType.REAL_ESTATE_FOR_SALE.ordinal());
                try {
                    FirebaseWrapper.getInstance().reportEventWithKeyAndValue("user_forms_add_button",
                            new JSONObject().put("Type", "Realestate for Sale") );
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2:
            case R.id.real_estate_for_rent_menu_button: {
                createIntent.putExtra("create_edit_ad_type_param", CreateAdType.REAL_ESTATE_FOR_RENT.ordinal());
                try {
                    FirebaseWrapper.getInstance().reportEventWithKeyAndValue("user_forms_add_button",
                            new JSONObject().put("Type", "Realestate for Rent") );
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 4:
            case R.id.job_opportunities_menu_button: {
                createIntent.putExtra("create_edit_ad_type_param", CreateAdType.JOB_AVAILABLE.ordinal());
                try {
                    FirebaseWrapper.getInstance().reportEventWithKeyAndValue("user_forms_add_button",
                            new JSONObject().put("Type", "Available Jobs") );
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 5:
            case R.id.looking_for_job_menu_button: {
                createIntent.putExtra("create_edit_ad_type_param", CreateAdType.JOB_WANTED.ordinal());
                try {
                    FirebaseWrapper.getInstance().reportEventWithKeyAndValue("user_forms_add_button",
                            new JSONObject().put("Type", "Wanted Jobs") );
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 6:
            case R.id.classified_ads_menu_button: {
                createIntent.putExtra("create_edit_ad_type_param", CreateAdType.CLASSIFIED.ordinal());
                try {
                    FirebaseWrapper.getInstance().reportEventWithKeyAndValue("user_forms_add_button",
                            new JSONObject().put("Type", "Classifieds") );
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }

        }

        startActivity(createIntent);
        // Finishing after starting means the new screen replaces this one, so Back does not return
        // here.
        finish();
    }

    @Override
    public void onMenuExpanded() {

    }

    @Override
    public void onMenuCollapsed() {

    }

    @Override
    public void onNewFlow() {
        // The target class comes from Utils.getAddEditAdActivity and no type extra is passed,
        // unlike the menu path.
        startActivity(new Intent(this, Utils.getAddEditAdActivity()));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fires on every resume, so coming back to this screen from another one counts as a new
        // view.
        FirebaseEventManager.Companion.getInstance(this).screenViewEventNew(generateScreenViewModel());
        try {
            // Only this call is inside the try; a JSONException is logged and the screen carries
            // on.
            CleverTabEventManager.newInstance(this).screenViewEvent(generateScreenViewModel());
        } catch (JSONException e) {
            Timber.e(e);
        }
    }
}
