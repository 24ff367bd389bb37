package com.cybefen.sdk.model.initiatepayment

/**
 * Asks which payment methods serve this amount in this currency. Field names are the JSON keys.
 */
class MFInitiatePaymentRequest(invoiceAmount: Double, currencyIso: String) {
    var InvoiceAmount: Double = invoiceAmount
    var CurrencyIso: String = currencyIso
}
