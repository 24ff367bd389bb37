/*
 * Runs AdListingActivity under Robolectric against a local WaseetServer. The server starts from
 * the default seed file plus any copies of its first ad that a test adds. setUp stores UAE and
 * Dubai as the selected country and city, and writes one country into the Room database that the
 * advanced search drawer fills its pickers from. Each test must call start before open, because
 * tearDown stops the server. open builds the activity with filter extras, finds its SearchFragment
 * and polls until the fragment's adapter exists; listed, serials and select then read or drive the
 * list and the drawer.
 */
package com.selnerix.waseet.classified.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.database.dbAction.AdFavoriteDbAction;
import com.selnerix.waseet.classified.database.dbModel.GenericFormSelectionModel;
import com.selnerix.waseet.classified.fragment.NoteDialogFragment;
import com.selnerix.waseet.classified.fragment.SearchFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Files;
import java.nio.file.Path;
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

/**
 * The listing screen shows the local server's ads for a section and a keyword, pages to its last
 * ad, narrows by the advanced search drawer and shows a note on its row.
 */
@RunWith(RobolectricTestRunner.class)
public class AdListingActivityTest {

    /**
     * Set by start and stopped in tearDown, so every test calls start.
     */
    private WaseetServer server;
    /**
     * Set by open; the helpers and tests reach the adapter and the ListView through it.
     */
    private SearchFragment fragment;

    @Before
    public void setUp() throws Exception {
        // checkActivities(true) makes Robolectric throw when an activity not declared in the
        // manifest is started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        host.ScreensKt.forgetDataStore();
        // commit() writes synchronously, so the activity reads these keys. The values "ae" and
        // "dubai" match the keys of the country and city that seedCountry writes.
        RuntimeEnvironment.getApplication().getSharedPreferences("waseet_settings", Context.MODE_PRIVATE)
                .edit().putString("country_key", "ae").putString("city_key", "dubai").commit();
        seedCountry();
    }

