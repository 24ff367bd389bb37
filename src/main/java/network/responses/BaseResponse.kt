/*
 * Base response model with Gson-filled nid and status; isSuccess holds only when status equals
 * 200.
 */
package network.responses

import com.google.gson.annotations.SerializedName

import java.net.HttpURLConnection

open class BaseResponse {
    @SerializedName("nid")
    val nid: Int? = null

    @SerializedName("status")
    val status: Int? = null


    fun isSuccess(): Boolean {
        return status == HttpURLConnection.HTTP_OK
    }
}
