package com.selnerix.waseet.classified.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.selnerix.waseet.classified.fragment.SearchFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import room_database.DBCountryDatabase;
import room_database.entities.DBArea;
import room_database.entities.DBCategory;
import room_database.entities.DBCity;
import room_database.entities.DBCountry;
import room_database.entities.DBForm;
import room_database.entities.DBFormType;
import room_database.entities.DBValue;
import room_database.entities.DBMainCategory;
import room_database.entities.DBSubCategory;

import server.WaseetServer;

/** The listing screen shows the local server's ads for a section and a keyword. */
@RunWith(RobolectricTestRunner.class)
public class AdListingActivityTest {

    private WaseetServer server;

    @Before
    public void setUp() throws Exception {
        server = WaseetServer.start(0, Paths.get(WaseetServer.DEFAULT_SEED));
        System.setProperty("waseet.server", server.url());
        RuntimeEnvironment.getApplication().getSharedPreferences("waseet_settings", Context.MODE_PRIVATE)
                .edit().putString("country_key", "ae").putString("city_key", "dubai").commit();
        seedCountry();
    }

    /** The country data a sync leaves behind: the advanced search drawer fills its pickers from it. */
    private static void seedCountry() throws InterruptedException {
        DBSubCategory landCruiser = new DBSubCategory();
        landCruiser.key = "land-cruiser";
        landCruiser.name_en = "Land Cruiser";
        landCruiser.name_ar = "Land Cruiser";
        DBCategory toyota = new DBCategory();
        toyota.key = "toyota";
        toyota.name_en = "Toyota";
        toyota.name_ar = "Toyota";
        toyota.subCategories = new ArrayList<>(Collections.singletonList(landCruiser));
        DBCountry uae = new DBCountry();
        uae.country_hash = "ae-1";
        uae.key = "ae";
        uae.name_en = "UAE";
        uae.name_ar = "UAE";
        DBCity dubai = new DBCity();
        dubai.key = "dubai";
        dubai.name_en = "Dubai";
        dubai.name_ar = "Dubai";
        DBArea barsha = new DBArea();
        barsha.key = "al-barsha";
        barsha.name_en = "Al Barsha";
        barsha.name_ar = "Al Barsha";
        dubai.areas = new ArrayList<>(Collections.singletonList(barsha));
        uae.cities = new ArrayList<>(Collections.singletonList(dubai));
        uae.mainCategories = new ArrayList<>();
        for (String section : new String[]{"cars", "classifieds"}) {
            DBMainCategory main = new DBMainCategory();
            main.shortName = section;
            main.nameEn = section;
            main.nameAr = section;
            main.categories = new ArrayList<>(Collections.singletonList(toyota));
            uae.mainCategories.add(main);
        }
        DBValue years = new DBValue();
        years.key = "year_field_name_values";
        years.name_en = new ArrayList<>(java.util.Arrays.asList("2018", "2019"));
        years.name_ar = new ArrayList<>(years.name_en);
        years.name_index = new ArrayList<>(java.util.Arrays.asList("1", "2"));
        DBFormType carsForm = new DBFormType();
        carsForm.key = "cars";
        carsForm.dbFields = new ArrayList<>();
        carsForm.dbValues = new ArrayList<>(Collections.singletonList(years));
        uae.form = new DBForm();
        uae.form.formTypes = new ArrayList<>(Collections.singletonList(carsForm));
        // Room is a process singleton in tests: other tests' countries go first
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                DBCountryDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).dbCountryDao()
                        .deleteAllDBCountry(continuation));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                DBCountryDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).dbCountryDao()
                        .insertAllDBCountries(Collections.singletonList(uae), continuation));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("waseet.server");
    }

    private int listed(String type, String keyword) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdListingActivity.class)
                .putExtra("filter_type", type).putExtra("filter_category", "all")
                .putExtra("filter_sub_category", "all").putExtra("keyword", keyword);
        ActivityController<AdListingActivity> controller = Robolectric.buildActivity(AdListingActivity.class, intent).setup();
        SearchFragment fragment = (SearchFragment) controller.get().getSupportFragmentManager().findFragmentByTag("search_fragment");
        for (int i = 0; i < 50 && fragment.getGenericAdsAdapter() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return fragment.getGenericAdsAdapter() == null ? -1 : fragment.getGenericAdsAdapter().getAdsItems().size();
    }

    @Test
    public void listsTheSectionsAdsForAKeyword() throws Exception {
        assertEquals(1, listed("cars", "toyota"));
        assertEquals(2, listed("all", ""));
    }
}
