/*
 * Mutable screen-view event whose properties Gson maps to snake_case keys; the class is open, so
 * subclasses can add fields.
 */
package tracking.models

import com.google.gson.annotations.SerializedName

open class ScreenViewEventModel {
    @SerializedName("post_id") var postId: String? = null
    @SerializedName("screen_name") var screenName: String? = null
    @SerializedName("post_type") private var postType: String? = null
    @SerializedName("category")
    var category: String? = null
        set(value) {
            // An empty string is stored as null, so a blank category ends up the same as an unset
            // one.
            field = if (value.isNullOrEmpty()) null else value
        }
    @SerializedName("sub_category") var subCategory: String? = null
    @SerializedName("category_path") var categoryPath: String? = null
    @SerializedName("other") var other: String? = null

    /**
     * postType is private, so reads go through getPostTyp and writes through setPostType, which
     * takes only a non-null value.
     */
    fun getPostTyp(): String? = postType

    fun setPostType(postType: String) {
        this.postType = postType
    }
}
