package com.cybefen.sdk.model.paymentstatus

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One payment attempt on the invoice and its outcome.
 */
class InvoiceTransaction {

    @SerializedName("TransactionStatus")
    @Expose
    var transactionStatus: String? = null

    @SerializedName("Error")
    @Expose
    var error: String = ""
}
