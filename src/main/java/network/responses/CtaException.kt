/*
 * Failure variant of MainCtaResponse that wraps an exception rather than carrying data.
 */
package network.responses

data class CtaException(val exception: Exception) : MainCtaResponse()
