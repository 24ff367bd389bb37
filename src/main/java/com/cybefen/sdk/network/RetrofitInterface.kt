/*
 * Declares the HTTP endpoints the SDK calls, as a Retrofit interface whose implementation comes
 * from ApiFactory.create(). Every method is a POST that returns an unexecuted Call, so nothing is
 * sent until the caller executes or enqueues it. Gson then turns the JSON reply into the matching
 * SDK response model. Accept-Language and Authorization are passed as header arguments on each
 * call rather than set on the client, so every caller must supply them.
 */
package com.cybefen.sdk.network

import com.cybefen.sdk.model.cancelrecurring.SDKCancelRecurringPaymentResponse
import com.cybefen.sdk.model.canceltoken.SDKCancelTokenResponse
import com.cybefen.sdk.model.executepayment.MFExecutePaymentRequest
import com.cybefen.sdk.model.executepayment.SDKExecutePaymentResponse
import com.cybefen.sdk.model.executepayment_cardinfo.MFCardInfo
import com.cybefen.sdk.model.executepayment_cardinfo.SDKDirectPaymentResponse
import com.cybefen.sdk.model.initiatepayment.MFInitiatePaymentRequest
import com.cybefen.sdk.model.initiatepayment.SDKInitiatePaymentResponse
import com.cybefen.sdk.model.paymentstatus.MFGetPaymentStatusRequest
import com.cybefen.sdk.model.paymentstatus.SDKGetPaymentStatusResponse
import com.cybefen.sdk.model.sendpayment.MFSendPaymentRequest
import com.cybefen.sdk.model.sendpayment.SDKSendPaymentResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

internal interface RetrofitInterface {

    /**
     * The request body is encoded to JSON by the Gson converter that ApiFactory adds.
     */
    @POST(ApiFactory.API_GET_PAYMENT_STATUS)
    fun getPaymentStatus(
        @Header("Accept-Language") lang: String,
        @Header("Content-Type") contentType: String,
        @Header("Authorization") token: String,
        @Body body: MFGetPaymentStatusRequest
    ): Call<SDKGetPaymentStatusResponse>

    /**
     * recurringId is sent as a URL query parameter, not in a body, so this request carries no JSON
     * payload.
     */
    @POST(ApiFactory.API_CANCEL_RECURRING_PAYMENT)
    fun cancelRecurringPayment(
        @Header("Accept-Language") lang: String,
        @Header("Content-Type") contentType: String,
        @Header("Authorization") token: String,
        @Query("recurringId") recurringId: String
    ): Call<SDKCancelRecurringPaymentResponse>

    @POST(ApiFactory.API_INITIATE_PAYMENT)
    fun initiatePayment(
        @Header("Accept-Language") lang: String,
        @Header("Content-Type") contentType: String,
        @Header("Authorization") token: String,
        @Body body: MFInitiatePaymentRequest
    ): Call<SDKInitiatePaymentResponse>

    /**
     * On success, the reply's "Data" object becomes SDKSendPaymentResponse.response, which carries
     * the invoice id, the invoice URL and the caller's reference fields.
     */
    @POST(ApiFactory.API_SEND_PAYMENT)
    fun sendPayment(
        @Header("Accept-Language") lang: String,
        @Header("Content-Type") contentType: String,
        @Header("Authorization") token: String,
        @Body body: MFSendPaymentRequest
    ): Call<SDKSendPaymentResponse>

    @POST(ApiFactory.API_EXECUTE_PAYMENT)
    fun executePayment(
        @Header("Accept-Language") lang: String,
        @Header("Content-Type") contentType: String,
        @Header("Authorization") token: String,
        @Body body: MFExecutePaymentRequest
    ): Call<SDKExecutePaymentResponse>

    @POST(ApiFactory.API_EXECUTE_DIRECT_PAYMENT)
    fun directPayment(
        @Header("Accept-Language") lang: String,
        @Header("Content-Type") contentType: String,
        @Header("Authorization") token: String,
        @Body body: MFCardInfo
    ): Call<SDKDirectPaymentResponse>

    /**
     * Unlike the other methods, this one passes no Content-Type header. The token to cancel goes
     * in the query string.
     */
    @POST(ApiFactory.API_CANCEL_TOKEN)
    fun cancelToken(
        @Header("Accept-Language") lang: String,
        @Header("Authorization") token: String,
        @Query("token") tokenId: String
    ): Call<SDKCancelTokenResponse>
}
