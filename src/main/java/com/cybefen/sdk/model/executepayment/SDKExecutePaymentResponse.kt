/*
 * Wraps an execute-payment reply: JSON "Data" parses into MFExecutePaymentResponse, while
 * BaseResponseModel supplies the shared response fields.
 */
package com.cybefen.sdk.model.executepayment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cybefen.sdk.model.base.BaseResponseModel

data class SDKExecutePaymentResponse(

	@Expose
	@SerializedName("Data")
	var response: MFExecutePaymentResponse?

) : BaseResponseModel()
