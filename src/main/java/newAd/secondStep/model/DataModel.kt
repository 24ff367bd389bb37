/*
 * Describes, for Gson, the JSON that defines ad-form fields. The top-level object has four
 * category keys, and each category holds four lists of field entries under the keys Info, Contact,
 * Location and others. Gson matches each JSON key to a property through @SerializedName, so Kotlin
 * names such as info may differ from the JSON spelling. @Keep stops code shrinking from renaming
 * or removing the classes and fields that Gson reads by reflection. The entry types share most
 * fields but differ in the type of uiDisplayName.
 */
package newAd.secondStep.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Root of the parsed document; each category property matches one top-level JSON key, so the JSON
 * must spell the real estate key as realstate.
 */
@Keep
data class DataModel(
    @SerializedName("cars")
    val cars: Cars,
    @SerializedName("jobs")
    val jobs: Jobs,
    @SerializedName("realstate")
    val realstate: Realstate,
    @SerializedName("classified")
    val classified: Classified
) {
    /**
     * Cars, Classified, Jobs and Realstate have identical fields but are separate types, so code
     * for one category cannot take another without its own overload or mapping.
     */
    @Keep
    data class Cars(
        @SerializedName("Info")
        val info: List<Info>,
        @SerializedName("Contact")
        val contact: List<Contact>,
        @SerializedName("Location")
        val location: List<Location>,
        @SerializedName("others")
        val others: List<Others>
    )

    @Keep
    data class Classified(
        @SerializedName("Info")
        val info: List<Info>,
        @SerializedName("Contact")
        val contact: List<Contact>,
        @SerializedName("Location")
        val location: List<Location>,
        @SerializedName("others")
        val others: List<Others>
    )

    @Keep
    data class Jobs(
        @SerializedName("Info")
        val info: List<Info>,
        @SerializedName("Contact")
        val contact: List<Contact>,
        @SerializedName("Location")
        val location: List<Location>,
        @SerializedName("others")
        val others: List<Others>
    )

    @Keep
    data class Realstate(
        @SerializedName("Info")
        val info: List<Info>,
        @SerializedName("Contact")
        val contact: List<Contact>,
        @SerializedName("Location")
        val location: List<Location>,
        @SerializedName("others")
        val others: List<Others>
    )

    /**
     * Unlike the other entry types, Contact carries textType, and its uiInputType defaults to 0
     * when a Contact is built in Kotlin without that argument.
     */
    @Keep
    data class Contact(
        @SerializedName("fieldType")
        val fieldType: Int,
        @SerializedName("order")
        val order: Int,
        @SerializedName("dataSource")
        val dataSource: String,
        @SerializedName("uiDefaultValue")
        val uiDefaultValue: Int,
        @SerializedName("uiDisplayName")
        val uiDisplayName: Int,
        @SerializedName("uiPlaceHolder")
        val uiPlaceHolder: String,
        @SerializedName("textType")
        val textType: String,
        @SerializedName("uiInputType")
        val uiInputType: Int = 0,
        @SerializedName("submitKey")
        val submitKey: String,
        @SerializedName("regexValidation")
        val regexValidation: String
    )

    /**
     * uiDisplayName and uiDefaultValue are Int here, so Gson fails with a syntax error if the JSON
     * gives a non-numeric string for either.
     */
    @Keep
    data class Info(
        @SerializedName("fieldType")
        val fieldType: Int,
        @SerializedName("order")
        val order: Int,
        @SerializedName("dataSource")
        val dataSource: String,
        @SerializedName("uiDefaultValue")
        val uiDefaultValue: Int,
        @SerializedName("uiDisplayName")
        val uiDisplayName: Int,
        @SerializedName("uiPlaceHolder")
        val uiPlaceHolder: String,
        @SerializedName("uiInputType")
        val uiInputType: Int,
        @SerializedName("submitKey")
        val submitKey: String,
        @SerializedName("regexValidation")
        val regexValidation: String
    )

    /**
     * Location and Others declare uiDisplayName as a String, so a non-numeric display name that
     * parses here would fail in Info or Contact.
     */
    @Keep
    data class Location(
        @SerializedName("fieldType")
        val fieldType: Int,
        @SerializedName("order")
        val order: Int,
        @SerializedName("dataSource")
        val dataSource: String,
        @SerializedName("uiDefaultValue")
        val uiDefaultValue: Int,
        @SerializedName("uiDisplayName")
        val uiDisplayName: String,
        @SerializedName("uiPlaceHolder")
        val uiPlaceHolder: String,
        @SerializedName("uiInputType")
        val uiInputType: Int,
        @SerializedName("submitKey")
        val submitKey: String,
        @SerializedName("regexValidation")
        val regexValidation: String
    )

    /**
     * Holds the entries under the JSON key others, the only section key spelled in lower case.
     */
    @Keep
    data class Others(
        @SerializedName("fieldType")
        val fieldType: Int,
        @SerializedName("order")
        val order: Int,
        @SerializedName("dataSource")
        val dataSource: String,
        @SerializedName("uiDefaultValue")
        val uiDefaultValue: Int,
        @SerializedName("uiDisplayName")
        val uiDisplayName: String,
        @SerializedName("uiPlaceHolder")
        val uiPlaceHolder: String,
        @SerializedName("uiInputType")
        val uiInputType: Int,
        @SerializedName("submitKey")
        val submitKey: String,
        @SerializedName("regexValidation")
        val regexValidation: String
    )
}
