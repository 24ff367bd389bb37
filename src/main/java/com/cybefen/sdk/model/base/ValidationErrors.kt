package com.cybefen.sdk.model.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One rejected field of a request: its name and the reason.
 */
class ValidationErrors {

    @SerializedName("Name")
    @Expose
    var name: String? = null

    @SerializedName("Error")
    @Expose
    var error: String? = null
}
