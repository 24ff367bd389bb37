/*
 * Wraps each payment endpoint in an asynchronous Retrofit call and reports the outcome through the
 * shared listener. Each public method builds a call with ApiFactory.create(), enqueues it and
 * returns at once. A later response is sorted by status code: 200 goes to an operation-specific
 * success callback, 500 to the fixed serverError text, and any other code to a message taken from
 * the error body by parseErrorMessage. Transport failures are reported with code -2. The listener
 * is the only state the methods share, except that directPaymentAPI also writes
 * ApiFactory.FULL_URL before building its call.
 */
package com.cybefen.sdk.views

import com.cybefen.sdk.model.MFError
import com.cybefen.sdk.model.base.ValidationErrors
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
import com.cybefen.sdk.network.ApiFactory
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The listener receives every result and failure. Most failures go to onFail, while execute,
 * status and direct payment failures go to onExecutePaymentFail, which also takes an invoice id
 * string.
 */
internal class MFSDKController(val listener: MFSDKCallback<Any>) {

    /**
     * Sent with code -2 from every onFailure, so callers can tell a transport failure from a real
     * HTTP status.
     */
    val internetConnectionError = "Internet connection error"
    val configError = "Configuration error"
    /**
     * Fixed text used whenever the server answers 500; the response body is not read in that case.
     */
    val serverError = "An error has been occurred, please contact PayGate at support@paygate.example"

    //////////////// Send Payment ////////////////

    fun sendPaymentAPI(
        lang: String,
        token: String,
        sendPaymentModel: MFSendPaymentRequest
    ) {
        // The arguments are language, a JSON content-type value, the token and the request, in the
        // order the ApiFactory interface expects.
        val callResponse = ApiFactory.create().sendPayment(
            lang,
            "application/json",
            token,
            sendPaymentModel
        )

        // enqueue runs the request off the calling thread, so this method returns before either
        // callback fires.
        callResponse.enqueue(object : Callback<SDKSendPaymentResponse> {

            override fun onResponse(
                call: Call<SDKSendPaymentResponse>,
                response: Response<SDKSendPaymentResponse>
            ) {

                // Only exactly 200 counts as success here; every other status goes through the
                // error branches.
                if (response.code() == 200) {
                    listener.onSendPaymentSuccess(response.body()!!)

                } else if (response.code() == 500) {
                    listener.onFail(MFError(response.code(), serverError))

                } else {

                    // string() consumes the error body, so it is read once and handed straight to
                    // the JSON parser.
                    val errorMsg = parseErrorMessage(response.errorBody()!!.string())
                    listener.onFail(MFError(response.code(), errorMsg))
                }
            }

            override fun onFailure(call: Call<SDKSendPaymentResponse>?, t: Throwable?) {
                // The Throwable is dropped; only the fixed message and code -2 reach the listener.
                listener.onFail(MFError(-2, internetConnectionError))
            }
        })
    }


    //////////////// Initiate Payment ////////////////

    fun initiatePaymentAPI(
        lang: String,
        token: String,
        request: MFInitiatePaymentRequest
    ) {
        val callResponse = ApiFactory.create().initiatePayment(
            lang,
            "application/json",
            token,
            request
        )

        callResponse.enqueue(object : Callback<SDKInitiatePaymentResponse> {

            override fun onResponse(
                call: Call<SDKInitiatePaymentResponse>,
                response: Response<SDKInitiatePaymentResponse>
            ) {

                if (response.code() == 200) {
                    // Passes the inner response payload rather than the whole envelope.
                    listener.onInitiatePaymentSuccess(response.body()!!.response!!)

                } else if (response.code() == 500) {
                    listener.onFail(MFError(response.code(), serverError))

                } else {

                    val errorMsg = parseErrorMessage(response.errorBody()!!.string())
                    listener.onFail(MFError(response.code(), errorMsg))
                }
            }

            override fun onFailure(call: Call<SDKInitiatePaymentResponse>?, t: Throwable?) {
                listener.onFail(MFError(-2, internetConnectionError))
            }
        })
    }

    //////////////// Execute Payment ////////////////

    fun executePaymentAPI(
        lang: String,
        token: String,
        mfExecutePaymentRequest: MFExecutePaymentRequest
    ) {
        val callResponse = ApiFactory.create().executePayment(
            lang,
            "application/json",
            token,
            mfExecutePaymentRequest
        )

        callResponse.enqueue(object : Callback<SDKExecutePaymentResponse> {

            override fun onResponse(
                call: Call<SDKExecutePaymentResponse>,
                response: Response<SDKExecutePaymentResponse>
            ) {
                if (response.code() == 200) {

                    listener.onExecutePaymentSuccess(response.body()!!.response!!)

                } else if (response.code() == 500) {

                    // An execute failure goes to onExecutePaymentFail with an empty id string,
                    // while a transport failure at onFailure still uses onFail.
                    listener.onExecutePaymentFail("", MFError(response.code(), serverError))

                } else {

                    val errorMsg = parseErrorMessage(response.errorBody()!!.string())
                    listener.onExecutePaymentFail("", MFError(response.code(), errorMsg))
                }
            }

            override fun onFailure(call: Call<SDKExecutePaymentResponse>?, t: Throwable?) {
                listener.onFail(MFError(-2, internetConnectionError))
            }
        })
    }


