/*
 * Reads the category tree stored for a country in the local Room database and hands out pieces of
 * it: main categories, the categories under one main category, the sub categories under one
 * category, and the cities where the "offers" main category is enabled. Each lookup runs a
 * parameterised SELECT on DBCountry through findDBCountry, matching either country_hash or key,
 * where the key is often taken from Utils.getCountryKey(). It then walks country.mainCategories by
 * shortName and, where needed, categories by key. The async methods only forward the shared
 * database and a callback to DBCoroutinesHelperForJavaKt. isOffersEnabledOnCurrentCity builds on
 * getOffersEnabledCities.
 */
package room_database.room_helpers;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.selnerix.waseet.classified.utilities.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import room_database.DBCountryDatabase;
import room_database.entities.DBCategory;
import room_database.entities.DBCountry;
import room_database.entities.DBMainCategory;
import room_database.entities.DBSubCategory;

public class MainCategoryHelper {
    /**
     * Database handle obtained once in the constructor and reused by every query and by the async
     * delegates below.
     */
    private DBCountryDatabase dbCountryDatabase;

    public MainCategoryHelper(Context context) {
        dbCountryDatabase = DBCountryDatabase.Companion.getInstance(context);
    }

    /**
     * Returns new DBCategory objects carrying only key, name_ar, name_en and rebuilt sub category
     * lists. The list is empty when no country has this hash, no main category matches, or the
     * matched main category has null categories.
     */
    @NonNull
    public List<DBCategory> getCategoriesByMainCategoryAndCountryHash(String mainCategoryShortName, String countryHash) {
        List<DBCategory> categories = new ArrayList<>();

        // The hash is bound to the ? placeholder rather than concatenated into the SQL, so any
        // characters in it are treated as data.
        DBCountry country = dbCountryDatabase.findDBCountry(new SimpleSQLiteQuery("SELECT * FROM DBCountry WHERE country_hash = ?", new Object[]{countryHash}));
        DBMainCategory mainCategory = null;

        if (country != null) {
            // The loop has no break, so if several main categories share the short name the last
            // one in the list is the one used.
            for (DBMainCategory mainCategory1 : country.mainCategories) {
                if (mainCategory1.shortName.equals(mainCategoryShortName)) {
                    mainCategory = mainCategory1;
                }
            }

            if (mainCategory != null && mainCategory.categories != null) {
                for (int i = 0; i < mainCategory.categories.size(); i++) {
                    DBCategory category = mainCategory.categories.get(i);
                    // Copies only key and the two names, so any other fields of DBCategory keep
                    // their default values in the result.
                    DBCategory dbCategory = new DBCategory();

                    dbCategory.key = category.key;
                    dbCategory.name_ar = category.name_ar;
                    dbCategory.name_en = category.name_en;
                    // A fresh list is assigned even when the source has no sub categories, so
                    // callers get an empty list here rather than null.
                    dbCategory.subCategories = new ArrayList<>();
                    // The null check sits in the loop condition, so a null source list simply
                    // yields zero iterations.
                    for (int j = 0; (category.subCategories != null) && (j < category.subCategories.size()); j++) {
                        DBSubCategory subCategory = category.subCategories.get(j);
                        DBSubCategory dbSubCategory = new DBSubCategory();

                        dbSubCategory.key = subCategory.key;
                        dbSubCategory.name_ar = subCategory.name_ar;
                        dbSubCategory.name_en = subCategory.name_en;

                        dbCategory.subCategories.add(dbSubCategory);
                    }

                    categories.add(dbCategory);
                }
            }
        }

        return categories;
    }

    /**
     * Same walk and copy as the country-hash variant, but the country row is chosen by its key
     * column. With no break in the search, the last main category with a matching shortName wins.
     */
    @NonNull
    public List<DBCategory> getCategoriesByMainCategoryAndCountryKey(String mainCategoryShortName, String countryKey) {
        List<DBCategory> categories = new ArrayList<>();

        DBCountry country = dbCountryDatabase.findDBCountry(new SimpleSQLiteQuery("SELECT * FROM DBCountry WHERE key = ?", new Object[]{countryKey}));
        DBMainCategory mainCategory = null;

        if (country != null) {
            for (DBMainCategory mainCategory1 : country.mainCategories) {
                if (mainCategory1.shortName.equals(mainCategoryShortName)) {
                    mainCategory = mainCategory1;
                }
            }

            if (mainCategory != null && mainCategory.categories != null) {
                for (int i = 0; i < mainCategory.categories.size(); i++) {
                    DBCategory category = mainCategory.categories.get(i);
                    DBCategory dbCategory = new DBCategory();

                    dbCategory.key = category.key;
                    dbCategory.name_ar = category.name_ar;
                    dbCategory.name_en = category.name_en;
                    dbCategory.subCategories = new ArrayList<>();

                    for (int j = 0; (category.subCategories != null) && (j < category.subCategories.size()); j++) {
                        DBSubCategory subCategory = category.subCategories.get(j);
                        DBSubCategory dbSubCategory = new DBSubCategory();

                        dbSubCategory.key = subCategory.key;
                        dbSubCategory.name_ar = subCategory.name_ar;
                        dbSubCategory.name_en = subCategory.name_en;

                        dbCategory.subCategories.add(dbSubCategory);
                    }

                    categories.add(dbCategory);
                }
            }
        }

        return categories;
    }

