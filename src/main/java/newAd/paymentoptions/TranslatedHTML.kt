/*
 * Pairs the Arabic and English versions of one text.
 */
package newAd.paymentoptions

import java.io.Serializable

data class TranslatedHTML(
        val ar: String,
        val en: String
) : Serializable
