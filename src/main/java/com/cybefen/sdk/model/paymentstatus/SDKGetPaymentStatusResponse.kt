/*
 * Holds the payment status parsed from the JSON "Data" key, left null when that key is missing.
 */
package com.cybefen.sdk.model.paymentstatus

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cybefen.sdk.model.base.BaseResponseModel

data class SDKGetPaymentStatusResponse(
    @SerializedName("Data")
    @Expose
    var response: MFGetPaymentStatusResponse?

) : BaseResponseModel()
