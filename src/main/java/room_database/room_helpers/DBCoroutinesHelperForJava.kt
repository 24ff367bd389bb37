/*
 * Top-level helpers that read and write Room databases of countries, categories, forms and
 * call-to-action data away from the main thread. Most functions start a coroutine on
 * Dispatchers.IO in a new CoroutineScope that nothing keeps, so callers cannot cancel the work and
 * get results only through a callback. Most lookups fetch one country row by the key from
 * Utils.getCountryKey(), walk its nested lists and copy the needed fields into new objects before
 * passing them on. Only findCategoryModelNewById calls back on the main thread; every other
 * callback runs on the IO thread. getOffersEnabledCities and isOffersEnabledOnCurrentCity run
 * synchronously on the calling thread.
 */
package room_database.room_helpers

import android.text.TextUtils
import androidx.sqlite.db.SimpleSQLiteQuery
import com.selnerix.waseet.Init
import com.selnerix.waseet.classified.db_model.forms.FieldValues
import com.selnerix.waseet.classified.db_model.forms.Jobs
import com.selnerix.waseet.classified.db_model.forms.JobsValues
import com.selnerix.waseet.classified.utilities.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import room_database.CTACountryDatabase
import room_database.CategoryModelNewDatabase
import room_database.DBCountryDatabase
import room_database.entities.CTACountry
import room_database.entities.CTAModel
import room_database.entities.CategoryModelNew
import room_database.entities.DBCategory
import room_database.entities.DBCountry
import room_database.entities.DBField
import room_database.entities.DBForm
import room_database.entities.DBFormType
import room_database.entities.DBMainCategory
import room_database.entities.DBSubCategory
import room_database.entities.DBValue
import java.util.Locale

/**
 * Launches the delete and returns at once with no completion signal, so an insert started
 * afterwards in its own coroutine is not guaranteed to run after the delete.
 */
fun deleteAllCtaCountry(){
    CoroutineScope(Dispatchers.IO).launch {
        CTACountryDatabase.getInstance(Init.mContext).deleteAllCTACountries()
    }
}

/**
 * Fire-and-forget like the deletes: stores the countries with their city lists; a country already
 * stored under the same name is left as it is.
 */
fun insertAllCtaCountries(ctaCountries: List<CTACountry>) {
    CoroutineScope(Dispatchers.IO).launch {
        CTACountryDatabase.getInstance(Init.mContext).ctaCountryDao().insertAllCTACountries(ctaCountries)
    }
}

/**
 * Same fire-and-forget pattern as deleteAllCtaCountry: the caller is never told when the country
 * table has been cleared.
 */
fun deleteAllDBCountries(){
    CoroutineScope(Dispatchers.IO).launch {
        DBCountryDatabase.getInstance(Init.mContext).deleteAllDBCountry()
    }
}

/**
 * The id is passed as a bound argument rather than joined into the SQL text. When no row matches,
 * the callback receives a newly constructed CategoryModelNew instead of null, so callers cannot
 * tell a missing row from an empty one.
 */
fun findCategoryModelNewById(id: String, onComplete: (CategoryModelNew) -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
        val db = CategoryModelNewDatabase.getInstance(Init.mContext)
        val query = SimpleSQLiteQuery(
            "SELECT * FROM CategoryModelNew WHERE id = ?",
            arrayOf(id)
        )

        val result = db.findCategoryModelNew(query)

        // This is the only helper here that moves to the main thread before calling back, so
        // onComplete may touch views directly.
        withContext(Dispatchers.Main) {
            onComplete(result ?: CategoryModelNew()) // safe fallback
        }
    }
}


/**
 * Finds the call-to-action for the user's current country and city. The callback gets null when
 * the country is missing, when no city matches, or when the matched entry has no English title.
 */
