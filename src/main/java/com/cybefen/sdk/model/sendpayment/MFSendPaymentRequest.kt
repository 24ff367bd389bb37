package com.cybefen.sdk.model.sendpayment

/**
 * Creates an invoice that is sent to the customer (notificationOption says how, e.g. "LNK" for a
 * link only). Field names are the JSON keys.
 */
class MFSendPaymentRequest(invoiceValue: Double, customerName: String, notificationOption: String) {
    var InvoiceValue: Double = invoiceValue
    var CustomerName: String = customerName
    var NotificationOption: String = notificationOption
}
