package com.cybefen.sdk

import com.cybefen.sdk.model.executepayment.MFExecutePaymentRequest
import com.cybefen.sdk.model.initiatepayment.MFInitiatePaymentRequest
import com.cybefen.sdk.model.paymentstatus.MFGetPaymentStatusRequest
import com.cybefen.sdk.network.ApiFactory
import com.cybefen.sdk.views.MFSDKCallback
import com.cybefen.sdk.views.MFSDKController

/**
 * The public entry of the SDK. The merchant app sets the gateway address and its API token once
 * with [init]; each call then reports through the given callback (see [MFSDKController] for which
 * callback each outcome reaches).
 */
object MFSDK {

    private var token: String = ""

    /** baseUrl must end in "/"; token is the full Authorization header value ("Bearer …"). */
    fun init(baseUrl: String, token: String) {
        ApiFactory.BASE_URL = baseUrl
        this.token = token
    }

    /** The payment methods that serve this amount; answers onInitiatePaymentSuccess. */
    fun initiatePayment(request: MFInitiatePaymentRequest, lang: String, callback: MFSDKCallback<Any>) {
        MFSDKController(callback).initiatePaymentAPI(lang, token, request)
    }

    /** Creates the invoice for the chosen method; answers onExecutePaymentSuccess. */
    fun executePayment(request: MFExecutePaymentRequest, lang: String, callback: MFSDKCallback<Any>) {
        MFSDKController(callback).executePaymentAPI(lang, token, request)
    }

    /** Whether the invoice was paid; answers onGetPaymentStatusSuccess or onExecutePaymentFail. */
    fun getPaymentStatus(request: MFGetPaymentStatusRequest, lang: String, callback: MFSDKCallback<Any>) {
        MFSDKController(callback).getPaymentStatusAPI(lang, token, request)
    }
}
