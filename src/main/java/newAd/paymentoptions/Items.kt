package newAd.paymentoptions

import java.io.Serializable

/**
 * The body of a payment-options answer: the header shown above the choices and the choices the
 * category offers. Serializable, because the whole answer travels in a Bundle.
 */
data class Items(
        val headerText: TranslatedHTML,
        val paymentsOptions: PaymentsOptions
) : Serializable

/**
 * free and sticky as the server sends them (a category without sticky leaves it null at run time);
 * paid only for categories where posting costs money.
 */
data class PaymentsOptions(
        val free: PaymentOptionsProperties,
        val sticky: PaymentOptionsProperties,
        val paid: PaymentOptionsProperties?
) : Serializable
