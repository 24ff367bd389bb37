package network.responses

/**
 * This class represents the simple translation response.
 *
 * [items] The translated input text
 */
data class TranslationResponse (
    val status : String ,
    val items: TranslationProperties
) : TranslationResult()
