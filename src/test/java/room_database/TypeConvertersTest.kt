/*
 * Checks StringListTypeConverter in both directions: a two-item list survives the trip to a stored
 * string and back, an empty list is stored as null, and null reads back as null.
 */
package room_database

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import room_database.type_converters.StringListTypeConverter

class TypeConvertersTest {
    @Test
    fun stringListRoundTripsAndEmptyIsStoredAsNull() {
        val stored = StringListTypeConverter.listToString(listOf("a", "b"))
        assertEquals(listOf("a", "b"), StringListTypeConverter.stringToList(stored))
        assertNull(StringListTypeConverter.listToString(emptyList()))
        assertNull(StringListTypeConverter.stringToList(null))
    }
}
