/*
 * Evaluates filter groups, written as JSON strings, against attribute JSON and requires the
 * expected boolean from two input forms: a kotlinx JsonObject and a Gson-parsed Map of the same
 * text. Before each test a logger is installed that appends the exception of each ERROR-level log
 * to a shared list. check reads that list afterwards, and the logger is removed after each test. f
 * builds one filter and cond wraps filters into a group, and groups can nest. The cases cover
 * and/or, negation, case sensitivity, ranges, relative dates, arrays and malformed input.
 */
package com.moengage.condition.evaluator

import com.google.gson.Gson
import kotlin.time.Duration.Companion.days
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/**
 * Each condition is checked in both forms: as a JsonObject and as a Map (parsed from the same JSON).
 */
class ConditionEvaluatorTest {

    private val evaluator = ConditionEvaluator()
    /**
     * Filled only by the logger installed in collectErrors. A null is added when an error is
     * logged without an exception, so the size counts error logs and not exceptions.
     */
    private val errors = mutableListOf<Throwable?>()

    @Before
    fun collectErrors() {
        // The key "test" lets removeLogger unregister this same logger. Only ERROR entries are
        // kept, so warnings and debug output never make check fail.
        LoggerHandler.setLogger("test", object : Logger {
            override fun log(logLevel: LogLevel, exception: Throwable?, message: () -> String) {
                if (logLevel == LogLevel.ERROR) errors.add(exception)
            }
        })
    }

    @After
    fun removeLogger() {
        // Unregisters the logger so it does not outlive this test instance and its list.
        LoggerHandler.removeLogger("test")
    }
    /**
     * The default attributes: city "Amman" in mixed case, price 150 and used true.
     */
    private val attrs = """{"city":"Amman","price":150,"used":true}"""

    /**
     * value and value1 are pasted in raw, so callers pass JSON literals: a quoted string such as
     * "\"amman\"", a bare number, or the default null. A null caseSensitive prints as JSON null,
     * while valueType and arrayFilterType are quoted only when present. For example,
     * f("price","double","greaterThan","100") yields "value":100,"value1":null,"negate":false.
     */
    private fun f(
        name: String, dataType: String, operator: String, value: String = "null", value1: String = "null",
        negate: Boolean = false, caseSensitive: Boolean? = null, valueType: String? = null, arrayFilterType: String? = null
    ) = """{"name":"$name","data_type":"$dataType","operator":"$operator","value":$value,"value1":$value1,""" +
        """"negate":$negate,"case_sensitive":$caseSensitive,"value_type":${valueType?.let { "\"$it\"" }},""" +
        """"array_filter_type":${arrayFilterType?.let { "\"$it\"" }}}"""

    /**
     * A group string can itself be passed as a filter, which is how the nested case puts an "or"
     * group inside an "and".
     */
    private fun cond(operator: String, vararg filters: String) =
        """{"filter_operator":"$operator","filters":[${filters.joinToString(",")}]}"""

    /**
     * Gson's Map::class.java gives a raw Map, hence the unchecked cast. Gson reads untyped JSON
     * numbers as Double, so the Map form sees price as 150.0.
     */
    @Suppress("UNCHECKED_CAST")
    private fun check(expected: Boolean, condition: String, attributes: String = attrs, expectErrors: Boolean = false) {
        val asJson = evaluator.evaluate(
            Json.parseToJsonElement(condition).jsonObject, Json.parseToJsonElement(attributes).jsonObject
        )
        val gson = Gson()
        val asMap = evaluator.evaluate(
            gson.fromJson(condition, Map::class.java) as Map<String, Any>,
            gson.fromJson(attributes, Map::class.java) as Map<String, Any>
        )
        // Each message names the form, so a failure shows which of the two evaluation paths
        // disagreed.
        assertEquals("JsonObject form of $condition", expected, asJson)
        assertEquals("Map form of $condition", expected, asMap)
        // When expectErrors is true, the logged errors are left in place for the test to count.
        if (!expectErrors) assertTrue("no error logged for $condition", errors.isEmpty())
    }

