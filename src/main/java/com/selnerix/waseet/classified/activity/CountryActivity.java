/*
 * Lets the user pick a country from a swipeable carousel and then a city from a list, saves both
 * and restarts the app at SplashActivity. onCreate reads countries from the local Room database.
 * If there are none, it shows a progress dialog and forces a country sync through FirebaseCenter,
 * whose callback onCountriesSynced builds the list instead. Both paths reorder the countries into
 * a fixed sequence of twelve keys through a key map and pass it to LoadCountry, which drops
 * missing entries, wires the carousel and city list, and resets sync state if nothing is left.
 * When launched with FIRST_TIME true, the screen also offers language radio buttons, and switching
 * language relaunches it.
 */
package com.selnerix.waseet.classified.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.appsflyer.AppsFlyerLib;
import com.selnerix.waseet.Init;
import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.adapter.CityAdapter;
import com.selnerix.waseet.classified.adapter.CountryImageAdapter;
import com.selnerix.waseet.classified.callback.ActivityStackCallbacks;
import com.selnerix.waseet.classified.enumeration.CreateAdType;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.firebase_center.FireBaseThreadManager;
import com.selnerix.waseet.classified.firebase_center.FirebaseCenter;
import com.selnerix.waseet.classified.services.FirebaseSyncService;
import com.selnerix.waseet.classified.thirdparty.carousel.CoverAdapterView;
import com.selnerix.waseet.classified.thirdparty.carousel.CoverFlow;
import com.selnerix.waseet.classified.tracking.FirebaseWrapper;
import com.selnerix.waseet.classified.tracking.GoogleAnalyticsTracker;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.utilities.firebase.TopicHandler;
import com.selnerix.waseet.classified.view.Hints.HintsIds;
import com.selnerix.waseet.classified.view.Hints.MaterialShowcaseSequence;
import com.selnerix.waseet.classified.view.Hints.ShowcaseConfig;
import com.selnerix.waseet.classified.view.Hints.shape.RectangleShape;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

import room_database.DBCountryDatabase;
import room_database.entities.DBCity;
import room_database.entities.DBCountry;


import timber.log.Timber;

import tracking.CleverTabEventManager;
import tracking.FirebaseEventManager;
import tracking.models.ScreenViewEventModel;

public class CountryActivity extends AppCompatActivity
{
	private static final int DEFAULT_ITEMS_SPACING = 30;

	/**
	 * Static and rewritten by each LoadCountry call, so it is shared by all instances and holds
	 * the last computed start position.
	 */
	private static int DEFAULT_SELECTED_POSITION = 0;
	/**
	 * Intent extra key; changeLanguage sets it to true when relaunching, and onCreate reads it
	 * into firstRun.
	 */
	public static String FIRST_TIME = "first_time";
	private static ActivityStackCallbacks callback;
	private boolean isFirstTime = false;
	private RadioButton arabicRadio;
	private RadioGroup radioGroup;
	private RadioButton englishRadio;
	private CityAdapter mCityAdapter;
	private ListView mCityListView;
	private List<DBCountry> mCountries;
	private TextView mCountryNameTextView;
	private CoverFlow mCoverFlow;
	private View mCoverflowContainer;
	private Toolbar mToolbar;
	private DBCountry selectedCountry;
	private DBCity selectedCity;
	/**
	 * False unless the FIRST_TIME extra is true. It shows the language choice and hides the Up
	 * button.
	 */
	private boolean firstRun;
	private Handler handler = new Handler();

	/**
	 * Runs when the forced sync reports back. Without an update it only dismisses the dialog, so
	 * no countries are loaded. With an update it rereads the database and follows the same
	 * map-and-reorder steps as onCreate.
	 */
	private void onCountriesSynced(DBCountryDatabase countryRepository, HashMap<String, DBCountry> countriesMap, ProgressDialog dialog, int newFlag, boolean updated)
	{
		if (!updated)
		{
			Log.e("Sync", "Not handled");
			dialog.dismiss();
			return;
		}
		List<DBCountry> mCountries = countryRepository.findAllDBCountries();
		if (mCountries != null)
		{
			this.mCountries.addAll(mCountries);
		}

		this.mCountries.addAll(mCountries);
		for (DBCountry country : this.mCountries)
		{
			countriesMap.put(country.key, country);
		}
		// The list is rebuilt in a fixed display order from the key map. A key absent from the map
		// adds null, which LoadCountry strips, and countries with keys not listed here are
		// dropped.
		this.mCountries.clear();
		this.mCountries.add(countriesMap.get("Ae"));
		this.mCountries.add(countriesMap.get("Kw"));
		this.mCountries.add(countriesMap.get("Eg"));
		this.mCountries.add(countriesMap.get("Lb"));
		this.mCountries.add(countriesMap.get("Sa"));
		this.mCountries.add(countriesMap.get("Bh"));
		this.mCountries.add(countriesMap.get("Qa"));
		this.mCountries.add(countriesMap.get("Om"));
		this.mCountries.add(countriesMap.get("Iq"));
		this.mCountries.add(countriesMap.get("Ps"));
		this.mCountries.add(countriesMap.get("Ye"));
		this.mCountries.add(countriesMap.get("Sy"));
		LoadCountry(this.mCountries);
		dialog.dismiss();
	}

