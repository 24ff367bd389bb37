/*
 * Three payment outcome states that carry no string value.
 */
package payment.models

enum class PaymentStatus {
    SUCCESS,
    PENDING,
    FAILED
}
