package models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The details of a commercial ad (its "node_details"): the link and image paths for each
 * language, the share link, and the type ("url" when the ad opens a link).
 */
data class CommercialDetails(
    @SerializedName("url")
    val url: Url,
    @SerializedName("image")
    val image: Image,
    @SerializedName("share_url")
    val share_url: String?,
    @SerializedName("type")
    val type: String
) : Serializable {

    data class Url(
        @SerializedName("ar")
        val ar: String,
        @SerializedName("en")
        val en: String,
        @SerializedName("type")
        val type: String
    ) : Serializable

    data class Image(
        @SerializedName("ar_paths")
        val ar_paths: List<String>,
        @SerializedName("en_paths")
        val en_paths: List<String>
    ) : Serializable
}
