package com.cybefen.sdk.model.paymentstatus

/**
 * A line of the invoice. No field of it is read.
 */
class InvoiceItem
