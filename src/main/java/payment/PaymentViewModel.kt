package payment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.cybefen.sdk.MFSDK
import com.cybefen.sdk.model.MFError
import com.cybefen.sdk.model.executepayment.MFExecutePaymentRequest
import com.cybefen.sdk.model.executepayment.MFExecutePaymentResponse
import com.cybefen.sdk.model.executepayment_cardinfo.DirectPaymentResponse
import com.cybefen.sdk.model.initiatepayment.MFInitiatePaymentRequest
import com.cybefen.sdk.model.initiatepayment.MFInitiatePaymentResponse
import com.cybefen.sdk.model.initiatepayment.PaymentMethod
import com.cybefen.sdk.model.paymentstatus.MFGetPaymentStatusRequest
import com.cybefen.sdk.model.paymentstatus.MFGetPaymentStatusResponse
import com.cybefen.sdk.model.sendpayment.SDKSendPaymentResponse
import com.cybefen.sdk.views.MFSDKCallback
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.utilities.Utils
import kotlinx.coroutines.launch
import network.HostSetting
import payment.models.PaymentModel
import payment.models.PaymentStatus
import java.util.Currency
import java.util.Locale

/**
 * Pays for an ad's placement through the gateway: lists the payment methods for the price, creates
 * the invoice for the chosen one, asks the gateway whether it was paid, and when the gateway says
 * so, has the server record the payment (the server checks it with the gateway itself). The ad
 * counts as paid only when the server answers paid "1".
 */
class PaymentViewModel(application: Application) : BaseViewModel(application), MFSDKCallback<Any> {

    var nodeId: String = ""
    var action: String = ""
    var price: String = ""
    var selectedMethod: PaymentMethod? = null

    val paymentMethods = MutableLiveData<ArrayList<PaymentMethod>>()
    val loading = MutableLiveData<Boolean>()
    val paymentStatus = MutableLiveData<PaymentStatus>()
    val paymentResult = MutableLiveData<PaymentModel>()
    val errorMessage = MutableLiveData<String>()

    private val lang: String
        get() = Utils.getCurrentLanguage(getApplication()).language

    override fun start() {
        MFSDK.init(HostSetting.url(GATEWAY_URL), "Bearer " + getApplication<Application>().getString(R.string.payment_gateway_token))
    }

    override fun stop() {}

    /** Asks the gateway which methods can pay the price in the selected country's currency. */
    fun loadPaymentMethods() {
        loading.value = true
        val currency = Currency.getInstance(Locale("", Utils.getCountryKey().uppercase(Locale.ROOT))).currencyCode
        MFSDK.initiatePayment(MFInitiatePaymentRequest(price.toDouble(), currency), lang, this)
    }

    /** Pays with the chosen method; nothing happens before a method is chosen. */
    fun pay() {
        val method = selectedMethod ?: return
        loading.value = true
        paymentStatus.value = PaymentStatus.PENDING
        MFSDK.executePayment(MFExecutePaymentRequest(method.paymentMethodId!!, price.toDouble()), lang, this)
    }

    override fun onInitiatePaymentSuccess(response: MFInitiatePaymentResponse) {
        loading.value = false
        paymentMethods.value = response.paymentMethods ?: ArrayList()
    }

    override fun onExecutePaymentSuccess(response: MFExecutePaymentResponse) {
        MFSDK.getPaymentStatus(MFGetPaymentStatusRequest(invoiceId = response.invoiceId.toString()), lang, this)
    }

    override fun onGetPaymentStatusSuccess(response: MFGetPaymentStatusResponse) {
        viewModelScope.launch {
            try {
                val result = api.paymentStatus(nodeId, response.invoiceId.toString(), action,
                    selectedMethod?.paymentMethodId ?: 0, Utils.getUserName() ?: "")
                paymentResult.value = result
                if (result.paid == "1") {
                    loading.value = false
                    paymentStatus.value = PaymentStatus.SUCCESS
                } else {
                    failed(result.errorMsg ?: "")
                }
            } catch (e: Exception) {
                failed(e.message ?: "")
            }
        }
    }

    override fun onGetPaymentStatusFailed(response: MFGetPaymentStatusResponse, error: MFError) = failed(error.message)

    override fun onExecutePaymentFail(invoiceId: String, error: MFError) = failed(error.message)

    override fun onFail(error: MFError) = failed(error.message)

    override fun onConnectionFailed() = failed("")

    // Calls this screen does not make.
    override fun onDirectPaymentSuccess(response: DirectPaymentResponse) {}

    override fun onSendPaymentSuccess(response: SDKSendPaymentResponse) {}

    override fun onCancelTokenSuccess(data: Boolean) {}

    override fun onCancelRecurringPaymentSuccess(data: Boolean) {}

    private fun failed(message: String) {
        loading.value = false
        errorMessage.value = message
        paymentStatus.value = PaymentStatus.FAILED
    }

    companion object {
        /** The gateway's API address; the host setting points it at another machine. */
        const val GATEWAY_URL = "https://api.paygate.example/"
    }
}
