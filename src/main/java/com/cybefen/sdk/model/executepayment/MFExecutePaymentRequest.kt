package com.cybefen.sdk.model.executepayment

/**
 * Creates the invoice for the chosen payment method. Field names are the JSON keys.
 */
class MFExecutePaymentRequest(paymentMethodId: Int, invoiceValue: Double) {
    var PaymentMethodId: Int = paymentMethodId
    var InvoiceValue: Double = invoiceValue
}
