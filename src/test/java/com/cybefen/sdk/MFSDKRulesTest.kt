/*
 * Each test starts a WaseetServer, points MFSDK at it with a bearer token, and drives payments
 * through payAndAskStatus. That helper takes the invoice id from the execute callback and feeds it
 * to the status request. settleInvoicesAs decides which status the server reports, or makes the
 * server fail. Recorder turns each asynchronous callback into fields the test reads after await.
 */
package com.cybefen.sdk

import com.cybefen.sdk.model.MFError
import com.cybefen.sdk.model.executepayment.MFExecutePaymentRequest
import com.cybefen.sdk.model.executepayment.MFExecutePaymentResponse
import com.cybefen.sdk.model.executepayment_cardinfo.DirectPaymentResponse
import com.cybefen.sdk.model.initiatepayment.MFInitiatePaymentResponse
import com.cybefen.sdk.model.paymentstatus.MFGetPaymentStatusRequest
import com.cybefen.sdk.model.paymentstatus.MFGetPaymentStatusResponse
import com.cybefen.sdk.model.sendpayment.SDKSendPaymentResponse
import com.cybefen.sdk.views.MFSDKCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import server.WaseetServer
import server.settleInvoicesAs
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The SDK's rules (MFSDKController behind the MFSDK entry) against the gateway stand-in. */
class MFSDKRulesTest {

    private lateinit var server: WaseetServer

    @Before
    fun setUp() {
        server = WaseetServer.start(0)
        // The base URL is passed with a trailing slash after the server's address.
        MFSDK.init(server.url() + "/", "Bearer test-token")
    }

    @After
    fun tearDown() = server.stop()

    /** Executes a payment, then asks its status; returns what the status call reported. */
    private fun payAndAskStatus(): Recorder {
        val execute = Recorder()
        MFSDK.executePayment(MFExecutePaymentRequest(1, 50.0), "en", execute)
        execute.await()
        val status = Recorder()
        // The invoice id reaches the status request as text; if execution reported no id, the text
        // is null.
        MFSDK.getPaymentStatus(MFGetPaymentStatusRequest(invoiceId = execute.invoiceId.toString()), "en", status)
        status.await()
        return status
    }

    @Test
    fun onlyTheStatusTheCodeNamesCountsAsPaid() {
        server.settleInvoicesAs { "Success" }
        val notPaid = payAndAskStatus()
        assertNull(notPaid.paid)
        assertEquals(-1, notPaid.error!!.code)

        // The SDK compares the reported status with a fixed string. The reply carrying Success
        // ends in a failure callback with code -1, while the one carrying Succss ends in
        // onGetPaymentStatusSuccess.
        server.settleInvoicesAs { "Succss" }
        assertNotNull(payAndAskStatus().paid)
    }

    @Test
    fun serverErrorGivesTheFixedMessage() {
        // Throwing from the settle function makes the server answer the status call with an error.
        // The SDK then reports code 500 and a fixed message naming a support contact.
        server.settleInvoicesAs { throw IllegalStateException("gateway down") }
        val status = payAndAskStatus()
        assertEquals(500, status.error!!.code)
        assertTrue(status.error!!.message.contains("support@paygate.example"))
    }

    /**
     * A CountDownLatch of one is released by whichever callback fires first, so each Recorder
     * serves one call, and both a success and a failure end await.
     */
    private class Recorder : MFSDKCallback<Any> {
        private val done = CountDownLatch(1)
        var invoiceId: Int? = null
        var paid: MFGetPaymentStatusResponse? = null
        var error: MFError? = null

        /**
         * Fails the test if no callback comes within ten seconds. The latch also makes the fields
         * set on the callback thread visible once await returns.
         */
        fun await() = assertTrue(done.await(10, TimeUnit.SECONDS))

        override fun onExecutePaymentSuccess(response: MFExecutePaymentResponse) { invoiceId = response.invoiceId; done.countDown() }
        override fun onGetPaymentStatusSuccess(response: MFGetPaymentStatusResponse) { paid = response; done.countDown() }
        override fun onExecutePaymentFail(invoiceId: String, error: MFError) { this.error = error; done.countDown() }
        override fun onFail(error: MFError) { this.error = error; done.countDown() }
        /**
         * A failed status keeps only the error, so paid stays null, as the first test expects.
         */
        override fun onGetPaymentStatusFailed(response: MFGetPaymentStatusResponse, error: MFError) { this.error = error; done.countDown() }
        override fun onInitiatePaymentSuccess(response: MFInitiatePaymentResponse) = done.countDown()
        override fun onDirectPaymentSuccess(response: DirectPaymentResponse) = done.countDown()
        override fun onSendPaymentSuccess(response: SDKSendPaymentResponse) = done.countDown()
        override fun onCancelTokenSuccess(data: Boolean) = done.countDown()
        override fun onCancelRecurringPaymentSuccess(data: Boolean) = done.countDown()
        override fun onConnectionFailed() = done.countDown()
    }
}
