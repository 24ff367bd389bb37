package com.cybefen.sdk.views

import com.cybefen.sdk.model.MFError
import com.cybefen.sdk.model.executepayment.MFExecutePaymentResponse
import com.cybefen.sdk.model.executepayment_cardinfo.DirectPaymentResponse
import com.cybefen.sdk.model.initiatepayment.MFInitiatePaymentResponse
import com.cybefen.sdk.model.paymentstatus.MFGetPaymentStatusResponse
import com.cybefen.sdk.model.sendpayment.SDKSendPaymentResponse

/**
 * The listener for communication from CybeFen SDK to the merchant SDK.
 *
 * @param <T> The type of result object for the task
 */
interface MFSDKCallback<T> {

    /**
     * Called when initiate Payment is successful
     *
     * @param response the [MFInitiatePaymentResponse] of the  Payment  operation
     */
    fun onInitiatePaymentSuccess(response: MFInitiatePaymentResponse)

    /**
     * Called when get PaymentStatus successful
     *
     * @param response the [MFGetPaymentStatusResponse] of the  PaymentStatus  operation
     */
    fun onGetPaymentStatusSuccess(response: MFGetPaymentStatusResponse)

    /**
     * Called when get PaymentStatus fails
     */
    fun onGetPaymentStatusFailed(response: MFGetPaymentStatusResponse, error: MFError)

    /**
     * Called when the Execute payment operation for normal payment its successful
     * @param response the [MFExecutePaymentResponse] for normal payment operation if it's successful
     */
    fun onExecutePaymentSuccess(response: MFExecutePaymentResponse)

    /**
     * Called when the Execute payment operation for normal payment is failure
     *
     * @param invoiceId the invoice id of the transaction  operation
     *
     * @param error the [MFError] of the operation
     */
    fun onExecutePaymentFail(invoiceId: String, error: MFError)

    /**
     * Called when direct payment operation is successful
     *
     * @param response the [DirectPaymentResponse] of the operation if it's successful
     */
    fun onDirectPaymentSuccess(response: DirectPaymentResponse)

    /**
     * Called when send payment operation is successful
     *
     * @param response the [SDKSendPaymentResponse] of the operation if it's successful
     */
    fun onSendPaymentSuccess(response: SDKSendPaymentResponse)

    /**
     * Called when the Cancel Token operation is successful
     *
     * @param data the boolean response
     */
    fun onCancelTokenSuccess(data: Boolean)

    /**
     * Called when the Cancel Recurring Payment operation for recurring payment its successful
     *
     * @param data the boolean response
     */
    fun onCancelRecurringPaymentSuccess(data: Boolean)

    /**
     * Called when the connection of device failed with network
     */
    fun onConnectionFailed()

    /**
     * Called when the operation is failure
     *
     * @param error the [MFError] of the operation
     */
    fun onFail(error: MFError)
}
