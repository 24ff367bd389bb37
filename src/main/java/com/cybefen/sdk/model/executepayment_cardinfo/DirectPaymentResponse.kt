/*
 * Models a direct card payment reply read from PascalCase JSON keys: status, error text, payment,
 * token and recurring identifiers, card details and a payment URL.
 */
package com.cybefen.sdk.model.executepayment_cardinfo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DirectPaymentResponse(

	@Expose
	@SerializedName("Status")
	var status: String?,

	@Expose
	@SerializedName("ErrorMessage")
	var errorMessage: String? = "",

	@Expose
	@SerializedName("PaymentId")
	var paymentId: String?,

	@Expose
	@SerializedName("Token")
	var token: String?,

	@Expose
	@SerializedName("RecurringId")
	var recurringId: String?,

	@Expose
	@SerializedName("CardInfo")
	var cardInfo: CardInfo?,

	@Expose
	@SerializedName("PaymentURL")
	var paymentURL: String?

)