	/**
	 * Stores the chosen language, mirrors it in Init.mCurrentLanguage, and applies its locale to
	 * the resources and the JVM default. Layout direction is set on API 17 and up so right-to-left
	 * languages flip the layout. The screen then relaunches with FIRST_TIME true so the language
	 * choice stays visible in the new locale.
	 */
	private void changeLanguage(RadioGroup group, int checkedId)
	{
		LanguageEnum newLang;
		if (checkedId == arabicRadio.getId())
		{
			newLang = LanguageEnum.ARABIC_LANG;
		} else
		{
			newLang = LanguageEnum.ENGLISH_LANG;
		}
		Utils.setCurrentLanguage(this, newLang.getLanguage());
		Init.mCurrentLanguage = Utils.getCurrentLanguage(this).getLanguage();

		Locale locale = new Locale(Init.mCurrentLanguage);

		Configuration config = new Configuration(getResources().getConfiguration());
		config.locale = locale;
		Locale.setDefault(locale);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			config.setLayoutDirection(locale);
		}

		getResources().updateConfiguration(config, getResources().getDisplayMetrics());

		Intent intent = new Intent(CountryActivity.this, CountryActivity.class);
		intent.putExtra(FIRST_TIME, true);
		finish();
		startActivity(intent);
	}

	private ScreenViewEventModel generateScreenViewModel()
	{
		ScreenViewEventModel model = new ScreenViewEventModel();
		model.setScreenName("Country Configuration");

		return model;
	}

	public static ActivityStackCallbacks getCallback()
	{
		return callback;
	}

	public static void setCallback(Context context)
	{
		callback = context == null ? null : (ActivityStackCallbacks) context;
	}

	/**
	 * Returns the position in mCountries whose key matches the saved country key, ignoring case,
	 * or 0 when none matches.
	 */
	private int getCountryIndex()
	{
		int retVal = 0;

		String key = Utils.getCountryKey();
		for (int i = 0; i < mCountries.size(); i++)
		{
			DBCountry item = mCountries.get(i);
			if (item.key.equalsIgnoreCase(key))
			{
				retVal = i;
				break;
			}
		}

		return retVal;
	}

	private void setupLanguageViews()
	{
		// The language options are set up only on a first run.
		if (!firstRun)
		{
			return;
		}
		radioGroup.setVisibility(View.VISIBLE);
		if (Utils.isArabicLanguage(this))
		{
			arabicRadio.setChecked(true);
		} else
		{
			englishRadio.setChecked(true);
		}

		// The listener is attached after the initial setChecked, so restoring the current language
		// does not trigger changeLanguage and a relaunch.
		radioGroup.setOnCheckedChangeListener((radioGroup, i) -> changeLanguage(radioGroup, i));
	}

	/**
	 * After a 100 ms delay on the main thread, starts a one-item showcase sequence over the
	 * carousel container under HintsIds.CountryActivityHints, if that container was found.
	 */
	private void showHomeHints()
	{
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				if (mCoverflowContainer != null)
				{
					ShowcaseConfig config = new ShowcaseConfig();
					config.setDelay(200L);
					config.setMaskColor(Color.parseColor("#E40091EA"));
					config.CancelAnyWhere(true);
					config.setFadeDuration(500L);

					config.setShape(new RectangleShape());

					MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(CountryActivity.this, HintsIds.CountryActivityHints);
					sequence.setConfig(config);


					sequence.addSequenceItem(mCoverflowContainer, R.drawable.art_swipe_left_right, getResources().getString(R.string.hints_country), getResources().getString(R.string.hints_text_next_hint), false, false);


					sequence.start();
				}
			}
		}, 100);


	}

	/**
	 * Works on a copy of the list, so removing null entries does not change the caller's list. An
	 * empty or null result resets the "countries" timestamp in the "timestamp" preferences to "0",
	 * stops the FireBaseThreadManager threads, resets FirebaseCenter and restarts
	 * FirebaseSyncService before wiring an empty carousel.
	 */
	public void LoadCountry(List<DBCountry> data)
	{
		if (data != null)
		{
			data = new ArrayList<>(data);
			data.removeAll(Collections.singleton(null));
		}
		if (data != null && data.size() > 0)
		{
			mCountries = data;
		} else
		{
			mCountries = new ArrayList<>();

			Init.getInstance().getSharedPreferences("timestamp", 0).edit().putString("countries", "0").apply();

			FireBaseThreadManager.getInstance().stopAllThreads();

			FirebaseCenter.resetInstance();

			// restart sync service again after countries reset
			stopService(new Intent(getApplicationContext(), FirebaseSyncService.class));
			startService(new Intent(this, FirebaseSyncService.class));
		}
		try
		{
			// The initial selection is index 1, the second entry in the fixed order, or index 0
			// when fewer than two countries are present.
			DEFAULT_SELECTED_POSITION = Math.min(1, Math.max(0, mCountries.size() - 1));
		} catch (Exception e)
		{
			DEFAULT_SELECTED_POSITION = 1;
		}
		// On a first run the Up button is hidden; otherwise Up is shown and finishes the screen
		// without saving.
		if (firstRun)
		{
			if (mToolbar != null)
			{
				setSupportActionBar(mToolbar);
				if (getSupportActionBar() != null)
				{
					getSupportActionBar().setDisplayHomeAsUpEnabled(false);
					getSupportActionBar().setDisplayShowTitleEnabled(false);
				}
			}
		} else
		{
			if (mToolbar != null)
			{
				setSupportActionBar(mToolbar);
				if (getSupportActionBar() != null)
				{
					getSupportActionBar().setDisplayHomeAsUpEnabled(true);
					getSupportActionBar().setDisplayShowTitleEnabled(false);
				}
			}
		}
		mCoverFlow.setAdapter(new CountryImageAdapter(this, mCountries));
		mCoverFlow.setSpacing(DEFAULT_ITEMS_SPACING);
		mCoverFlow.setSelection(DEFAULT_SELECTED_POSITION, true);
		mCoverFlow.setCallbackDuringFling(true);
		mCoverFlow.setCallbackOnUnselectedItemClick(true);

        // With no countries, nothing is selected, the name is blank and the city adapter gets
        // null.
        if (mCountries == null || mCountries.size() == 0)
		{
			selectedCountry = null;
			mCountryNameTextView.setText("");
		} else
		{
			selectedCountry = mCountries.get(DEFAULT_SELECTED_POSITION);
			mCountryNameTextView.setText(Utils.getCurrentLanguage(Init.mContext).equals(LanguageEnum.ARABIC_LANG) ? selectedCountry.name_ar : selectedCountry.name_en);
		}
		mCityAdapter = new CityAdapter(getApplicationContext(), R.id.city_title, selectedCountry != null ? selectedCountry.cities : null);
		mCityAdapter.notifyDataSetChanged();
		mCityListView.setAdapter(mCityAdapter);

		mCoverFlow.setOnItemSelectedListener(new CoverAdapterView.OnItemSelectedListener()
		{

			@Override
			public void onNothingSelected(CoverAdapterView<?> coverAdapterView)
			{

			}

			@Override
			public void onItemSelected(CoverAdapterView<?> adapterView, View view, final int position, final long id)
			{
				// The Runnable is called directly, not posted, so the update runs synchronously
				// inside the selection callback. Any new selection clears selectedCity.
				new Runnable()
				{
					@Override
					public void run()
					{
						CountryActivity.this.selectedCountry = CountryActivity.this.mCountries.get(position);
						CountryActivity.this.selectedCity = null;
						String countryName = Utils.getCurrentLanguage(Init.mContext).equals(LanguageEnum.ARABIC_LANG) ? mCountries.get(position).name_ar : mCountries.get(position).name_en;
						CountryActivity.this.mCountryNameTextView.setText(countryName);
						mCityAdapter = new CityAdapter(getApplicationContext(), R.id.city_title, mCountries != null && mCountries.size() != 0 ? mCountries.get(position).cities : null);
						mCityAdapter.notifyDataSetChanged();
						mCityListView.setAdapter(mCityAdapter);
					}
				}.run();
			}
		});

		mCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
			{

				// The position indexes selectedCountry.cities, the same list the current city
				// adapter was built from. Tapping a city commits the choice at once.
				CountryActivity.this.selectedCity = selectedCountry.cities.get(position);

				selectCountryAndCity();
			}
		});
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_country);
		// With no extras at all, firstRun keeps its default of false.
		if (getIntent().getExtras() != null)
			firstRun = getIntent().getExtras().getBoolean(FIRST_TIME, false);
		mToolbar = findViewById(R.id.toolbar_actionbar);
		((TextView) mToolbar.getChildAt(0)).setText(R.string.title_activity_country);

		mCoverFlow = findViewById(R.id.coverflow);
		mCityListView = findViewById(R.id.city_list);
		mCountryNameTextView = findViewById(R.id.country_name);
		mCoverflowContainer = findViewById(R.id.coverflow_container);

		// The field starts empty; the local mCountries declared below shadows it and holds the raw
		// database result.
		mCountries = new ArrayList<>();
		DBCountryDatabase countryRepository = DBCountryDatabase.Companion.getInstance(this);
		List<DBCountry> mCountries = countryRepository.findAllDBCountries();
		if (mCountries != null)
		{
			this.mCountries.addAll(mCountries);
		}
		HashMap<String, DBCountry> countriesMap = new HashMap<>();
		// An empty database triggers the sync path. The lambda passes the repository, the shared
		// map and the dialog on to onCountriesSynced.
		if (this.mCountries.size() == 0)
		{
			ProgressDialog dialog = ProgressDialog.show(this, getString(R.string.loading_title), getString(R.string.loading_message));
			FirebaseCenter.getInstance()
					.forceSyncCountries(
							(newFlag, updated) ->
							{
								onCountriesSynced(countryRepository, countriesMap, dialog, newFlag, updated);
							}
					);
		} else
		{
			for (DBCountry country : this.mCountries)
			{
				countriesMap.put(country.key, country);
			}
			this.mCountries.clear();
			this.mCountries.add(countriesMap.get("Ae"));
			this.mCountries.add(countriesMap.get("Kw"));
			this.mCountries.add(countriesMap.get("Eg"));
			this.mCountries.add(countriesMap.get("Lb"));
			this.mCountries.add(countriesMap.get("Sa"));
			this.mCountries.add(countriesMap.get("Bh"));
			this.mCountries.add(countriesMap.get("Qa"));
			this.mCountries.add(countriesMap.get("Om"));
			this.mCountries.add(countriesMap.get("Iq"));
			this.mCountries.add(countriesMap.get("Ps"));
			this.mCountries.add(countriesMap.get("Ye"));
			this.mCountries.add(countriesMap.get("Sy"));
			LoadCountry(this.mCountries);
		}

		// Language views
		radioGroup = findViewById(R.id.radio);
		arabicRadio = findViewById(R.id.arabicRadio);
		englishRadio = findViewById(R.id.englishRadio);
		setupLanguageViews();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				finish();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		AppsFlyerLib.onActivityPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reports the screen view to Google Analytics, AppsFlyer, FirebaseEventManager and
		// CleverTabEventManager. A JSONException from the last is logged and the other events
		// still stand.
		GoogleAnalyticsTracker.getInstance(getApplication()).trackScreen("Country Selector Screen");

		// tracking
		AppsFlyerLib.onActivityResume(this);

		FirebaseEventManager.Companion.getInstance(this).screenViewEventNew(generateScreenViewModel());

		try
		{
			CleverTabEventManager.newInstance(this).screenViewEvent(generateScreenViewModel());
		} catch (JSONException e)
		{
			Timber.e(e);
		}
	}

	/**
	 * Expects both selectedCountry and selectedCity to be set, as the city click does just before
	 * calling it. It saves both, marks the selection done, clears saved form data for six ad
	 * types, and resets hashes and the FirebaseWrapper singleton. It then updates topics and
	 * restarts from SplashActivity.
	 */
	public void selectCountryAndCity()
	{
		Utils.saveCountry(this, selectedCountry.name_en, selectedCountry.name_ar, selectedCountry.key, selectedCountry.country_hash, selectedCountry.country_support);
		Utils.saveCity(this, selectedCity.name_en, selectedCity.name_ar, selectedCity.key);
		Utils.setCountryAndCitySelected(this, true);

		/**
		 * Clear stored data
		 */
		Utils.clearDataForForm(this, CreateAdType.CARS.getSaveFormKey());
		Utils.clearDataForForm(this, CreateAdType.REAL_ESTATE_FOR_RENT.getSaveFormKey());
		Utils.clearDataForForm(this, CreateAdType.REAL_ESTATE_FOR_SALE.getSaveFormKey());
		Utils.clearDataForForm(this, CreateAdType.JOB_WANTED.getSaveFormKey());
		Utils.clearDataForForm(this, CreateAdType.JOB_AVAILABLE.getSaveFormKey());
		Utils.clearDataForForm(this, CreateAdType.CLASSIFIED.getSaveFormKey());


		/**
		 * Reset Firebase wrappers
		 */
		Utils.resetHashes();
		FirebaseWrapper.resetInstance();
		// Getting the instance right after the reset builds a fresh wrapper under the new country.
		FirebaseWrapper.getInstance();

		TopicHandler.getInstance().updateTopics();

		Intent intent = new Intent(this, SplashActivity.class);
		// CLEAR_TOP removes any activities above an existing SplashActivity in the task.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

		finish();
	}
}