    /**
     * Same as the country-key variant, with the country key supplied by Utils.getCountryKey()
     * instead of a parameter. The result therefore depends on whatever country that utility
     * reports at call time.
     */
    @NonNull
    public List<DBCategory> getCategoriesByMainCategoryKey(String mainCategoryShortName) {
        List<DBCategory> categories = new ArrayList<>();

        DBCountry country = dbCountryDatabase.findDBCountry(new SimpleSQLiteQuery("SELECT * FROM DBCountry WHERE key = ?", new Object[]{Utils.getCountryKey()}));
        DBMainCategory mainCategory = null;

        if (country != null) {
            for (DBMainCategory mainCategory1 : country.mainCategories) {
                if (mainCategory1.shortName.equals(mainCategoryShortName)) {
                    mainCategory = mainCategory1;
                }
            }

            if (mainCategory != null && mainCategory.categories != null) {
                for (int i = 0; i < mainCategory.categories.size(); i++) {
                    DBCategory category = mainCategory.categories.get(i);
                    DBCategory dbCategory = new DBCategory();

                    dbCategory.key = category.key;
                    dbCategory.name_ar = category.name_ar;
                    dbCategory.name_en = category.name_en;
                    dbCategory.subCategories = new ArrayList<>();
                    for (int j = 0; (category.subCategories != null) && (j < category.subCategories.size()); j++) {
                        DBSubCategory subCategory = category.subCategories.get(j);
                        DBSubCategory dbSubCategory = new DBSubCategory();

                        dbSubCategory.key = subCategory.key;
                        dbSubCategory.name_ar = subCategory.name_ar;
                        dbSubCategory.name_en = subCategory.name_en;

                        dbCategory.subCategories.add(dbSubCategory);
                    }

                    categories.add(dbCategory);
                }
            }
        }

        return categories;
    }

    /**
     * Only forwards to the coroutine helper; the result arrives through onFinishCategoryQuery, not
     * as a return value.
     */
    public void getCategoriesByMainCategoryKeyAsync(@NonNull String mainCategoryShortName, @NonNull CountryHelper.OnFinishCategoryQuery onFinishCategoryQuery) {
        DBCoroutinesHelperForJavaKt.getCategoriesByMainCategoryKeyAsync(dbCountryDatabase, mainCategoryShortName, onFinishCategoryQuery);
    }

    /**
     * get main categories from local db according to country hash
     *
     * @return list of main categories
     */
    public List<DBMainCategory> getMainCategoriesByCountryHash(String countryHash) {
        // Builds new DBMainCategory wrappers but copies only shortName, icon and both names plus
        // the categories reference; an unknown hash or a null mainCategories list gives an empty
        // list.
        List<DBMainCategory> mainCategories = new ArrayList<>();

        DBCountry country = dbCountryDatabase.findDBCountry(new SimpleSQLiteQuery("SELECT * FROM DBCountry WHERE country_hash = ?", new Object[]{countryHash}));
        if (country != null && country.mainCategories != null) {
            for (int i = 0; i < country.mainCategories.size(); i++) {
                DBMainCategory mainCategory = country.mainCategories.get(i);
                DBMainCategory dbCategory = new DBMainCategory();

                dbCategory.shortName = mainCategory.shortName;
                dbCategory.icon = mainCategory.icon;
                dbCategory.nameAr = mainCategory.nameAr;
                dbCategory.nameEn = mainCategory.nameEn;
                // The categories list is shared with the queried object, not copied, so changing
                // it through a returned main category changes that object's list as well.
                dbCategory.categories = mainCategory.categories;

                mainCategories.add(dbCategory);
            }
        }

        return mainCategories;
    }

