/*
 * Holds the Data part of a send-payment reply. Gson fills each field from the JSON key named in
 * its @SerializedName, and any key missing from the reply leaves its field null.
 */
package com.cybefen.sdk.model.sendpayment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MFSendPaymentResponse(
    @Expose
    @SerializedName("InvoiceId")
    var invoiceId: Double?,

    @Expose
    @SerializedName("InvoiceURL")
    var invoiceURL: String?,

    @Expose
    @SerializedName("CustomerReference")
    var customerReference: String?,

    @Expose
    @SerializedName("UserDefinedField")
    var userDefinedField: String?

)
