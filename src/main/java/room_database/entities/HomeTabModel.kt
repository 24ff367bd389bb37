/*
 * Describes one tab that Room keys by id and that Gson and Firebase fill from the snake-case keys,
 * which are also listed in the companion. Flag values arrive as strings and are read through
 * getters excluded from Firebase. title is chosen by language, while isCommercialAds and isHome
 * compare trimmed text.
 */
package room_database.entities

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.selnerix.waseet.Init
import com.selnerix.waseet.classified.utilities.Utils
import com.google.firebase.database.Exclude
import com.google.firebase.database.PropertyName
import com.google.gson.annotations.SerializedName

@Entity
@Keep
class HomeTabModel {

    @PrimaryKey
    lateinit var id: String

    @SerializedName("tab_action")
    @get:PropertyName("tab_action")
    @set:PropertyName("tab_action")
    var tabAction: String? = null

    @get:PropertyName("is_homepage")
    @set:PropertyName("is_homepage")
    @SerializedName("is_homepage")
    var mIsHome: String? = null

    @get:PropertyName("tab_name")
    @set:PropertyName("tab_name")
    @SerializedName("tab_name")
    var arName: String? = null
        /**
         * An explicit default getter that adds no behaviour.
         */
        get

    @get:PropertyName("en_tab_name")
    @set:PropertyName("en_tab_name")
    @SerializedName("en_tab_name")
    var enName: String? = null
        get

    @get:PropertyName("tab_order")
    @set:PropertyName("tab_order")
    @SerializedName("tab_order")
    var order: String? = null


    @get:Exclude
    val title: String?
        get() {
            if (Utils.isArabicLanguage(Init.mContext)) return arName
            return enName

        }

    /**
     * Throws NullPointerException if tabAction is null. Because of the trim, a value with
     * surrounding spaces such as " commercial_ads " still matches.
     */
    @get:Exclude
    val isCommercialAds: Boolean
        get() = tabAction!!.trim() == "commercial_ads"

    /**
     * Only the text 1 after trimming counts as home, so values like "true" give false. A null
     * mIsHome throws NullPointerException.
     */
    @get:Exclude
    val isHome: Boolean
        get() = mIsHome!!.trim() == "1"

    companion object {
        const val ORDER = "tab_order"
        const val TAB_ACTION = "tab_action"
        const val IS_HOME = "is_homepage"
        const val AR_NAME = "tab_name"
        const val EN_NAME = "en_tab_name"

    }
}
