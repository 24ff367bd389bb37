/*
 * Describes one category as a single class that Room stores, Gson parses and the Firebase Realtime
 * Database maps. Most mapped properties carry the same key constant for both Gson and Firebase,
 * while Room uses the Kotlin property names. The nested parent and subcategory objects are kept
 * out of Room. Before a row is saved, setupPrimaryKey should run so that idAndCountryKey is built
 * from id and countryId. Language-dependent getters choose the Arabic or the default text each
 * time they are read.
 */
package room_database.entities

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.TypeConverters
import com.selnerix.waseet.Init
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.utilities.Utils
import com.google.firebase.database.Exclude
import com.google.firebase.database.PropertyName
import com.google.gson.annotations.SerializedName
import main.LayoutType
import room_database.type_converters.StringListTypeConverter
import tellh.com.recyclertreeview_lib.LayoutItemType

/**
 * Rows are keyed by idAndCountryKey together with id, so the same id can be stored once per
 * country. If setupPrimaryKey has not run, idAndCountryKey stays empty and only id tells rows
 * apart.
 */
@Entity(primaryKeys = ["idAndCountryKey", CategoryModelNew.ID])
@Keep
class CategoryModelNew : LayoutItemType {

    @get:PropertyName(CategoryModelNew.TITLE)
    @set:PropertyName(CategoryModelNew.TITLE)
    @SerializedName(CategoryModelNew.TITLE)
    var title: String? = null

    @get:PropertyName(CategoryModelNew.TITLE_AR)
    @set:PropertyName(CategoryModelNew.TITLE_AR)
    @SerializedName(CategoryModelNew.TITLE_AR)
    var titleAr: String? = null
    /**
     * Has no key constant, so Gson and Firebase read and write it under its Kotlin name.
     */
    var idAndCountryKey: String = ""

    @get:PropertyName(CategoryModelNew.DESCRIPTION)
    @set:PropertyName(CategoryModelNew.DESCRIPTION)
    @SerializedName(CategoryModelNew.DESCRIPTION)
    var description: String? = null

    @get:PropertyName(CategoryModelNew.DESCRIPTION_AR)
    @set:PropertyName(CategoryModelNew.DESCRIPTION_AR)
    @SerializedName(CategoryModelNew.DESCRIPTION_AR)
    var descriptionAr: String? = null

    @get:PropertyName(CategoryModelNew.FORM_TYPE)
    @set:PropertyName(CategoryModelNew.FORM_TYPE)
    @SerializedName(CategoryModelNew.FORM_TYPE)
    var formType: String? = null

    @get:PropertyName(CategoryModelNew.LAYOUT)
    @set:PropertyName(CategoryModelNew.LAYOUT)
    @SerializedName(CategoryModelNew.LAYOUT)
    var layout: String? = null

    @SerializedName(CategoryModelNew.ORDER)
    var order: Int? = null

    @get:PropertyName(CategoryModelNew.PARENT_ID)
    @set:PropertyName(CategoryModelNew.PARENT_ID)
    @SerializedName(CategoryModelNew.PARENT_ID)
    var parentId: String? = null


    /**
     * Room stores this list through StringListTypeConverter. The field-level Exclude keeps it out
     * of Firebase mapping.
     */
    @field:Exclude
    @TypeConverters(StringListTypeConverter::class)
    var subCategoriesIds: List<String>? = null

    @SerializedName(CategoryModelNew.PERIOD)
    @get:PropertyName(CategoryModelNew.PERIOD)
    @set:PropertyName(CategoryModelNew.PERIOD)
    var period: String? = null

    @SerializedName(CategoryModelNew.COUNTRY_ID)
    var countryId: String? = null

    @get:PropertyName(CategoryModelNew.PRICE)
    @set:PropertyName(CategoryModelNew.PRICE)
    @SerializedName(CategoryModelNew.PRICE)
    var price: String? = null

    @SerializedName(CategoryModelNew.TAXONOMY_NAME)
    @get:PropertyName(CategoryModelNew.TAXONOMY_NAME)
    @set:PropertyName(CategoryModelNew.TAXONOMY_NAME)
    var taxonomyName: String? = null

