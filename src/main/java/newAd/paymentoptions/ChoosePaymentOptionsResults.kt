package newAd.paymentoptions

/**
 * The answer to "is a slot of this placement type still free for this ad", or the failure of
 * asking.
 */
sealed class ChoosePaymentOptionsResults {
    data class ChoosePaymentOptionsResponse(val status: String, val items: Items) : ChoosePaymentOptionsResults()

    data class ChoosePaymentOptionsException(val exception: Exception) : ChoosePaymentOptionsResults()

    data class Items(val available: Boolean)
}
