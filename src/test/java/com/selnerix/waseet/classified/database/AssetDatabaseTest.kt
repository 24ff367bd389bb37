/*
 * Tests the database actions against the shipped asset database under Robolectric: country phone
 * details in English and Arabic, favourites with notes, reported ads, search history, and the
 * advanced-search form for cars. Each test builds its own action object on the application context
 * and reads back what the asset data or its own earlier calls put there. forgetDataStore runs
 * before every test, so each test starts without relying on what an earlier one stored.
 */
package com.selnerix.waseet.classified.database

import com.selnerix.waseet.classified.database.dbAction.AdDetailDbAction
import com.selnerix.waseet.classified.database.dbAction.AdFavoriteDbAction
import com.selnerix.waseet.classified.database.dbAction.AdvSearchDbAction
import com.selnerix.waseet.classified.database.dbAction.LocationDbAction
import com.selnerix.waseet.classified.database.dbModel.AdvSearchHistory
import com.selnerix.waseet.classified.enumeration.DataBaseName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import host.forgetDataStore
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The shipped asset database, copied into the app's data directory on first open. */
@RunWith(RobolectricTestRunner::class)
class AssetDatabaseTest {

    /**
     * A getter, so each use asks Robolectric for the current application instead of holding one
     * from when the class was built.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshDataStore() = forgetDataStore()

    @Test
    fun phoneCodesAndCountriesComeFromTheAssets() {
        val location = LocationDbAction(context)
        val codes = location.getAllCountryPhoneDetails(DataBaseName.ENGLISH_DATABASE)
        // The ten ISO codes come back in the asset's row order, and each assertion below relies on
        // that order: index 1 is KW and index 2 is AE.
        assertEquals(listOf("JO", "KW", "AE", "EG", "LB", "SA", "BH", "QA", "OM", "PS"), codes.map { it.countryISO })
        // The phone code is a string with its plus sign here, unlike the JSON variant checked at
        // the end.
        assertEquals("+971", codes[2].countryCode)
        // The Arabic database keeps the same order, so index 1 is still Kuwait, now named in
        // Arabic.
        assertEquals("الكويت", location.getAllCountryPhoneDetails(DataBaseName.ARABIC_DATABASE)[1].countryName)

        // The lookup is given lowercase "kw" and must still find the row listed above as "KW".
        val kuwait = location.getCountryWithCountryISO("kw", DataBaseName.ENGLISH_DATABASE)
        assertEquals("Kuwait", kuwait.countryName)
        // An unknown ISO code gives null rather than throwing.
        assertNull(location.getCountryWithCountryISO("xx", DataBaseName.ENGLISH_DATABASE))

        val json = location.allCountryPhoneDetailsJson
        // The JSON list holds the code as a number without the plus: "+971" becomes 971.
        assertEquals(971, json.first { it.countryISO == "AE" }.countryCode)
    }

    @Test
    fun favouriteKeepsItsNoteUntilDeleted() {
        val favorites = AdFavoriteDbAction(context)
        // A first insert returns a positive row id.
        assertTrue(favorites.addFavorite("kw", "KW-1004") > 0)
        // The same serial under another country returns -1, so the serial alone decides whether a
        // favourite already exists.
        assertEquals(-1L, favorites.addFavorite("ae", "KW-1004"))
        favorites.updateNote("KW-1004", "call after five")

        assertEquals("call after five", favorites.getFavorite("KW-1004").note)
        // Favourites for a country come back as a map keyed by serial number.
        assertEquals(setOf("KW-1004"), favorites.getFavoritesForCountry("kw").keys)
        assertTrue(favorites.getFavoritesForCountry("ae").isEmpty())
        // Delete returns how many rows it removed: one here.
        assertEquals(1, favorites.deleteFavorite("KW-1004"))
        assertFalse(favorites.checkSerialNumberExist("KW-1004"))
    }

    @Test
    fun reportedAdIsRememberedPerUser() {
        val reports = AdDetailDbAction(context)
        reports.reportAdWithUserId("7", "AE-1001")
        assertTrue(reports.checkIfUserIdReportAdWithSerialId("7", "AE-1001"))
        // A null user id never counts as having reported an ad, even one that has been reported.
        assertFalse(reports.checkIfUserIdReportAdWithSerialId(null, "AE-1001"))
    }

    @Test
    fun searchHistoryIsStoredOnceAndNamedByItsSection() {
        val search = AdvSearchDbAction(context)
        val bmw = AdvSearchHistory().apply { searchTerm = "bmw"; sectionKey = "cars" }
        assertTrue(search.saveHistory(bmw) > 0)
        // Saving the same term and section a second time is refused with -1.
        assertEquals(-1L, search.saveHistory(bmw))
        search.saveHistory(AdvSearchHistory().apply { searchTerm = "sofa"; sectionKey = "classifieds" })

        val history = search.getSearchHistory(DataBaseName.ENGLISH_DATABASE)
        // Newest first: "sofa" was saved after "bmw", so it is listed first.
        assertEquals(listOf("sofa", "bmw"), history.map { it.searchTerm })
        // The stored section key "cars" is shown through its English label "Cars".
        assertEquals("Cars", history[1].sectionDisplay)
    }

    @Test
    fun carFormHasItsSectionsInOrderWithTheirFields() {
        val sections = AdvSearchDbAction(context).getCategorySectionsForMainCategoryID(1, DataBaseName.ENGLISH_DATABASE)
        assertEquals(
            listOf("adv_search_keywords_value", "adv_search_category", "adv_search_location", "adv_search_price",
                "adv_search_car_details", "adv_search_options"),
            sections.map { it.categorySectionKey })
        // Section 1 is the category section; its three fields name their data sources in order and
        // carry the parent ids 0, 2 and 3.
        val category = sections[1].fieldsProperties
        assertEquals(listOf("main_category", "category", "subcategory"), category.map { it.fieldDataSource })
        assertEquals(listOf(0, 2, 3), category.map { it.parentID })
        // Section 4 is the car details section; its second field is a range dropdown whose hint is
        // "From-To".
        assertEquals("dropdownrange", sections[4].fieldsProperties[1].uiComponentName)
        assertEquals("From-To", sections[4].fieldsProperties[1].fieldHintValue)
        val arabic = AdvSearchDbAction(context).getCategorySectionsForMainCategoryID(1, DataBaseName.ARABIC_DATABASE)
        // Section 2 is the location section, labelled in Arabic from the Arabic database.
        assertEquals("الموقع", arabic[2].categorySectionLabel)
        val distances = AdvSearchDbAction(context).getAdvSelections("form_car_distance", DataBaseName.ENGLISH_DATABASE)
        assertEquals("10000-50000", distances[1].name)
        // A main category with no sections gives null, not an empty list.
        assertNull(AdvSearchDbAction(context).getCategorySectionsForMainCategoryID(99, DataBaseName.ENGLISH_DATABASE))
    }
}
