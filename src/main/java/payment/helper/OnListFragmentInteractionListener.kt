/*
 * Callback for a list row tap, passing its position and payment method.
 */
package payment.helper

import com.cybefen.sdk.model.initiatepayment.PaymentMethod

interface OnListFragmentInteractionListener {
    fun onListFragmentInteraction(position: Int, item: PaymentMethod)
}
