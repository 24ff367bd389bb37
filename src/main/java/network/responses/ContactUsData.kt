/*
 * Success variant of ContactUsResponse, holding four contact channels as strings.
 */
package network.responses

data class ContactUsData (
    val phone_number: String,
    val whatsapp: String,
    val email: String,
    val chat: String
) : ContactUsResponse()