    /** Starts the server on the seed plus copies of ad 1001 with these {id, city, sub_category, title}. */
    private void start(String[]... copies) throws Exception {
        // The seed's first ad is the template for every copy.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(WaseetServer.DEFAULT_SEED)))).getAsJsonObject();
        JsonArray ads = seed.getAsJsonArray("ads");
        for (String[] copy : copies) {
            // deepCopy keeps the template unchanged while each copy gets its own id, serial
            // "AE-"+id, city, the toyota category, a sub-category and a title. For example,
            // {"3100","sharjah","land-cruiser",…} becomes serial AE-3100 in Sharjah.
            JsonObject ad = ads.get(0).getAsJsonObject().deepCopy();
            ad.addProperty("entity_id", Integer.parseInt(copy[0]));
            ad.addProperty("serial_number", "AE-" + copy[0]);
            ad.addProperty("city", copy[1]);
            ad.addProperty("category", "toyota");
            ad.addProperty("sub_category", copy[2]);
            ad.addProperty("title", copy[3]);
            ads.add(ad);
        }
        // The edited seed goes to a temporary file because the server starts from a path. The URL
        // is read back from url() rather than built from the port passed in.
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes());
        server = WaseetServer.start(0, file);
        // Publishes the server URL in the waseet.server system property, which tearDown clears.
        System.setProperty("waseet.server", server.url());
    }

    /** The country data a sync leaves behind: the advanced search drawer fills its pickers from it. */
    private static void seedCountry() throws InterruptedException {
        DBSubCategory landCruiser = new DBSubCategory();
        landCruiser.key = "land-cruiser";
        landCruiser.name_en = "Land Cruiser";
        landCruiser.name_ar = "Land Cruiser";
        // The drawer shows "all" in place of a category's first sub-category.
        DBSubCategory camry = new DBSubCategory();
        camry.key = "camry";
        camry.name_en = "Camry";
        camry.name_ar = "Camry";
        DBCategory toyota = new DBCategory();
        toyota.key = "toyota";
        toyota.name_en = "Toyota";
        toyota.name_ar = "Toyota";
        // Camry comes first, so Land Cruiser stays a pickable entry in the drawer.
        toyota.subCategories = new ArrayList<>(java.util.Arrays.asList(camry, landCruiser));
        // The key "ae" matches the country_key that setUp stores.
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
        // Dubai has one area and Sharjah has none.
        dubai.areas = new ArrayList<>(Collections.singletonList(barsha));
        DBCity sharjah = new DBCity();
        sharjah.key = "sharjah";
        sharjah.name_en = "Sharjah";
        sharjah.name_ar = "Sharjah";
        sharjah.areas = new ArrayList<>();
        uae.cities = new ArrayList<>(java.util.Arrays.asList(dubai, sharjah));
        uae.mainCategories = new ArrayList<>();
        // Both sections hold the same Toyota category.
        for (String section : new String[]{"cars", "classifieds"}) {
            DBMainCategory main = new DBMainCategory();
            main.shortName = section;
            main.nameEn = section;
            main.nameAr = section;
            main.categories = new ArrayList<>(Collections.singletonList(toyota));
            uae.mainCategories.add(main);
        }
        // The English and Arabic lists and the indexes all have two entries, kept at the same
        // length.
        DBValue years = new DBValue();
        years.key = "year_field_name_values";
        years.name_en = new ArrayList<>(java.util.Arrays.asList("2018", "2019"));
        years.name_ar = new ArrayList<>(years.name_en);
        years.name_index = new ArrayList<>(java.util.Arrays.asList("1", "2"));
        // The "cars" form type carries only the year values and has no fields.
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
        // A second runBlocking call, so the insert runs only after the delete has finished.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                DBCountryDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).dbCountryDao()
                        .insertAllDBCountries(Collections.singletonList(uae), continuation));
    }

    @After
    public void tearDown() {
        // Clearing the property keeps a later test from seeing this server's stale URL.
        server.stop();
        System.clearProperty("waseet.server");
    }

    private AdListingActivity open(String type, String keyword) throws InterruptedException {
        // The category and sub-category are "all", so only the section type and the keyword narrow
        // the first listing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdListingActivity.class)
                .putExtra("filter_type", type).putExtra("filter_category", "all")
                .putExtra("filter_sub_category", "all").putExtra("keyword", keyword);
        ActivityController<AdListingActivity> controller = Robolectric.buildActivity(AdListingActivity.class, intent).setup();
        fragment = (SearchFragment) controller.get().getSupportFragmentManager().findFragmentByTag("search_fragment");
        // waitFor returns quietly on a timeout, so the adapter may still be null here; listed
        // reports that case as -1.
        waitFor(() -> fragment.getGenericAdsAdapter() != null);
        return controller.get();
    }

    private int listed(String type, String keyword) throws InterruptedException {
        open(type, keyword);
        // -1 tells "adapter never built" apart from an empty list.
        return fragment.getGenericAdsAdapter() == null ? -1 : fragment.getGenericAdsAdapter().getAdsItems().size();
    }

    /**
     * Runs at most 50 rounds of a 100 ms sleep followed by a main-looper idle, about 5 seconds.
     * The sleep gives background work time to finish, and idle runs what it posted back. A timeout
     * throws nothing, so the caller's next assertion reports the failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsTheSectionsAdsForAKeyword() throws Exception {
        start();
        // With the seed alone, in Dubai, the cars section lists one ad for "toyota", and all
        // sections together list two with no keyword.
        assertEquals(1, listed("cars", "toyota"));
        assertEquals(2, listed("all", ""));
    }

    @Test
    public void scrollingPagesToTheLastAd() throws Exception {
        // Twelve Nissan Patrol copies in Dubai, with ids 3000 to 3011.
        String[][] copies = new String[12][];
        for (int i = 0; i < 12; i++) copies[i] = new String[]{String.valueOf(3000 + i), "dubai", "patrol", "Nissan Patrol " + i};
        start(copies);
        // The first page holds 10 ads even though more cars ads exist.
        assertEquals(10, listed("cars", ""));
        ListView list = fragment.getList();
        // Moves the selection down one row at a time, idling after each move so the list's posted
        // work runs.
        for (int row = 1; row < 10; row++) {
            list.setSelection(row);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Waits until all 13 ads are listed, more than the first page's 10.
        waitFor(() -> fragment.getGenericAdsAdapter().getAdsItems().size() == 13);
        assertEquals(13, fragment.getGenericAdsAdapter().getAdsItems().size());
    }

    /** Selects the entry with this key in whichever of the drawer's dropdowns offers it. */
    private static void select(View view, String key) {
        // A Spinner without an adapter is skipped. Items are cast to GenericFormSelectionModel and
        // compared by name, and every matching item sets the selection, so the last match wins.
        // Any other ViewGroup is searched child by child, recursively.
        if (view instanceof Spinner && ((Spinner) view).getAdapter() != null) {
            Spinner spinner = (Spinner) view;
            for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
                if (key.equals(((GenericFormSelectionModel) spinner.getAdapter().getItem(i)).getName())) spinner.setSelection(i);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) select(((ViewGroup) view).getChildAt(i), key);
        }
        // Idles after each call, including each recursive one, so selection listeners run before
        // the next pick.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Serial numbers in adapter order, which the tests compare as whole lists.
     */
    private java.util.List<String> serials() {
        java.util.List<String> out = new ArrayList<>();
        for (com.selnerix.waseet.classified.model.GenericAdItem ad : fragment.getGenericAdsAdapter().getAdsItems())
            out.add(ad.getSerialNumber());
        return out;
    }

    @Test
    public void theDrawersSubCategoryAndCityNarrowTheListing() throws Exception {
        // A Land Cruiser copy in Sharjah and a Camry copy in Dubai, both filed under toyota.
        start(new String[]{"3100", "sharjah", "land-cruiser", "Toyota Land Cruiser 2020"},
                new String[]{"3101", "dubai", "camry", "Toyota Camry 2020"});
        AdListingActivity activity = open("cars", "toyota");
        // Before any filtering, the first row is the seed's AE-1001.
        assertEquals("AE-1001", fragment.getGenericAdsAdapter().getAdsItems().get(0).getSerialNumber());
        ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar_actionbar)).getMenu()
                .performIdentifierAction(R.id.action_filter, 0);
        // The host draws no frames: step the drawer's slide as each frame would.
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        // 60 steps of 16 ms each, about one second, and each computeScroll call advances the
        // drawer's slide by one frame.
        for (int frame = 0; frame < 60; frame++) {
            drawerLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
        assertTrue(drawerLayout.isDrawerOpen(activity.findViewById(R.id.adv_search_drawer)));
        View drawer = activity.findViewById(R.id.adv_search_drawer);
        // Picks the category first, then the sub-category, idling after each pick.
        select(drawer, "toyota");
        select(drawer, "land-cruiser");
        drawer.findViewById(R.id.advanced_search_button).performClick();
        // The seed's Land Cruiser is filed under the category and sub-category the drawer sends.
        waitFor(() -> serials().equals(Collections.singletonList("AE-1001")));
        assertEquals(Collections.singletonList("AE-1001"), serials());
        // With the city changed to Sharjah and Land Cruiser still picked, only the copy AE-3100
        // remains.
        select(drawer, "sharjah");
        drawer.findViewById(R.id.advanced_search_button).performClick();
        waitFor(() -> serials().equals(Collections.singletonList("AE-3100")));
        assertEquals(Collections.singletonList("AE-3100"), serials());
    }

    @Test
    public void signingInFromAStarAddsTheAdAndShowsTheRowsSignedIn() throws Exception {
        start();
        // The sign-in client is rebuilt so that it reaches this test's server.
        SignInFixture.Companion.resetSignInClient();
        // The seed's job ad in Abu Dhabi is another user's: the demo user may star it.
        RuntimeEnvironment.getApplication().getSharedPreferences("waseet_settings", Context.MODE_PRIVATE)
                .edit().putString("city_key", "abu-dhabi").commit();
        AdListingActivity activity = open("all", "");
        ListView list = fragment.getList();
        shadowOf(Looper.getMainLooper()).idle();
        // Starring a row while signed out starts the login screen for a result.
        list.getChildAt(0).findViewById(R.id.favorite).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        // The fixture logs in on that screen and waits for it to finish.
        LoginActivity screen = SignInFixture.Companion.logIn(login.intent, "971500000001", "secret1");
        // Hands the login screen's result code back to the listing, as the platform would.
        shadowOf(activity).receiveResult(login.intent, shadowOf(screen).getResultCode(), null);
        AdFavoriteDbAction favorites = new AdFavoriteDbAction(activity);
        // After sign-in, the starred ad is saved as a favourite, and its row then shows the note
        // area.
        waitFor(() -> favorites.checkSerialNumberExist("AE-1003"));
        assertTrue(favorites.checkSerialNumberExist("AE-1003"));
        waitFor(() -> list.getChildAt(0).findViewById(R.id.noteArea_special).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.noteArea_special).getVisibility());
    }

    @Test
    public void aNoteShowsOnItsRowAtOnce() throws Exception {
        start();
        // Stores a user name and marks AE-1001 a favourite before the listing opens, so its row
        // can be tapped for a note.
        RuntimeEnvironment.getApplication().getSharedPreferences("waseet_settings", Context.MODE_PRIVATE)
                .edit().putString("user_name", "971500000009").commit();
        new AdFavoriteDbAction(RuntimeEnvironment.getApplication()).addFavorite("ae", "AE-1001");
        AdListingActivity activity = open("cars", "toyota");
        ListView list = fragment.getList();
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.noteArea_special).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The note dialog is found by its tag "note_dialog".
        AlertDialog alert = (AlertDialog) ((NoteDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("note_dialog")).getDialog();
        ((EditText) alert.findViewById(R.id.note_input)).setText("call after 5");
        // The positive button saves the note, and the row's text must update without reopening the
        // listing.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ((TextView) list.getChildAt(0).findViewById(R.id.note_special)).getText().toString().equals("call after 5"));
        assertEquals("call after 5", ((TextView) list.getChildAt(0).findViewById(R.id.note_special)).getText().toString());
    }
}
