/*
 * Holds parsed UserAdsRecords with the count and last_page values; getRecordsSize counts the
 * records list itself.
 */
package network.responses

import com.google.gson.annotations.SerializedName

data class UserAdsModel(
    @SerializedName("count")
    val count : Int ,
    @SerializedName("last_page")
    val last_page : Int ,
    @SerializedName("records")
    val records : ArrayList<UserAdsRecords>
){
    fun getRecordsSize(): Int {
        return records.size
    }
}