    /**
     * get main categories from local db according to user country key Async with call back
     *
     * @param handler handle response
     */
    public void getMainCategoriesByUserCountryAsync(CountryHelper.OnFinishMainCategoryQuery handler) {
        // The country is chosen inside the coroutine helper; this method only passes the database
        // and handler along.
        DBCoroutinesHelperForJavaKt.getMainCategoriesByUserCountryAsync(dbCountryDatabase, handler);
    }

    /**
     * get main categories from local db according to user country key
     *
     * @return list of main categories
     */
    public List<DBMainCategory> getMainCategoriesByUserCountryWithoutOffers() {
        List<DBMainCategory> mainCategories = new ArrayList<>();

        DBCountry country = dbCountryDatabase.findDBCountry(new SimpleSQLiteQuery("SELECT * FROM DBCountry WHERE key = ?", new Object[]{Utils.getCountryKey()}));
        if (country != null && country.mainCategories != null) {
            for (int i = 0; i < country.mainCategories.size(); i++) {
                DBMainCategory mainCategory = country.mainCategories.get(i);

                // The "offers" main category is skipped by an exact, case-sensitive shortName
                // match; for example, "Offers" would still be included.
                if (!mainCategory.shortName.equals("offers")) {
                    DBMainCategory dbCategory = new DBMainCategory();

                    dbCategory.shortName = mainCategory.shortName;
                    dbCategory.icon = mainCategory.icon;
                    dbCategory.nameAr = mainCategory.nameAr;
                    dbCategory.nameEn = mainCategory.nameEn;
                    dbCategory.categories = mainCategory.categories;

                    mainCategories.add(dbCategory);
                }
            }
        }

        return mainCategories;
    }

    /**
     * get main category obj from local database according to user country
     * key and main category shortName
     *
     * @param shortName unique main category key
     * @return main category
     */
    public DBMainCategory getMainCategoryByUserCountryAndMainCategoryKey(String shortName) {
        // Starts from an empty DBMainCategory, so a missing country or shortName yields that empty
        // object rather than null. When a match exists, the stored object itself is returned, not
        // a copy, and the break makes the first match win.
        DBMainCategory mainCategory1 = new DBMainCategory();
        DBCountry country = dbCountryDatabase.findDBCountry(new SimpleSQLiteQuery("SELECT * FROM DBCountry WHERE key = ?", new Object[]{Utils.getCountryKey()}));

        if (country != null) {
            for (DBMainCategory mainCategory : country.mainCategories) {
                if (mainCategory.shortName.equals(shortName)) {
                    mainCategory1 = mainCategory;
                    break;
                }
            }
        }

        return mainCategory1;
    }

    /**
     * get list of enabled cities of offers main category
     *
     * @return list of cities
     */
    public List<String> getOffersEnabledCities() {
        List<String> enabledCitiesArray = new ArrayList<>();
        // Looks up the current country through Utils.getCountryKey(), then takes the first main
        // category whose shortName is exactly "offers".
        DBCountry country = dbCountryDatabase.findDBCountry(new SimpleSQLiteQuery("SELECT * FROM DBCountry WHERE key = ?", new Object[]{Utils.getCountryKey()}));

        if (country != null) {
            DBMainCategory mainCategory = null;
            for (DBMainCategory mainCategory1 : country.mainCategories) {
                if (mainCategory1.shortName.equals("offers")) {
                    mainCategory = mainCategory1;
                    break;
                }
            }

            if (mainCategory != null) {
                String enabledCities = mainCategory.enabledCities;
                // TextUtils.isEmpty is true for both null and "", so a missing or empty
                // enabledCities leaves the result empty.
                if (enabledCities != null && !TextUtils.isEmpty(enabledCities)) {
                    // Splits on commas without trimming, so "a,b" gives ["a", "b"] while "a, b"
                    // gives ["a", " b"], whose second entry keeps its leading space.
                    enabledCitiesArray.addAll(Arrays.asList(TextUtils.split(mainCategory.enabledCities, ",")));
                }
            }
        }

        return enabledCitiesArray;
    }