    @SerializedName(CategoryModelNew.TAXONOMY_IMAGE)
    @get:PropertyName(CategoryModelNew.TAXONOMY_IMAGE)
    @set:PropertyName(CategoryModelNew.TAXONOMY_IMAGE)
    var taxonomyImage: String? = null

    @get:PropertyName(CategoryModelNew.DISABLED)
    @set:PropertyName(CategoryModelNew.DISABLED)
    @SerializedName(CategoryModelNew.DISABLED)
    var desabled: String? = null


    @get:PropertyName(CategoryModelNew.DEEP_LINK)
    @set:PropertyName(CategoryModelNew.DEEP_LINK)
    @SerializedName(CategoryModelNew.DEEP_LINK)
    var deepLink: String? = null


    /**
     * Gson fills this from the parentCategory key. Room ignores it, so a row loaded from the
     * database has no parent object until one is set in memory.
     */
    @SerializedName(CategoryModelNew.PARENT)
    @field:Exclude
    @Ignore
    var parentCategory: CategoryModelNew? = null


    /**
     * Gson reads the rows key into this list, while Firebase reads the same key into
     * subcategoriesMap below. Room stores neither of them.
     */
    @SerializedName(CategoryModelNew.SUBCATEGORY)
    @field:Exclude
    @Ignore
    var subcategories: ArrayList<CategoryModelNew>? = null

    @SerializedName(CategoryModelNew.TAX_ORDER)
    var taxonomy_order: String? = null

    // dont delete this used in firebase only
    @get:PropertyName(CategoryModelNew.SUBCATEGORY)
    @set:PropertyName(CategoryModelNew.SUBCATEGORY)
    @Ignore
    var subcategoriesMap: HashMap<String, CategoryModelNew>? = null // it is used for firebase
    @SerializedName(CategoryModelNew.ID)
    var id: String  = ""


    //Room
    @Exclude
    fun setupPrimaryKey() {
        // Example: id 12 and countryId jo give 12_jo, while a null countryId gives 12_null.
        this.idAndCountryKey = getPrimaryKey(id, countryId)
    }

    @get:Exclude
    val parent: CategoryModelNew?
        get() = this.parentCategory

    /**
     * Every category item in the tree view uses the item_category layout.
     */
    @Exclude
    override fun getLayoutId(): Int = R.layout.item_category

    @get:Exclude
    val layoutType: LayoutType
        get() = LayoutType.getName(layout)


    /**
     * When Arabic is active, titleAr is returned even if it is null; title is not used as a
     * fallback.
     */
    @get:Exclude
    val titleForLang: String?
        get() {
            if (Utils.isArabicLanguage(Init.mContext)) {
                return titleAr
            }
            return title
        }

    /**
     * Key constants shared by the Gson and Firebase annotations above. Changing one changes the
     * remote field name that is read and written.
     */
    companion object {

        const val TITLE = "title"
        const val ID = "id"
        const val TITLE_AR = "title_ar"
        const val DESCRIPTION = "description"
        const val DESCRIPTION_AR = "description_ar"
        const val FORM_TYPE = "form_type"
        const val LAYOUT = "layout"
        const val COUNTRY_ID = "countryId"
        const val ORDER = "order"
        const val PARENT_ID = "parent_id"
        const val PERIOD = "period"
        const val PRICE = "price"
        const val TAXONOMY_NAME = "taxonomy_name"
        const val TAXONOMY_IMAGE = "taxonomy_image"
        const val DISABLED = "disabled"
        const val PARENT = "parentCategory"
        const val SUBCATEGORY = "rows"
        const val TAX_ORDER = "tax_order"
        const val DEEP_LINK = "deep_linking"


        /**
         * Kotlin string concatenation turns a null argument into the text null, so the result is
         * never null. For example, getPrimaryKey(null, null) returns null_null.
         */
        fun getPrimaryKey(id: String?, countryKey: String?): String {
            return id + "_" + countryKey

        }
    }

}
