/*
 * Fetches the translation of a key on an IO coroutine and hands the text for the app's current
 * language to the KeyTranslations view on the main thread. If the request fails, the view gets a
 * bundled string resource instead.
 */
package newAd.paymentoptions.presentation

import android.content.Context
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.enumeration.LanguageEnum
import com.selnerix.waseet.classified.utilities.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.Api
import network.responses.TranslationResponse
import network.responses.TranslationResult
import newAd.paymentoptions.view.KeyTranslations

class KeyTranslationPresenter (val context: Context,
                               val keyTranslations: KeyTranslations) {

    fun translateKey(key: String) {

        CoroutineScope(Dispatchers.IO).launch {

            // A thrown exception becomes null. Null, like any result that is not a
            // TranslationResponse, falls through to the default text below.
            val response: TranslationResult? = try {

                Api.create("9").translateKey(key)
            } catch (e: Exception) {

                null
            }

            withContext(Dispatchers.Main) {

                 if(response is TranslationResponse) {

                    val currentLanguage: LanguageEnum = Utils.getCurrentLanguage(context)

                    // Only the "ar" language picks the Arabic text; every other language gets the
                    // English one.
                    if(currentLanguage.language == "ar") {

                        keyTranslations.translateKey(response.items.ar)
                    } else {

                        keyTranslations.translateKey(response.items.en)
                    }
                } else {

                     val defaultResponse = context.resources.getString(R.string.subtitle_sticky_screen)
                     keyTranslations.translateKey(defaultResponse)
                }
            }

        }
    }
}