fun getCTAModelByUserCountryAndUserCityAsync(
    ctaCountryDatabase: CTACountryDatabase,
    onFinishCTAModelQuery: CTAHelper.OnFinishCTAModelQuery
) {
    CoroutineScope(Dispatchers.IO).launch {
        val ctaModel = CTAModel()

        var cityName: String
        // The country key is lowercased before matching, so stored countryName values must be
        // lowercase to be found.
        val query =
            SimpleSQLiteQuery("SELECT * FROM CTACountry where countryName = ?", arrayOf(Utils.getCountryKey().lowercase(Locale.getDefault())))
        val ctaCountry: CTACountry? = ctaCountryDatabase.findCTACountry(query)

        if (ctaCountry != null) {
            // City keys are normalised to the stored form, for example "Abu Dhabi" becomes
            // "abu-dhabi".
            cityName = Utils.getCityKey().lowercase(Locale.getDefault()).replace(" ", "-")

            // The pseudo-city "all" (in any case) is looked up under the lowercased country key
            // instead, for example "Kuwait" becomes "kuwait".
            if (Utils.getCityKey().lowercase(Locale.getDefault()).equals("all")) {
                cityName = Utils.getCountryKey().lowercase(Locale.getDefault())
            }

            // Because of the break, only the first city whose name matches is used; its seven
            // fields are copied into the new model.
            for (localCTACity in ctaCountry.list) {

                if (localCTACity.cityName == cityName && localCTACity != null) {
                    ctaModel.image = localCTACity.ctaModel.image
                    ctaModel.cta_ar = localCTACity.ctaModel.cta_ar
                    ctaModel.cta_en = localCTACity.ctaModel.cta_en
                    ctaModel.title_ar = localCTACity.ctaModel.title_ar
                    ctaModel.title_en = localCTACity.ctaModel.title_en
                    ctaModel.url_ar = localCTACity.ctaModel.url_ar
                    ctaModel.url_en = localCTACity.ctaModel.url_en
                    break
                }

            }
        }

        // title_en serves as the "found" marker, since it is set only by the copy in the loop.
        if (ctaModel.title_en != null) {
            onFinishCTAModelQuery.onFinash(ctaModel)
        } else {
            onFinishCTAModelQuery.onFinash(null)
        }
    }
}

/**
 * Builds copies of the categories under the main category whose shortName equals key in the
 * current country. The callback always receives a list, which is empty when the country, the main
 * category or its categories are missing.
 */
fun getCategoriesByMainCategoryKeyAsync(
    dbCountryDatabase: DBCountryDatabase,
    key: String,
    onFinishCategoryQuery: CountryHelper.OnFinishCategoryQuery
) {
    CoroutineScope(Dispatchers.IO).launch {
        var localDBCategory: DBCategory
        val dbCategories = ArrayList<DBCategory>()
        val query =
            SimpleSQLiteQuery("SELECT * FROM DBCountry WHERE key = ?", arrayOf(Utils.getCountryKey()))
        val dbCountry: DBCountry? = dbCountryDatabase.findDBCountry(query)
        if (dbCountry != null) {
            var localDBMainCategory: DBMainCategory? = null
            // There is no break, so if several main categories share the shortName, the last one
            // wins.
            for (cat in dbCountry.mainCategories) {
                if (cat.shortName == key) {
                    localDBMainCategory = cat
                }
            }
            if (localDBMainCategory != null && localDBMainCategory.categories != null) {
                for (cat in localDBMainCategory.categories) {
                    localDBCategory = DBCategory()
                    localDBCategory.key = cat.key
                    localDBCategory.name_ar = cat.name_ar
                    localDBCategory.name_en = cat.name_en
                    // Every copied category gets a fresh, possibly empty, subCategories list,
                    // never the stored one.
                    localDBCategory.subCategories = ArrayList()
                    if (cat.subCategories != null && cat.subCategories.isNotEmpty()) {
                        val subCategories: MutableList<DBSubCategory?> =
                            ArrayList<DBSubCategory?>()
                        // Sub-categories are rebuilt with only key and both names; any other field
                        // is left at its default.
                        for (localDBSubCategory in cat.subCategories) {
                            val subCat = DBSubCategory()
                            subCat.key = localDBSubCategory.key
                            subCat.name_ar = localDBSubCategory.name_ar
                            subCat.name_en = localDBSubCategory.name_en
                            subCategories.add(subCat)
                        }
                        localDBCategory.subCategories.addAll(subCategories)
                    }
                    dbCategories.add(localDBCategory)
                }
            }
        }
        onFinishCategoryQuery.onFinish(dbCategories.toMutableList())
    }
}

/**
 * Deep-copies the current country's form: country_abb, type and, for every form type, its fields
 * and values. The callback gets null when the country or its form is missing or when the form's
 * type is null.
 */
