/*
 * Groups the translated header, title, hint, description and landing texts of one payment option.
 */
package newAd.paymentoptions

import java.io.Serializable

data class Translation(
        val header: TranslatedHTML,
        val title: TranslatedHTML,
        val hint: TranslatedHTML,
        val description: TranslatedHTML,
        val landing: TranslatedHTML
) : Serializable
