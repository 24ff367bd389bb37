/*
 * Models a payment status as Gson-mapped nullable fields, one per JSON key such as "InvoiceStatus"
 * or "InvoiceTransactions". The no-argument constructor leaves every field null, while the full
 * constructor copies each argument into the field of the same name. Every field carries @Expose,
 * so each is still read and written when Gson is set to skip fields lacking that annotation.
 */
package com.cybefen.sdk.model.paymentstatus

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MFGetPaymentStatusResponse {
    /**
     * Used by MFDirectPaymentResponse as its default, giving a status whose fields are all null.
     */
    constructor()
    /**
     * Takes non-null strings but nullable numbers, so invoiceId and invoiceValue may still be null
     * afterwards.
     */
    constructor(
        invoiceId: Int?,
        invoiceStatus: String,
        invoiceReference: String,
        customerReference: String,
        createdDate: String,
        expiryDate: String,
        invoiceValue: Double?,
        comments: String,
        customerName: String,
        customerMobile: String,
        customerEmail: String,
        userDefinedField: String,
        invoiceDisplayValue: String,
        invoiceItems: List<InvoiceItem?>,
        invoiceTransactions: List<InvoiceTransaction>
    ) {
        // Property initializers run before this body, so these assignments replace their null
        // defaults.
        this.invoiceId = invoiceId
        this.invoiceStatus = invoiceStatus
        this.invoiceReference = invoiceReference
        this.customerReference = customerReference
        this.createdDate = createdDate
        this.expiryDate = expiryDate
        this.invoiceValue = invoiceValue
        this.comments = comments
        this.customerName = customerName
        this.customerMobile = customerMobile
        this.customerEmail = customerEmail
        this.userDefinedField = userDefinedField
        this.invoiceDisplayValue = invoiceDisplayValue
        this.invoiceItems = invoiceItems
        this.invoiceTransactions = invoiceTransactions
    }

    @SerializedName("InvoiceId")
    @Expose
    var invoiceId: Int? = null

    @SerializedName("InvoiceStatus")
    @Expose
    var invoiceStatus: String? = null

    @SerializedName("InvoiceReference")
    @Expose
    var invoiceReference: String? = null

    @SerializedName("CustomerReference")
    @Expose
    var customerReference: String? = null

    @SerializedName("CreatedDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("ExpiryDate")
    @Expose
    var expiryDate: String? = null

    @SerializedName("InvoiceValue")
    @Expose
    var invoiceValue: Double? = null

    @SerializedName("Comments")
    @Expose
    var comments: String? = null

    @SerializedName("CustomerName")
    @Expose
    var customerName: String? = null

    @SerializedName("CustomerMobile")
    @Expose
    var customerMobile: String? = null

    @SerializedName("CustomerEmail")
    @Expose
    var customerEmail: String? = null

    @SerializedName("UserDefinedField")
    @Expose
    var userDefinedField: String? = null

    @SerializedName("InvoiceDisplayValue")
    @Expose
    var invoiceDisplayValue: String? = null

    /**
     * Both the list and each of its elements may be null.
     */
    @SerializedName("InvoiceItems")
    @Expose
    var invoiceItems: List<InvoiceItem?>? = null

    /**
     * Elements here are non-null, unlike invoiceItems, though the list itself may be null.
     */
    @SerializedName("InvoiceTransactions")
    @Expose
    var invoiceTransactions: List<InvoiceTransaction>? = null


}
