/*
 * Invoice states, each paired with a fixed string label in status.
 */
package payment.models

enum class InvoiceStatus(val status: String) {
    PAID("Paid"),
    PENDING("Pending"),
    CANCELED("Canceled")
}
