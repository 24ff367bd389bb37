/*
 * Failure variant of ContactUsResponse that carries the caught exception instead of data.
 */
package network.responses

data class ContactUsError(val exception: Exception) : ContactUsResponse()