    //////////////// Get Payment Status ////////////////

    fun getPaymentStatusAPI(
        lang: String,
        token: String,
        paymentStatusModel: MFGetPaymentStatusRequest
    ) {
        val callResponse = ApiFactory.create().getPaymentStatus(
            lang,
            "application/json",
            token,
            paymentStatusModel
        )

        callResponse.enqueue(object : Callback<SDKGetPaymentStatusResponse> {

            override fun onResponse(
                call: Call<SDKGetPaymentStatusResponse>,
                response: Response<SDKGetPaymentStatusResponse>
            ) {
                if (response.code() == 200) {
                    // A 200 reply can still carry a failed outcome, so the body's isSuccess flag
                    // picks the branch.
                    if (response.body()?.isSuccess!!) {
                        val invoiceTransactions = response.body()?.response?.invoiceTransactions!!

                        // index ends on the last transaction checked before a successful one is found
                        var success = false
                        var index = 0
                        // Worked trace for the status list [A, B] where neither matches: i=0 sets
                        // index 0, i=1 sets index 1, so the last error is reported. For [A,
                        // match], the loop breaks at i=1 with index still 0.
                        for (i in invoiceTransactions.indices) {
                            if (invoiceTransactions[i].transactionStatus == "Succss") {
                                success = true
                                break
                            }
                            index = i
                        }

                        if (success)
                            // On success the full response goes to the listener, including every
                            // transaction, not only the matching one.
                            listener.onGetPaymentStatusSuccess(response.body()!!.response!!)
                        else
                            listener.onExecutePaymentFail(
                                response.body()?.response?.invoiceId.toString(),
                                MFError(-1, invoiceTransactions[index].error)
                            )

                    } else {

                        if (response.body()?.isSuccess!! &&
                            response.body()?.response?.invoiceTransactions!![0].transactionStatus == "Failed"
                        ) {
                            listener.onExecutePaymentFail(
                                response.body()?.response?.invoiceId.toString(),
                                MFError(
                                    -1,
                                    response.body()?.response?.invoiceTransactions!![0].error!!
                                )
                            )

                        } else
                            listener.onExecutePaymentFail(
                                response.body()?.response?.invoiceId.toString(),
                                MFError(-1, response.body()!!.message)
                            )


                    }

                } else if (response.code() == 500) {
                    listener.onExecutePaymentFail(
                        response.body()?.response?.invoiceId.toString(),
                        MFError(response.code(), serverError)
                    )
                } else {

                    // Non-200, non-500 codes use the same error-body parsing as the other methods
                    // but report through the execute-payment failure callback.
                    val errorMsg = parseErrorMessage(response.errorBody()!!.string())
                    listener.onExecutePaymentFail(
                        response.body()?.response?.invoiceId.toString(),
                        MFError(response.code(), errorMsg)
                    )
                }
            }

            override fun onFailure(call: Call<SDKGetPaymentStatusResponse>?, t: Throwable?) {
                listener.onFail(MFError(-2, internetConnectionError))
            }
        })
    }


    //////////////// Direct Payment ////////////////

    fun directPaymentAPI(
        lang: String,
        token: String,
        invoiceId: String,
        paymentURL: String,
        mfCardInfo: MFCardInfo
    ) {
        // FULL_URL is normalised to end in one slash, so "pay/v2" becomes "pay/v2/" while
        // "pay/v2/" is kept. The value is set before create() and stays set after this method
        // returns.
        ApiFactory.FULL_URL = if (paymentURL.endsWith("/")) paymentURL else "$paymentURL/"
        val callResponse = ApiFactory.create().directPayment(
            lang,
            "application/json",
            token,
            mfCardInfo
        )

        callResponse.enqueue(object : Callback<SDKDirectPaymentResponse> {

            override fun onResponse(
                call: Call<SDKDirectPaymentResponse>,
                response: Response<SDKDirectPaymentResponse>
            ) {
                if (response.code() == 200) {

                    // A 200 body splits three ways: success, a failure whose inner response
                    // carries its own errorMessage, or an envelope-level message with validation
                    // errors.
                    if (response.body()?.isSuccess!!) {
                        listener.onDirectPaymentSuccess(response.body()!!.response!!)
                    } else if (response.body()?.response != null) {

                        listener.onExecutePaymentFail(
                            invoiceId,
                            MFError(-1, response.body()?.response?.errorMessage!!)
                        )
                    } else {
                        // Uses the list overload, because here the message and validation errors
                        // arrive already parsed in the body rather than as raw JSON text.
                        val errorMsg =
                            parseErrorMessage(
                                response.body()?.message!!,
                                response.body()?.validationErrors!!
                            )
                        listener.onExecutePaymentFail(invoiceId, MFError(-1, errorMsg))
                    }
                } else if (response.code() == 500) {

                    // Every failure path in this method reports the caller-supplied invoiceId, not
                    // one read from the response.
                    listener.onExecutePaymentFail(invoiceId, MFError(response.code(), serverError))

                } else {
                    val errorMsg = parseErrorMessage(response.errorBody()!!.string())
                    listener.onExecutePaymentFail(invoiceId, MFError(response.code(), errorMsg))
                }
            }

            override fun onFailure(call: Call<SDKDirectPaymentResponse>?, t: Throwable?) {
                listener.onFail(MFError(-2, internetConnectionError))
            }
        })
    }

