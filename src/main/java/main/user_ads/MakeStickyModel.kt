/*
 * MakeStickyState variant holding availability, a node id and the payment options response.
 */
package main.user_ads

import newAd.paymentoptions.PaymentOptionsResult

data class MakeStickyModel(
    var available: Boolean,
    var nodeId: String,
    var paymentOptionResponse: PaymentOptionsResult.PaymentOptionsResponse
): MakeStickyState()
