/*
 * Checks two Utils lookups that turn a stored value into a list position: getIndex matches a
 * model's name exactly, case included, and getSelectedCity matches a city key ignoring case and
 * surrounding spaces. A value with no match gives position 0.
 */
package com.selnerix.waseet.classified.utilities

import com.selnerix.waseet.classified.database.dbModel.GenericFormSelectionModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import room_database.entities.DBCity

/** The spinner positions the search drawer and the ad forms preselect. */
@RunWith(RobolectricTestRunner::class)
class SelectionIndexTest {

    @Test
    fun optionIsFoundByItsNameElseTheFirst() {
        val options = listOf(null, "sedan", "suv").map { n -> GenericFormSelectionModel().apply { name = n } }
        assertEquals(2, Utils.getIndex(options, "suv"))
        // "SUV" differs from "suv" only in case, and the lookup gives 0, the fallback.
        assertEquals(0, Utils.getIndex(options, "SUV"))
        assertEquals(0, Utils.getIndex(options, null))
    }

    @Test
    fun cityIsFoundByItsTrimmedKeyInAnyCaseElseTheFirst() {
        // The key "amman " has a trailing space; "Amman" still matches position 1 once trimmed and
        // compared without case.
        val cities = listOf("", "amman ", "irbid").map { k -> DBCity().apply { key = k } }
        assertEquals(1, Utils.getSelectedCity("Amman", cities))
        // No key matches "zarqa", so the first position comes back.
        assertEquals(0, Utils.getSelectedCity("zarqa", cities))
    }
}
