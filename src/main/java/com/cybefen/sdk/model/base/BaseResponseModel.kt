package com.cybefen.sdk.model.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The envelope every gateway reply shares; the payload sits under "Data" in each subclass.
 * message is declared non-null but Gson leaves it null when the body has no "Message".
 */
open class BaseResponseModel {

    @SerializedName("IsSuccess")
    @Expose
    var isSuccess: Boolean? = null

    @SerializedName("Message")
    @Expose
    var message: String = ""

    @SerializedName("ValidationErrors")
    @Expose
    var validationErrors: List<ValidationErrors>? = null
}