fun getFormByUserCountryAsync(
    dbCountryDatabase: DBCountryDatabase,
    onFinishFormQuery: CountryHelper.OnFinishFormQuery
) {
    CoroutineScope(Dispatchers.IO).launch {
        var localDBFormTyp: DBFormType
        var localDBField: DBField
        val dbForm = DBForm()
        val query =
            SimpleSQLiteQuery("SELECT * FROM DBCountry WHERE key = ?", arrayOf(Utils.getCountryKey()))
        val dbCountry: DBCountry? = dbCountryDatabase.findDBCountry(query)
        if (dbCountry != null && dbCountry.form != null) {
            // dBForm is the stored form and dbForm the new copy; the names differ only in case.
            val dBForm = dbCountry.form
            dbForm.country_abb = dBForm.country_abb
            dbForm.type = dBForm.type
            dbForm.formTypes = ArrayList()
            for (dBFormType in dBForm.formTypes) {
                localDBFormTyp = DBFormType()
                localDBFormTyp.key = dBFormType.key
                localDBFormTyp.dbFields = ArrayList()
                for (dBField in dBFormType.dbFields) {
                    localDBField = DBField()
                    localDBField.key = dBField.key
                    localDBField.value = dBField.value
                    localDBFormTyp.dbFields.add(localDBField)
                }

                localDBFormTyp.dbValues = ArrayList()
                // Each value's three string lists are copied element by element into new lists, so
                // changing the result does not change the stored country.
                for (dbValue in dBFormType.dbValues) {
                    val localDBValue = DBValue()
                    localDBValue.key = dbValue.key
                    localDBValue.name_ar = ArrayList()
                    for (str in dbValue.name_ar) {
                        localDBValue.name_ar.add(str)
                    }
                    localDBValue.name_en = ArrayList()
                    for (str in dbValue.name_en) {
                        localDBValue.name_en.add(str)
                    }
                    localDBValue.name_index = ArrayList()
                    for (str in dbValue.name_index) {
                        localDBValue.name_index.add(str)
                    }

                    localDBFormTyp.dbValues.add(localDBValue)
                }

                dbForm.formTypes.add(localDBFormTyp)
            }
        }
        if (dbForm.type != null) {
            onFinishFormQuery.onFinash(dbForm)
        } else {
            onFinishFormQuery.onFinash(null)
        }
    }
}

/**
 * Extracts the education-level and work-experience option lists from the "jobs" form type of the
 * current country. The callback always receives a Jobs whose values are set, even when nothing was
 * found.
 */
fun getJobFormByUserCountryAsync(
    dbCountryDatabase: DBCountryDatabase,
    onFinishJobFormQuery: CountryHelper.OnFinishJobFormQuery) {
    CoroutineScope(Dispatchers.IO).launch {
        val localJob = Jobs()
        val localJobsValues = JobsValues()
        var localFormType: DBFormType
        var localDBValue: DBValue? = null
        val query =
            SimpleSQLiteQuery("SELECT * FROM DBCountry WHERE key = ?", arrayOf(Utils.getCountryKey()))
        val dbCountry: DBCountry? = dbCountryDatabase.findDBCountry(query)
        if (dbCountry != null) {
            // With no "jobs" form type, the callback runs here with empty values and return@launch
            // ends the coroutine, so the callback fires exactly once on every path.
            localFormType =
                dbCountry.form.formTypes.firstOrNull { it.key == "jobs" } ?: run {
                    localJob.values = localJobsValues
                    onFinishJobFormQuery.onFinash(localJob)
                    return@launch
                }

            // Takes the first value with this key; if it is absent,
            // educationalLevelFieldNameValues stays unset.
            localDBValue =
                localFormType.dbValues.firstOrNull { it.key == "educational_level_field_name_values" }

            if (localDBValue != null) {
                val educationalLevelFieldNameValues = FieldValues().apply {
                    name_index = ArrayList(localDBValue.name_index)
                    name_ar = ArrayList(localDBValue.name_ar)
                    name_en = ArrayList(localDBValue.name_en)
                }
                localJobsValues.educationalLevelFieldNameValues = educationalLevelFieldNameValues
            }

            // localDBValue is reused for the second lookup; a missing work-experience key likewise
            // leaves that property unset.
            localDBValue =
                localFormType.dbValues.firstOrNull { it.key == "work_experience_field_name_values" }

            if (localDBValue != null) {
                val workExperienceFieldNameValues = FieldValues().apply {
                    name_index = ArrayList(localDBValue.name_index)
                    name_ar = ArrayList(localDBValue.name_ar)
                    name_en = ArrayList(localDBValue.name_en)
                }
                localJobsValues.workExperienceFieldNameValues = workExperienceFieldNameValues
            }

        }

        localJob.values = localJobsValues
        onFinishJobFormQuery.onFinash(localJob)
    }
}

