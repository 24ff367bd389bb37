/*
 * Callback that receives the sentence translated for a key.
 */
package newAd.paymentoptions.view

interface KeyTranslations {
    fun translateKey(translatedSentence: String)
}
