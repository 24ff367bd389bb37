/*
 * Wraps the send-payment reply: Gson maps the JSON "Data" object into response, and the shared
 * fields come from BaseResponseModel.
 */
package com.cybefen.sdk.model.sendpayment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cybefen.sdk.model.base.BaseResponseModel

data class SDKSendPaymentResponse(
    @Expose
    @SerializedName("Data")
    var response: MFSendPaymentResponse?
) : BaseResponseModel()
