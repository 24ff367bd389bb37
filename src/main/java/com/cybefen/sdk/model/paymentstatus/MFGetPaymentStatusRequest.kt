package com.cybefen.sdk.model.paymentstatus

class MFGetPaymentStatusRequest {
    // Field names are used as JSON keys when the request is serialized
    var Key: String = ""
    var KeyType: String = ""

    constructor()
    /**
     * Only one id should be non-empty. If both are empty, KeyType becomes "PaymentId" with an
     * empty Key. If both are set, Key and KeyType stay empty.
     */
    constructor(invoiceId: String = "", paymentId: String = "") : this() {
        when {
            invoiceId.isEmpty() -> {
                Key = paymentId
                KeyType = "PaymentId"
            }
            paymentId.isEmpty() -> {
                Key = invoiceId
                KeyType = "InvoiceId"
            }
        }
    }
}
