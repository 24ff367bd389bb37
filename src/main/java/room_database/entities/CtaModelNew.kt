/*
 * Holds one call-to-action record that Room stores by id and that Gson and Firebase fill from
 * snake-case keys, with Arabic and English variants of the title, CTA text and URL. Getters that
 * are excluded from Firebase choose the Arabic or English value, or the fallback drawable, from
 * the current language at read time. createDefaultCta builds a placeholder with the reserved id
 * -1, and isDefaultCta recognises it.
 */
package room_database.entities

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.selnerix.waseet.Init
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.utilities.Utils
import com.google.firebase.database.Exclude
import com.google.firebase.database.PropertyName
import com.google.gson.annotations.SerializedName

@Entity
@Keep
class CtaModelNew {

    @SerializedName(CtaModelNew.TITLE_AR)
    @get:PropertyName(CtaModelNew.TITLE_AR)
    @set:PropertyName(CtaModelNew.TITLE_AR)
    var titleAr: String? = null

    @SerializedName(CtaModelNew.TITLE_EN)
    @get:PropertyName(CtaModelNew.TITLE_EN)
    @set:PropertyName(CtaModelNew.TITLE_EN)
    var titleEn: String? = null

    @SerializedName(CtaModelNew.CTA_AR)
    @get:PropertyName(CtaModelNew.CTA_AR)
    @set:PropertyName(CtaModelNew.CTA_AR)
    var ctaAr: String? = null

    @SerializedName(CtaModelNew.CTA_EN)
    @get:PropertyName(CtaModelNew.CTA_EN)
    @set:PropertyName(CtaModelNew.CTA_EN)
    var ctaEn: String? = null

    @SerializedName(CtaModelNew.URL_AR)
    @get:PropertyName(CtaModelNew.URL_AR)
    @set:PropertyName(CtaModelNew.URL_AR)
    var urlAr: String? = null

    @SerializedName(CtaModelNew.URL_EN)
    @get:PropertyName(CtaModelNew.URL_EN)
    @set:PropertyName(CtaModelNew.URL_EN)
    var urlEn: String? = null

    /**
     * lateinit means reading id before it is assigned throws. Any instance built by hand must set
     * it, as createDefaultCta does.
     */
    @PrimaryKey
    lateinit var id: String
    /**
     * The fields from here on have no annotations, so they map under their Kotlin names, which
     * match companion constants such as IMAGE, and ORDER for cta_order.
     */
    var image: String? = null
    var enabled: Int? = 0
    var cityId: String? = null
    var city: String? = null
    var countryId: String? = null
    var created: Long? = 0L
    var changed: Long? = 0L
    var cta_order: String? = null

    @get: Exclude
    val defaultImage: Int
        get() = if (Utils.isArabicLanguage(Init.mContext)) R.drawable.cta_fall_back_image else R.drawable.cta_fall_back_image_eng

    /**
     * Reads the url pair, while link below reads the cta pair. Both use the same language test.
     */
    @Exclude
    fun getUrl(): String? {
        return if (Utils.isArabicLanguage(Init.mContext)) {
            urlAr
        } else urlEn

    }

    @get: Exclude
    val isDefaultCta: Boolean
        get() = this.id == DEFAULT_ID


    @get: Exclude
    val title: String?
        get() = if (Utils.isArabicLanguage(Init.mContext)) {
            this.titleAr
        } else this.titleEn

    @get: Exclude
    val link: String?
        get() = if (Utils.isArabicLanguage(Init.mContext)) {
            this.ctaAr
        } else this.ctaEn

    companion object {
        /**
         * Reserved id of the placeholder built by createDefaultCta and checked by isDefaultCta.
         */
        const val DEFAULT_ID = "-1"
        const val CHANGED = "changed"
        const val CREATED = "created"
        const val ENABLED = "enabled"
        const val COUNTRY_ID = "countryId"
        const val CTA_AR = "cta_ar"
        const val CTA_EN = "cta_en"
        const val URL_AR = "url_ar"
        const val URL_EN = "url_en"
        const val TITLE_AR = "title_ar"
        const val TITLE_EN = "title_en"
        const val ORDER = "cta_order"
        const val IMAGE = "image"
        const val ID = "id"
        const val CITY_ID = "cityId"
        const val CITY = "city"



        fun createDefaultCta(): CtaModelNew {
            val cmn = CtaModelNew()
            cmn.id = DEFAULT_ID
            return cmn
        }
    }
}