/**
 * Copies the current country's main categories and drops "offers" unless it is enabled for the
 * current city. The callback gets an empty list when the country or its list is missing.
 */
fun getMainCategoriesByUserCountryAsync(
    dbCountryDatabase: DBCountryDatabase,
    onFinishMainCategoryQuery: CountryHelper.OnFinishMainCategoryQuery
) {
    CoroutineScope(Dispatchers.IO).launch {
        val mains = arrayListOf<DBMainCategory>()
        val query =
            SimpleSQLiteQuery("SELECT * FROM DBCountry WHERE key = ?", arrayOf(Utils.getCountryKey()))
        val dbCountry: DBCountry? = dbCountryDatabase.findDBCountry(query)

        if (dbCountry != null) {
            val mainCategoryList = dbCountry.mainCategories

            if (mainCategoryList != null) {
                for (mainCategory in mainCategoryList) {
                    val dbMain = DBMainCategory()
                    val shortName = mainCategory.shortName
                    dbMain.shortName = shortName
                    dbMain.icon = mainCategory.icon
                    dbMain.nameAr = mainCategory.nameAr
                    dbMain.nameEn = mainCategory.nameEn
                    // categories is assigned straight from the stored object instead of being
                    // rebuilt like the other fields.
                    dbMain.categories = mainCategory.categories

                    // Check if shortName is "offers"
                    if (shortName.equals("offers", ignoreCase = true)) {
                        // "offers" is only shown when enabled for the current city
                        if (isOffersEnabledOnCurrentCity(dbCountryDatabase)) {
                            // isOffersEnabledOnCurrentCity runs its own country query each time an
                            // "offers" entry is met. That query compares shortName exactly with
                            // "offers", so an entry named "Offers" passes this case-insensitive
                            // test but finds no city list, and is therefore hidden.
                            mains.add(dbMain)
                        }
                    } else {
                        // Add all other main categories
                        mains.add(dbMain)
                    }
                }
            }
        }

        onFinishMainCategoryQuery.onFinish(mains)
    }
}

/**
 * Runs the query on the calling thread; within this file it is called only from
 * isOffersEnabledOnCurrentCity, inside the IO coroutine above.
 */
fun getOffersEnabledCities(dbCountryDatabase: DBCountryDatabase): List<String> {
    val enabledCities = ArrayList<String>()
    val query = SimpleSQLiteQuery("SELECT * FROM DBCountry WHERE key = ?", arrayOf(Utils.getCountryKey()))
    val dbCountry: DBCountry? = dbCountryDatabase.findDBCountry(query)

    if (dbCountry != null) {
        val mainCategory = dbCountry.mainCategories.firstOrNull { it.shortName == "offers" }
        // enabledCities holds a comma-separated string such as "dubai,abu-dhabi", giving ["dubai",
        // "abu-dhabi"]. Entries are not trimmed, so "dubai, abu-dhabi" yields " abu-dhabi", which
        // no city key will match.
        val citiesString = mainCategory?.enabledCities ?: ""

        if (citiesString.length > 0) {
            val splittedCities = TextUtils.split(citiesString, ",")
            for (city in splittedCities) {
                enabledCities.add(city)
            }
        }
    }
    return enabledCities
}

/**
 * The current city is lowercased and has its spaces turned into dashes before the exact match, so
 * "Abu Dhabi" matches the entry "abu-dhabi". Unlike the call-to-action lookup, there is no special
 * case for "all".
 */
