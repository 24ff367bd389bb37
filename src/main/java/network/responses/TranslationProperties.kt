/*
 * Holds one translation's Arabic and English text for TranslationResponse.
 */
package network.responses

data class TranslationProperties (
   val ar: String ,
    val en: String
)