    @Test
    fun andOrNegateAndNestedGroups() {
        // "amman" matches the attribute "Amman" only because caseSensitive is false.
        val cityIs = f("city", "string", "is", "\"amman\"", caseSensitive = false)
        val priceGreater = f("price", "double", "greaterThan", "100")
        val priceLess = f("price", "double", "lessThan", "100")
        // The price is 150, so greaterThan 100 is true and lessThan 100 is false; with "and", the
        // second case fails on the price.
        check(true, cond("and", cityIs, priceGreater))
        check(false, cond("and", cityIs, priceLess))
        check(true, cond("or", priceLess, cityIs))
        // The used filter is true but negated to false, and priceLess is false, so "or" gives
        // false.
        check(false, cond("or", priceLess, f("used", "bool", "is", "true", negate = true)))
        // used is true, so "is false" evaluates to false, and negate turns it into true.
        check(true, cond("and", f("used", "bool", "is", "false", negate = true)))
        // The outer "and" of true (city) and the inner "or" (false or true) gives true.
        check(true, cond("and", cityIs, cond("or", priceLess, priceGreater)))
    }

    @Test
    fun caseSensitivityAndBetween() {
        // Case-sensitive "amman" differs from "Amman".
        check(false, cond("and", f("city", "string", "is", "\"amman\"", caseSensitive = true)))
        // "AM" is a prefix of "Amman" once case is ignored.
        check(true, cond("and", f("city", "string", "startsWith", "\"AM\"", caseSensitive = false)))
        // 150 lies inside 100..200, and it is outside 10..20 in the next case.
        check(true, cond("and", f("price", "double", "between", "100", "200")))
        check(false, cond("and", f("price", "double", "between", "10", "20")))
        // With the absolute value type, both bounds are ISO-8601 instants, and the attribute's
        // timestamp falls between them.
        check(
            true,
            cond("and", f("seen", "datetime", "between", "\"2024-05-01T00:00:00Z\"", "\"2024-05-31T00:00:00Z\"", valueType = "absolute")),
            """{"seen":"2024-05-10T12:00:00Z"}"""
        )
    }

    @Test
    fun inTheLastDays() {
        // The day count is given as a JSON string "7", and relative_past measures back from the
        // current time.
        val inLastWeek = cond("and", f("seen", "datetime", "inTheLast", "\"7\"", valueType = "relative_past"))
        // Subtracting a Duration from Clock.System.now() prints an ISO-8601 instant, so 2 days ago
        // lies inside the 7-day window and 10 days ago lies outside it.
        check(true, inLastWeek, """{"seen":"${Clock.System.now() - 2.days}"}""")
        check(false, inLastWeek, """{"seen":"${Clock.System.now() - 10.days}"}""")
    }

    @Test
    fun arraysMatchAnyOrAllElements() {
        // tags holds strings, sizes holds numbers and items holds objects, one for each kind of
        // array filter below.
        val lists = """{"tags":["Car","Sale"],"sizes":[1,5],"items":[{"id":1},{"id":2}]}"""
        // For any_of, "Sale" matches "sale" with case ignored. all_of fails because "Car" does not
        // match.
        check(true, cond("and", f("tags", "array_string", "is", "\"sale\"", caseSensitive = false, arrayFilterType = "any_of")), lists)
        check(false, cond("and", f("tags", "array_string", "is", "\"sale\"", caseSensitive = false, arrayFilterType = "all_of")), lists)
        // sizes is [1,5]: 5 > 4 satisfies any_of, but 1 makes all_of false.
        check(true, cond("and", f("sizes", "array_double", "greaterThan", "4", arrayFilterType = "any_of")), lists)
        check(false, cond("and", f("sizes", "array_double", "greaterThan", "4", arrayFilterType = "all_of")), lists)
        // a typed group matches when any object of the named attribute satisfies its filters
        val itemIs = { id: Int -> """{"filter_operator":"and","data_type":"array","name":"items","filters":[${f("id", "double", "is", "$id")}]}""" }
        // Only an object with id 2 exists, so id 3 finds no matching element.
        check(true, cond("and", itemIs(2)), lists)
        check(false, cond("and", itemIs(3)), lists)
    }

    @Test
    fun unknownOperatorOrMalformedFilterIsLoggedAndFails() {
        // An unknown operator makes the group false and must be logged.
        check(false, cond("or", f("city", "string", "resembles", "\"amman\"", caseSensitive = false)), expectErrors = true)
        // This filter has no data_type or negate fields.
        check(false, """{"filter_operator":"and","filters":[{"name":"city","operator":"is","value":"Amman"}]}""", expectErrors = true)
        // Each check evaluates twice, once as JsonObject and once as Map, so these four errors
        // come from four evaluations in all.
        assertEquals(4, errors.size)
        // Every logged error must carry an exception.
        assertTrue(errors.all { it != null })
    }
}