    /**
     * get list of sub categories by main category and category key and user country key
     *
     * @param mainCategoryKey main category short key is hard coded value
     * @param key             category key
     * @return list of sub categories
     */
    public List<DBSubCategory> getSubCategoryByMainCategoryKeyAndCategoryKey(String mainCategoryKey, String key) {
        // Uses the current country from Utils.getCountryKey(), takes the first main category whose
        // shortName equals mainCategoryKey, then the first category whose key equals key, and
        // returns copies of its sub categories holding key and both names. If any step finds
        // nothing, the list is empty.
        List<DBSubCategory> dbSubCategories = new ArrayList<>();
        DBCountry country = dbCountryDatabase.findDBCountry(new SimpleSQLiteQuery("SELECT * FROM DBCountry WHERE key = ?", new Object[]{Utils.getCountryKey()}));

        if (country != null) {
            DBMainCategory mainCategory = null;
            for (DBMainCategory mainCategory1 : country.mainCategories) {
                if (mainCategory1.shortName.equals(mainCategoryKey)) {
                    mainCategory = mainCategory1;
                    break;
                }
            }

            if (mainCategory != null) {
                DBCategory category = null;
                // Unlike the category methods above, the search here stops at the first category
                // with the matching key.
                for (DBCategory category1 : mainCategory.categories) {
                    if (category1.key.equals(key)) {
                        category = category1;
                        break;
                    }
                }

                if (category != null && category.subCategories != null) {
                    for (int i = 0; i < category.subCategories.size(); i++) {
                        DBSubCategory dbSubCategory = category.subCategories.get(i);
                        DBSubCategory subCategory = new DBSubCategory();

                        subCategory.key = dbSubCategory.key;
                        subCategory.name_ar = dbSubCategory.name_ar;
                        subCategory.name_en = dbSubCategory.name_en;

                        dbSubCategories.add(subCategory);
                    }
                }
            }
        }

        return dbSubCategories;
    }

    /**
     * get list of sub categories by main category and category key and country key
     *
     * @param mainCategoryKey main category short key is hard coded value
     * @param key             category key
     * @param countryKey      country key
     * @return list of sub categories
     */
    public List<DBSubCategory> getSubCategoryByMainCategoryKeyAndSubCategoryKeyAndCountryKey(String mainCategoryKey, String key, String countryKey) {
        // Same walk as the previous method, but for an explicit countryKey; the key parameter is
        // compared with category keys, not sub category keys.
        List<DBSubCategory> dbSubCategories = new ArrayList<>();
        DBCountry country = dbCountryDatabase.findDBCountry(new SimpleSQLiteQuery("SELECT * FROM DBCountry WHERE key = ?", new Object[]{countryKey}));

        if (country != null) {
            DBMainCategory mainCategory = null;
            for (DBMainCategory mainCategory1 : country.mainCategories) {
                if (mainCategory1.shortName.equals(mainCategoryKey)) {
                    mainCategory = mainCategory1;
                    break;
                }
            }

            if (mainCategory != null) {
                DBCategory category = null;
                for (DBCategory category1 : mainCategory.categories) {
                    if (category1.key.equals(key)) {
                        category = category1;
                        break;
                    }
                }

                // A matched category with a null sub category list gives an empty result rather
                // than null.
                if (category != null && category.subCategories != null) {
                    for (int i = 0; i < category.subCategories.size(); i++) {
                        DBSubCategory dbSubCategory = category.subCategories.get(i);
                        DBSubCategory subCategory = new DBSubCategory();

                        subCategory.key = dbSubCategory.key;
                        subCategory.name_ar = dbSubCategory.name_ar;
                        subCategory.name_en = dbSubCategory.name_en;

                        dbSubCategories.add(subCategory);
                    }
                }
            }
        }

        return dbSubCategories;
    }

    /**
     * Delegates to the coroutine helper; categoryKey is passed through unchanged and results reach
     * the caller only through callbacks.
     */
    public void getSubCategoryByMainCategoryKeyAndSubCategoryKeyAsync(String mainCategoryShortName, String categoryKey, CountryHelper.OnFinishSubCategoryQuery callbacks) {
        DBCoroutinesHelperForJavaKt.getSubCategoryByMainCategoryKeyAndSubCategoryKeyAsync(dbCountryDatabase, mainCategoryShortName, categoryKey, callbacks);
    }

    /**
     * check on offers setting is enabled on current city or not
     *
     * @return true or false
     */
    public Boolean isOffersEnabledOnCurrentCity() {
        // Loads the enabled city list for the current country and returns false straight away when
        // it is empty. This covers a missing country, a missing "offers" main category, and an
        // empty enabledCities value alike.
        List<String> offersEnabledCities = getOffersEnabledCities();
        if (offersEnabledCities.size() > 0) {
            // The city key is lower-cased and its spaces become hyphens before the exact contains
            // check, so "New York" becomes "new-york". Stored entries are not normalised, so they
            // match only if they already have that form.
            String currentCity = Utils.getCityKey().toLowerCase().replace(' ', '-');
            return offersEnabledCities.contains(currentCity);
        } else {
            return false;
        }
    }

}
