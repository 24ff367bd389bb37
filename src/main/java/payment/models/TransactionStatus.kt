/*
 * Transaction states, each paired with a fixed string in status.
 */
package payment.models

enum class TransactionStatus(val status: String) {
    SUCCESS("Succss"),
    IN_PROGRESS("InProgress"),
    FAILED("Failed")
}