fun isOffersEnabledOnCurrentCity(dbCountryDatabase: DBCountryDatabase): Boolean {
    val cities = getOffersEnabledCities(dbCountryDatabase)

    // If enabled cities are not defined, offers are not enabled
    if (cities.isEmpty()) {
        return false
    }

    val currentCityName = Utils.getCityKey().lowercase(Locale.getDefault())
    val dashedCurrentCityName = currentCityName.replace(' ', '-')

    return cities.contains(dashedCurrentCityName)
}

/**
 * Despite its name, subCategoryKey is matched against a category key under the main category, and
 * the result is that category's sub-categories. Each is copied with only key and names, and the
 * list is empty if any step finds nothing.
 */
fun getSubCategoryByMainCategoryKeyAndSubCategoryKeyAsync(
    dbCountryDatabase: DBCountryDatabase,
    mainCategoryKey: String,
    subCategoryKey: String,
    onFinishSubCategoryQuery: CountryHelper.OnFinishSubCategoryQuery
) {
    CoroutineScope(Dispatchers.IO).launch {
        var localSubCategory: DBSubCategory
        val subCategories = ArrayList<DBSubCategory>()

        val query =
            SimpleSQLiteQuery("SELECT * FROM DBCountry WHERE key = ?", arrayOf(Utils.getCountryKey()))
        val dbCountry: DBCountry? = dbCountryDatabase.findDBCountry(query)
        if (dbCountry != null) {
            var localDBMainCategory: DBMainCategory? = null
            // The break keeps the first main category with this shortName, unlike the category
            // lookup above, which keeps the last.
            for (cat in dbCountry.mainCategories) {
                if (cat.shortName == mainCategoryKey) {
                    localDBMainCategory = cat
                    break
                }
            }

            if (localDBMainCategory != null) {
                var localDBCategory: DBCategory? = null
                for (cat in localDBMainCategory.categories) {
                    if (cat.key == subCategoryKey) {
                        localDBCategory = cat
                        break
                    }
                }

                if (localDBCategory != null && localDBCategory.subCategories != null) {
                    for (cat in localDBCategory.subCategories) {
                        localSubCategory = DBSubCategory()
                        localSubCategory.key = cat.key
                        localSubCategory.name_ar = cat.name_ar
                        localSubCategory.name_en = cat.name_en
                        subCategories.add(localSubCategory)
                    }
                }
            }
        }

        onFinishSubCategoryQuery.onFinish(subCategories.toMutableList())
    }
}

/**
 * The country comes from the countryKey argument, not from Utils.getCountryKey(), so any country
 * in the database can be queried.
 */
fun getValueByCountryAndMainCategoryAndValueKeyAsync(
    dbCountryDatabase: DBCountryDatabase,
    countryKey: String,
    mainCategory: String,
    valueKey: String,
    onFinishJobFormValueQuery: CountryHelper.OnFinishJobFormValueQuery
) {
    CoroutineScope(Dispatchers.IO).launch {
        var localDBValue: DBValue? = null
        val dbValue = DBValue()
        val query =
            SimpleSQLiteQuery("SELECT * FROM DBCountry WHERE key = ?", arrayOf(countryKey))
        val dbCountry: DBCountry? = dbCountryDatabase.findDBCountry(query)
        if (dbCountry != null) {
            // If no form type has the key mainCategory, no value is found and the callback gets
            // null.
            val dbFormType = dbCountry.form.formTypes.firstOrNull { it.key == mainCategory }

            // lastOrNull means that when several values share valueKey, the last one is returned.
            localDBValue = dbFormType?.dbValues?.lastOrNull { it.key == valueKey }
        }

        if (localDBValue != null) {
            dbValue.key = localDBValue.key

            dbValue.name_ar = ArrayList()
            for (str in localDBValue.name_ar) {
                dbValue.name_ar.add(str)
            }

            dbValue.name_en = ArrayList()
            for (str in localDBValue.name_en) {
                dbValue.name_en.add(str)
            }

            dbValue.name_index = ArrayList()
            for (str in localDBValue.name_index ) {
                dbValue.name_index.add(str)
            }
        }

        // dbValue.key is set only when a value was found and copied, so it doubles as the found
        // flag for the callback.
        if (dbValue.key != null) {
            onFinishJobFormValueQuery.onFinash(dbValue)
        } else {
            onFinishJobFormValueQuery.onFinash(null)
        }
    }
}
