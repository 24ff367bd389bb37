/*
 * Holds the cancel-recurring reply: its JSON "Data" value becomes a nullable Boolean beside the
 * inherited BaseResponseModel fields.
 */
package com.cybefen.sdk.model.cancelrecurring

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cybefen.sdk.model.base.BaseResponseModel

internal data class SDKCancelRecurringPaymentResponse(

	@Expose
    @SerializedName("Data")
	var response: Boolean?

): BaseResponseModel()
