/*
 * Pairs a payment status, empty unless given, with a DirectPaymentResponse that callers must
 * always supply.
 */
package com.cybefen.sdk.model.executepayment_cardinfo

import com.cybefen.sdk.model.paymentstatus.MFGetPaymentStatusResponse

data class MFDirectPaymentResponse(
    var mfPaymentStatusResponse: MFGetPaymentStatusResponse = MFGetPaymentStatusResponse(),
    var cardInfoResponse : DirectPaymentResponse
)