    //////////////// Cancel Token  ////////////////

    fun cancelTokenAPI(
        lang: String,
        token: String,
        tokenId: String
    ) {
        // Unlike the other endpoints, this call passes no content-type argument, only the
        // language, token and token id.
        val callResponse = ApiFactory.create().cancelToken(
            lang,
            token,
            tokenId
        )

        callResponse.enqueue(object : Callback<SDKCancelTokenResponse> {

            override fun onResponse(
                call: Call<SDKCancelTokenResponse>,
                response: Response<SDKCancelTokenResponse>
            ) {
                if (response.code() == 200) {

                    // Only the inner response object is passed on success.
                    listener.onCancelTokenSuccess(response.body()?.response!!)

                } else if (response.code() == 500) {

                    listener.onFail(MFError(response.code(), serverError))

                } else {
                    val errorMsg = parseErrorMessage(response.errorBody()!!.string())
                    listener.onFail(MFError(response.code(), errorMsg))
                }
            }

            override fun onFailure(call: Call<SDKCancelTokenResponse>?, t: Throwable?) {
                listener.onFail(MFError(-2, internetConnectionError))
            }
        })
    }

    //////////////// Cancel Recurring Payment  ////////////////
    fun cancelRecurringPaymentAPI(
        lang: String,
        token: String,
        recurringId: String
    ) {
        // The recurring id is the only payload; there is no request model here.
        val callResponse = ApiFactory.create().cancelRecurringPayment(
            lang,
            "application/json",
            token,
            recurringId
        )

        callResponse.enqueue(object : Callback<SDKCancelRecurringPaymentResponse> {

            override fun onResponse(
                call: Call<SDKCancelRecurringPaymentResponse>,
                response: Response<SDKCancelRecurringPaymentResponse>
            ) {
                if (response.code() == 200) {

                    // Like cancelTokenAPI, success yields only the inner response object.
                    listener.onCancelRecurringPaymentSuccess(response.body()?.response!!)

                } else if (response.code() == 500) {

                    listener.onFail(MFError(response.code(), serverError))

                } else {
                    val errorMsg = parseErrorMessage(response.errorBody()!!.string())
                    listener.onFail(MFError(response.code(), errorMsg))
                }
            }

            override fun onFailure(call: Call<SDKCancelRecurringPaymentResponse>?, t: Throwable?) {
                listener.onFail(MFError(-2, internetConnectionError))
            }
        })
    }


    /**
     * Builds one line per part, each ending in CRLF: the message first, if it is not null or
     * empty, then "name --> error" for each validation entry. For example, "Bad" with one entry
     * (Amount, Required) gives "Bad\r\nAmount --> Required\r\n". A null or empty message together
     * with a null list returns an empty string.
     */
    private fun parseErrorMessage(msg: String?, validationErrors: List<ValidationErrors>?): String {
        var errorMsg = ""
        if (!msg.isNullOrEmpty()) {
            errorMsg += "$msg\r\n"
        }

        if (validationErrors != null) {
            for (item in validationErrors) {
                errorMsg += "${item.name} --> ${item.error}\r\n"
            }
        }

        return errorMsg
    }

    /**
     * Starts from the raw body text and replaces it only when the JSON yields something. A body
     * that is not JSON, or JSON without Message or ValidationErrors, is returned unchanged.
     */
    private fun parseErrorMessage(error: String): String {
        var errorMsg = error
        try {
            val jsonObj = JSONObject(error)
            var errors = ""
            // has() is checked first because getString throws on a missing key. The message line
            // comes before any validation lines.
            if (jsonObj.has("Message"))
                errors = jsonObj.getString("Message") + "\r\n"

            // Each array element is expected to be an object with Name and Error. get() on a
            // missing key throws, which lands in the catch and returns the raw body text.
            if (jsonObj.has("ValidationErrors")) {
                val errorsJsonArray = jsonObj.getJSONArray("ValidationErrors")
                var jsonObject: JSONObject
                for (i in 0 until errorsJsonArray.length()) {
                    jsonObject = errorsJsonArray.getJSONObject(i)
                    // For example, {"Name":"Amount","Error":"Required"} adds the line "Amount -->
                    // Required" with a CRLF.
                    errors += "${jsonObject.get("Name")} --> ${jsonObject.get("Error")}\r\n"
                }
            }
            // An empty result means neither key was present, so the raw text is kept rather than
            // replaced with nothing.
            if (errors.isNotEmpty())
                errorMsg = errors

        } catch (e: Exception) {
            // A parse failure is only logged; the caller still gets the original text as the
            // message.
            e.printStackTrace()
        }
        return errorMsg
    }
}
