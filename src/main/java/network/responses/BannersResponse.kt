/*
 * Holds one page of banners grouped by position. getBannersForPosition turns a position number
 * into a map key with getPositionKey, then looks that key up in records. It returns null when
 * records is empty or the key is absent.
 */
package network.responses

import com.google.gson.annotations.SerializedName

import java.util.ArrayList
import java.util.HashMap

import timber.log.Timber

import utils.isEmpty

/**
 * Keys in records are this prefix joined to the position number, so position 2 becomes
 * "position2".
 */
const val POSITION_KEY = "position"

data class BannersResponse(
    val count: Int,
    @SerializedName("last_page")
    val lastPage: Int,
    var records: HashMap<String,ArrayList<SmallBannerModel>>
) : BaseResponse() {
    /**
     * Both failure cases return null, so callers cannot tell an empty response from a missing
     * position.
     */
    fun getBannersForPosition(position: Int): ArrayList<SmallBannerModel>? {

        //no records found
        if (isEmpty(records)) {
            Timber.d("banners records is empty")
            return null
        }
        val positionKey = getPositionKey(position)

        //records does not contain required banners
        if (!records.containsKey(positionKey)) {
            Timber.d("banners response does not contain $positionKey")
            return null
        }

        //return required banners
        return records[positionKey]
    }

    fun getPositionKey(pos: Int): String {
        return POSITION_KEY + pos
    }
}
