/*
 * Shows and edits the app's user settings: interface language, country, and the days and hours
 * during which chat is enabled. onCreate reads the stored values through Utils, fills the views
 * and registers this activity as the single click listener, so onClick routes every tap by view
 * id. Chat days toggle in place through checkDayOfChat, while the start and end times go through a
 * time picker whose result comes back in onTimeSet, using pickerType to know which end was picked.
 * A language change is applied to the process-wide locale, and the activity then finishes and
 * passes the event to the static callback.
 */
package com.selnerix.waseet.classified.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.appsflyer.AppsFlyerLib;
import com.selnerix.waseet.Init;
import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.callback.ActivityStackCallbacks;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.tracking.FirebaseWrapper;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.utilities.firebase.TopicHandler;
import com.selnerix.waseet.classified.view.CircularTextView;
import com.selnerix.waseet.classified.view.CustomTextView;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;

import timber.log.Timber;

import tracking.CleverTabEventManager;
import tracking.FirebaseEventManager;
import tracking.models.ScreenViewEventModel;

public class SettingsActivity extends AppCompatActivity implements ActivityStackCallbacks, View.OnClickListener,
        TimePickerDialog.OnTimeSetListener {
    private Toolbar mToolbar;
    private TextView mTitle;
    private ImageView closeSettings;
    private LinearLayout languageSettings;
    private RelativeLayout chatSettings;
    private LinearLayout chatSettingsContainer;
    private LinearLayout countrySettings;
    private ImageView countryImage;
    private CustomTextView countryName;
    private CustomTextView cityName;
    private CustomTextView languageName;
    private CustomTextView versionName;
    private CircularTextView sunday;
    private CircularTextView monday;
    private CircularTextView tuesday;
    private CircularTextView wednesday;
    private CircularTextView thursday;
    private CircularTextView friday;
    private CircularTextView saturday;
    private CustomTextView from;
    private CustomTextView to;
    /**
     * Tells onTimeSet which bound the open picker edits: 1 for the start time, 2 for the end time.
     */
    private int pickerType = 1;
    /**
     * mLang holds the language currently highlighted in the dialog, and mPreviousLang holds the
     * one last applied; Cancel or back copies the applied one back into mLang.
     */
    private LanguageEnum mLang;
    private LanguageEnum mPreviousLang;
    private AlertDialog mAlertDialog;
    private Locale locale;
    /**
     * Static, so it outlives any single instance and is shared by all of them; it is set through
     * setCallback and cleared in onConfigurationChange after one forward.
     */
    private static ActivityStackCallbacks callback;

    /**
     * Builds a new model on each call, so the Firebase and CleverTap events in onResume never
     * share one instance.
     */
    private ScreenViewEventModel generateScreenViewModel(){
        ScreenViewEventModel model = new ScreenViewEventModel();
        model.setScreenName("account_configuration");
        return model;
    }


    public static ActivityStackCallbacks getCallback() {
        return callback;
    }

    private void openChangeLanguageDialog() {
        // Item positions must match LanguageEnum declaration order, because the dialog maps the
        // clicked position straight to values()[which], and the preselected item comes from
        // mLang.getIndex().
        final CharSequence[] items = {getString(R.string.label_arabic), getString(R.string.label_english)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.action_change_language))
                .setSingleChoiceItems(items, mLang.getIndex(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only records the choice; nothing is applied until Done is pressed.
                        mLang = LanguageEnum.values()[which];
                    }
                })
                .setPositiveButton(getString(R.string.action_done), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Done with the same language selected does nothing but close the dialog.
                        if (mPreviousLang != mLang) {
                            Utils.setCurrentLanguage(SettingsActivity.this, mLang.getLanguage());
                            // Reads the language back after saving it, so the global value follows
                            // whatever Utils actually stored.
                            Init.mCurrentLanguage = Utils.getCurrentLanguage(SettingsActivity.this).getLanguage();
                            // Resets and rebuilds the Firebase wrapper, and refreshes topic
                            // subscriptions, so they pick up the new language.
                            FirebaseWrapper.resetInstance();
                            FirebaseWrapper.getInstance();
                            TopicHandler.getInstance().updateTopics();
                            Locale locale = new Locale(Init.mCurrentLanguage);
                            Configuration configuration = new Configuration(getResources().getConfiguration());
                            configuration.locale = locale;
                            Locale.setDefault(locale);
                            // Layout direction is only set on API 17 and above, because
                            // setLayoutDirection does not exist on older versions.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                configuration.setLayoutDirection(locale);
                            }
                            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
                            // The activity finishes instead of recreating itself, and the callback
                            // is asked to react to the new configuration.
                            finish();
                            if (callback != null)
                                callback.onConfigurationChange();
                        }
                        mPreviousLang = mLang;
                    }
                })
                .setNegativeButton(getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mLang = mPreviousLang;
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mLang = mPreviousLang;
                    }
                });
        mAlertDialog = builder.create();
        mAlertDialog.show();

        // Runs after show(), because the dialog window's decor view is only fully set up once the
        // dialog is shown; Arabic gets right-to-left, and any other language gets left-to-right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ViewGroup viewGroup = (ViewGroup) mAlertDialog.getWindow().getDecorView();
            viewGroup.setLayoutDirection(Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        }

    }


    /**
     * A non-null context must implement ActivityStackCallbacks, or the cast throws
     * ClassCastException; passing null clears the callback.
     */
    public static void setCallback(Context context) {
        if (context == null)
            callback = null;
        else
            callback = (ActivityStackCallbacks) context;
    }

    /**
     * Any tag other than "from_time_dialog" (compared case-insensitively) opens the end-time
     * picker.
     */
    private void setupTimePicker(String tag) {
        Calendar currentTime = Calendar.getInstance();

        if (tag.equalsIgnoreCase("from_time_dialog")) {
            currentTime.set(Calendar.HOUR_OF_DAY, Utils.getChatFromHour());
            currentTime.set(Calendar.MINUTE, Utils.getChatFromMinute());
        } else {
            currentTime.set(Calendar.HOUR_OF_DAY, Utils.getChatToHour());
            currentTime.set(Calendar.MINUTE, Utils.getChatToMinute());
        }

        // The final false asks for a 12-hour AM/PM picker, even though the stored hours are
        // 24-hour values.
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(this, currentTime.get(Calendar.HOUR_OF_DAY),
                currentTime.get(Calendar.MINUTE), false);
        // One-hour steps for hours and 15-minute steps for minutes.
        timePickerDialog.setTimeInterval(1, 15);
        // The start picker is capped at the stored end time, and the end picker is floored at the
        // stored start time, which keeps start no later than end. For example, with an end time of
        // 18:00 the start cannot be set past 6:00 PM.
        if (tag.equalsIgnoreCase("from_time_dialog"))
            timePickerDialog.setMaxTime(Utils.getChatToHour(), Utils.getChatToMinute(), 0);
        else
            timePickerDialog.setMinTime(Utils.getChatFromHour(), Utils.getChatFromMinute(), 0);

        timePickerDialog.show(getFragmentManager(), tag);
    }

    private void setupToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null)
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Assumes the toolbar's first child is the title TextView; a different layout would
            // make this cast fail.
            mTitle = (TextView) mToolbar.getChildAt(0);
            mTitle.setText(R.string.title_activity_settings);
        }
    }

    /**
     * status is the day's current enabled flag, and the stored check count tracks how many days
     * are enabled. Disabling is refused while the count is 1 or less, so at least one chat day
     * always stays on. For example, with Monday and Tuesday enabled (count 2), tapping Monday
     * disables it and the count drops to 1; tapping Tuesday next shows the toast and changes
     * nothing.
     */
    public void checkDayOfChat(CircularTextView view, boolean status, String day) {
        int count = Utils.getNumberOfCheck();
        if (status && count <= 1) {
            Toast.makeText(this, getString(R.string.chat_settings_day_message), Toast.LENGTH_LONG).show();
        } else {
            view.enableCircle(!status);
            Utils.setChatEnabledForDay(!status, day);
            // The count is decremented when a day is switched off and incremented when one is
            // switched on, so it always moves the same way as the toggle.
            Utils.setNumberOfCheck(status ? --count : ++count);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lang_settings:
                openChangeLanguageDialog();
                break;
            case R.id.chat_settings:
                // Shows the chat days and hours panel, which the close image hides again.
                chatSettingsContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.close_settings_image:
                chatSettingsContainer.setVisibility(View.GONE);
                break;
            case R.id.country_settings:
                Intent intentOpenCountryActivity = new Intent(this, CountryActivity.class);
                startActivity(intentOpenCountryActivity);
                break;
            case R.id.sunday:
                boolean checkSunday = Utils.getChatEnabledForDay("sunday");
                checkDayOfChat(sunday, checkSunday, "sunday");
                break;
            case R.id.monday:
                boolean checkmonday = Utils.getChatEnabledForDay("monday");
                checkDayOfChat(monday, checkmonday, "monday");
                break;
            case R.id.tuesday:
                boolean checkTuesday = Utils.getChatEnabledForDay("tuesday");
                checkDayOfChat(tuesday, checkTuesday, "tuesday");
                break;
            case R.id.wednesday:
                boolean checkWednesday = Utils.getChatEnabledForDay("wednesday");
                checkDayOfChat(wednesday, checkWednesday, "wednesday");
                break;
            case R.id.thursday:
                boolean checkThursday = Utils.getChatEnabledForDay("thursday");
                checkDayOfChat(thursday, checkThursday, "thursday");
                break;
            case R.id.friday:
                boolean checkFriday = Utils.getChatEnabledForDay("friday");
                checkDayOfChat(friday, checkFriday, "friday");
                break;
            case R.id.saturday:
                boolean checkSaturday = Utils.getChatEnabledForDay("saturday");
                checkDayOfChat(saturday, checkSaturday, "saturday");
                break;
            // pickerType is set after the dialog is shown, but onTimeSet only runs after the user
            // confirms, so the value is already in place by then.
            case R.id.from:
                setupTimePicker("from_time_dialog");
                pickerType = 1;
                break;
            case R.id.to:
                setupTimePicker("to_time_dialog");
                pickerType = 2;
                break;
        }
    }

    @Override
    public void onConfigurationChange() {
        finish();
        if (callback != null) {
            callback.onConfigurationChange();
            callback = null;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Taken from the global language at creation and used only to choose between the Arabic
        // and English labels below; it does not follow a later change made in this screen.
        locale = new Locale(Init.mCurrentLanguage);
        mLang = Utils.getCurrentLanguage(this);
        // Both fields start at the stored language, so a fresh dialog with no change applies
        // nothing.
        mPreviousLang = Utils.getCurrentLanguage(this);
        setupToolbar();

        chatSettingsContainer = (LinearLayout) findViewById(R.id.chat_settings_container);
        closeSettings = (ImageView) findViewById(R.id.close_settings_image);
        languageSettings = (LinearLayout) findViewById(R.id.lang_settings);
        chatSettings = (RelativeLayout) findViewById(R.id.chat_settings);
        countrySettings = (LinearLayout) findViewById(R.id.country_settings);

        countryImage = (ImageView) findViewById(R.id.country_icon);
        countryName = (CustomTextView) findViewById(R.id.country_name);
        cityName = (CustomTextView) findViewById(R.id.city_name);
        languageName = (CustomTextView) findViewById(R.id.language_name);
        versionName = (CustomTextView) findViewById(R.id.version_name);


        from = (CustomTextView) findViewById(R.id.from);
        to = (CustomTextView) findViewById(R.id.to);
        sunday = (CircularTextView) findViewById(R.id.sunday);
        monday = (CircularTextView) findViewById(R.id.monday);
        tuesday = (CircularTextView) findViewById(R.id.tuesday);
        wednesday = (CircularTextView) findViewById(R.id.wednesday);
        thursday = (CircularTextView) findViewById(R.id.thursday);
        friday = (CircularTextView) findViewById(R.id.friday);
        saturday = (CircularTextView) findViewById(R.id.saturday);

        sunday.enableCircle(Utils.getChatEnabledForDay("sunday"));
        monday.enableCircle(Utils.getChatEnabledForDay("monday"));
        tuesday.enableCircle(Utils.getChatEnabledForDay("tuesday"));
        wednesday.enableCircle(Utils.getChatEnabledForDay("wednesday"));
        thursday.enableCircle(Utils.getChatEnabledForDay("thursday"));
        friday.enableCircle(Utils.getChatEnabledForDay("friday"));
        saturday.enableCircle(Utils.getChatEnabledForDay("saturday"));


        countryImage.setImageResource(Utils.getResourceForCountry(Utils.getCountryKey()));
        // Only the language code "ar" selects the Arabic names; every other language shows the
        // English ones.
        countryName.setText(locale.getLanguage().equalsIgnoreCase("ar") ? Utils.getCountryNameAR() : Utils.getCountryNameEN());
        cityName.setText(locale.getLanguage().equalsIgnoreCase("ar") ? Utils.getCityNameAR() :Utils.getCityNameEn());
        languageName.setText(locale.getLanguage().equalsIgnoreCase("ar") ? getString(R.string.label_arabic) : getString(R.string.label_english));
        try {
            versionName.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName.setText(getString(R.string.label_version_summary));
        }
            int hourFrom = Utils.getChatFromHour();
            int minFrom = Utils.getChatFromMinute();
            int hourTo = Utils.getChatToHour();
            int minTo = Utils.getChatToMinute();
            // AM/PM is decided from the 24-hour value before the hour is converted, so 12 shows as
            // PM and 0 as AM.
            boolean afterMidDayFrom = (hourFrom >= 12);
            boolean afterMidDayTo = (hourTo >= 12);
            // Convert the stored 24-hour values to a 12-hour display
            if(hourFrom == 0)
            {
                // Hour 0 shows as 12, and hours 13 to 23 lose 12, so 0:30 gives "12:30 AM" and
                // 15:05 gives "03:05 PM". Hour 12 stays "12:xx PM".
                hourFrom = 12;

            }
            else if(hourFrom > 12)
            {
                hourFrom = hourFrom - 12;

            }
            if(hourTo == 0)
            {
                hourTo = 12;
            }
            else if(hourTo > 12)
            {
                hourTo = hourTo - 12;
            }
            // Hours and minutes are zero-padded to two digits, so 9 hours and 5 minutes give
            // "09:05".
            from.setText((hourFrom < 10 ? "0" : "") + String.valueOf(hourFrom) + ":" + (minFrom < 10 ? "0" : "") + String.valueOf(minFrom) + " " + (afterMidDayFrom ? getString(R.string.pm) : getString(R.string.am)));
            to.setText((hourTo < 10 ? "0" : "") + String.valueOf(hourTo) + ":" + (minTo < 10 ? "0" : "") + String.valueOf(minTo) + " " + (afterMidDayTo ? getString(R.string.pm) : getString(R.string.am)));

        // Every clickable view shares the single onClick handler, which branches on the view id.
        languageSettings.setOnClickListener(this);
        chatSettings.setOnClickListener(this);
        countrySettings.setOnClickListener(this);
        sunday.setOnClickListener(this);
        monday.setOnClickListener(this);
        tuesday.setOnClickListener(this);
        wednesday.setOnClickListener(this);
        thursday.setOnClickListener(this);
        friday.setOnClickListener(this);
        saturday.setOnClickListener(this);
        to.setOnClickListener(this);
        from.setOnClickListener(this);
        closeSettings.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow closes this screen.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The attribution SDK is told about pause and resume so it can track the session.
        AppsFlyerLib.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppsFlyerLib.onActivityResume(this);
        // A screen view is logged on every resume, including when returning from CountryActivity;
        // a CleverTap JSON failure is only logged and does not stop the screen.
        FirebaseEventManager.Companion.getInstance(this).screenViewEventNew(generateScreenViewModel());
        try {
            CleverTabEventManager.newInstance(this).screenViewEvent(generateScreenViewModel());
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        // Treats the picker's AM/PM state 1 as PM when choosing the suffix.
        boolean afterMidDay = (view.getIsCurrentlyAmOrPm() == 1);
        // 12-hour value for display; the 24-hour value is what gets stored
        int displayHour = hourOfDay;
        // Same 12-hour conversion as in onCreate: 0 becomes 12 and 13 to 23 become 1 to 11. For
        // example, hourOfDay 20 shows as "08".
        if(hourOfDay == 0)
        {
            displayHour = 12;
        }
        else if(hourOfDay > 12)
        {
            displayHour = hourOfDay - 12;
        }
        if (pickerType == 1) {
            from.setText((displayHour < 10 ? "0" : "") + String.valueOf(displayHour) + ":" + (minute < 10 ? "0" : "") + String.valueOf(minute) + " " + (afterMidDay ? getString(R.string.pm) : getString(R.string.am)));
            // The 24-hour hourOfDay is saved, not displayHour, so onCreate and setupTimePicker can
            // read it back as a 24-hour value.
            Utils.setChatEnabledFromHourAndMinute(hourOfDay, minute);
        } else {
            to.setText((displayHour < 10 ? "0" : "") + String.valueOf(displayHour) + ":" + (minute < 10 ? "0" : "") + String.valueOf(minute) + " " + (afterMidDay ? getString(R.string.pm) : getString(R.string.am)));
            Utils.setChatEnabledToHourAndMinute(hourOfDay, minute);
        }
    }
}
