/*
 * Carries one payment from the intent to the view model and back to the caller. onCreate copies
 * the ad's id, action and price into the view model, shows the landing HTML, wires three observers
 * and the Pay button, and only then starts the gateway client and asks for methods. Row clicks
 * come back through onListFragmentInteraction and set the method Pay needs; loading toggles the
 * spinner and the button; the status either finishes the screen or shows a toast.
 */
package payment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import com.cybefen.sdk.model.initiatepayment.PaymentMethod
import com.selnerix.waseet.R
import com.selnerix.waseet.databinding.ActvityPaymentBinding
import ext.obtainViewModel
import payment.adapters.MyItemRecyclerViewAdapter
import payment.helper.OnListFragmentInteractionListener
import payment.models.PaymentStatus

/**
 * Pays for a paid or sticky placement. Extras: nodeId, action ("add", "repost", "make_sticky"),
 * price, period, landing (HTML in the current language), sticky, serial. Finishes with RESULT_OK
 * once the server has recorded the payment; a payment that is not made leaves the screen open.
 */
class PaymentActivity : BaseActivity<PaymentViewModel, ActvityPaymentBinding>(), OnListFragmentInteractionListener {

    override fun getLayoutId(): Int = R.layout.actvity_payment

    override fun createViewModel(): PaymentViewModel = obtainViewModel(PaymentViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.nodeId = intent.getStringExtra("nodeId") ?: ""
        viewModel.action = intent.getStringExtra("action") ?: ""
        viewModel.price = intent.getStringExtra("price") ?: "0"
        viewBinding.toolbarTitle.setText(R.string.payment_title)
        viewBinding.btPay.setText(R.string.payment_pay)
        viewBinding.amountTitle.loadDataWithBaseURL(null, intent.getStringExtra("landing") ?: "", "text/html", "UTF-8", null)
        viewBinding.pbLandingText.visibility = View.GONE
        viewBinding.rvPaymentMethod.layoutManager = LinearLayoutManager(this)

        viewModel.paymentMethods.observe(this, Observer {
            viewBinding.rvPaymentMethod.adapter = MyItemRecyclerViewAdapter(it, this)
        })
        viewModel.loading.observe(this, Observer {
            viewBinding.pbLoading.visibility = if (it) View.VISIBLE else View.GONE
            // Pay stays disabled while a request is in flight, so it cannot be tapped again
            // mid-payment.
            viewBinding.btPay.isEnabled = !it
        })
        viewModel.paymentStatus.observe(this, Observer {
            when (it) {
                PaymentStatus.SUCCESS -> {
                    Toast.makeText(this, R.string.payment_done, Toast.LENGTH_LONG).show()
                    // The view model reports SUCCESS only after the server answers paid "1", so
                    // RESULT_OK means the payment was recorded.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                PaymentStatus.FAILED -> {
                    // failed() sets errorMessage before the status, so this reads the message of
                    // the same failure; a connection failure leaves it empty and the generic text
                    // is shown.
                    val message = viewModel.errorMessage.value
                    Toast.makeText(this, if (message.isNullOrEmpty()) getString(R.string.payment_not_done) else message,
                        Toast.LENGTH_LONG).show()
                }
                else -> {}
            }
        })
        viewBinding.btPay.setOnClickListener {
            if (viewModel.selectedMethod == null) {
                Toast.makeText(this, R.string.payment_choose_method, Toast.LENGTH_SHORT).show()
            } else {
                viewModel.pay()
            }
        }

        // start() gives the gateway client its address and token, which loadPaymentMethods needs
        // for its first request.
        viewModel.start()
        viewModel.loadPaymentMethods()
    }

    override fun onListFragmentInteraction(position: Int, item: PaymentMethod) {
        viewModel.selectedMethod = item
    }
}
