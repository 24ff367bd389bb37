/*
 * Gson model of a payment without an invoice.
 */
package tracking.models

import com.google.gson.annotations.SerializedName

/**
 * Unannotated fields use their property names as keys.
 */
data class PaymentNoInvoice(
	@SerializedName("paymentMethod")
	val paymentMethodName: String?,
	val nodeId: String?,
	val currency: String?,
	@SerializedName("NoinvoiceMessage")
	val noInvoiceMessage: String?,
	val invoiceValue: String ? = ""
)
