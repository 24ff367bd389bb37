/*
 * Holds the payment method list that Gson maps from the JSON key "PaymentMethods".
 */
package com.cybefen.sdk.model.initiatepayment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class MFInitiatePaymentResponse(
    paymentMethods: ArrayList<PaymentMethod>
) {
    /**
     * Nullable, unlike the constructor parameter.
     */
    @SerializedName("PaymentMethods")
    @Expose
    var paymentMethods: ArrayList<PaymentMethod>? = paymentMethods
}
