/*
 * Carries the execute-payment result read from JSON, with each property bound by @SerializedName
 * to a PascalCase key, so renaming a Kotlin property leaves parsing unchanged.
 */
package com.cybefen.sdk.model.executepayment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Parsed as the "Data" payload of SDKExecutePaymentResponse.
 */
class MFExecutePaymentResponse(

	@Expose
	@SerializedName("InvoiceId")
	var invoiceId: Int?,

	@Expose
	@SerializedName("IsDirectPayment")
	var isDirectPayment: Boolean?,

	@Expose
	@SerializedName("PaymentURL")
	var paymentURL: String?,

	@Expose
	@SerializedName("CustomerReference")
	var customerReference: String?,

	@Expose
	@SerializedName("UserDefinedField")
	var userDefinedField: String?

)
