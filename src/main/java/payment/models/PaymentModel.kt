/*
 * Payment result read by Gson, where the SerializedName annotations give the JSON keys; errorMsg
 * is the only field that may be null.
 */
package payment.models

import com.google.gson.annotations.SerializedName

data class PaymentModel(
    @SerializedName("paid")
    val paid: String,
    @SerializedName("payment_id")
    val paimentId: String,
    @SerializedName("action")
    val action: String,
    @SerializedName("payment_type")
    val paymentMethod: Int,
    @SerializedName("error_message")
    val errorMsg: String?
)
