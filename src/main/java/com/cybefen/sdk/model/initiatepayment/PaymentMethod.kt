package com.cybefen.sdk.model.initiatepayment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One payment method offered by InitiatePayment; its id is what ExecutePayment takes.
 */
class PaymentMethod {

    @SerializedName("PaymentMethodId")
    @Expose
    var paymentMethodId: Int? = null

    @SerializedName("PaymentMethodAr")
    @Expose
    var paymentMethodAr: String? = null

    @SerializedName("PaymentMethodEn")
    @Expose
    var paymentMethodEn: String? = null

    @SerializedName("ImageUrl")
    @Expose
    var imageUrl: String? = null
}
