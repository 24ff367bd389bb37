/*
 * Fetches a translated header for a key on an IO coroutine and passes it to a NoAvailableSlotsView
 * on the main thread. Any exception from the call is wrapped as a TranslationException, so both
 * outcomes arrive as one TranslationResult that is dispatched by type. A status of "200" picks
 * Arabic or English text; any other status shows a bundled apology string.
 */
package newAd.paymentoptions.presentation

import android.content.Context
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.utilities.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.Api
import network.responses.TranslationException
import network.responses.TranslationResponse
import network.responses.TranslationResult
import newAd.paymentoptions.view.NoAvailableSlotsView

class TranslationPresenter(val context: Context , val noAvailableSlotsView: NoAvailableSlotsView) {
    fun translateKey(key: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val response : TranslationResult = try {
                Api.create("9").translateKey(key)
            } catch (e : Exception) {
                // Catching here lets the main-thread block still run and report the failure
                // through onError instead of ending the coroutine.
                TranslationException(e)
            }

            withContext(Dispatchers.Main) {

                when(response) {
                    is TranslationResponse -> {
                        if(response.status == "200") {
                            val currentLanguage = Utils.getCurrentLanguage(context)
                            // Any language other than "ar" falls back to English; for example,
                            // "fr" gets items.en.
                            if (currentLanguage.language == "ar") {
                                noAvailableSlotsView.onHeaderReceived(response.items.ar)
                            } else {
                                noAvailableSlotsView.onHeaderReceived(response.items.en)
                            }

                        } else {
                            noAvailableSlotsView.onHeaderReceived(context.resources.getString(R.string.label_apologizing))
                        }
                    }

                    is TranslationException -> {
                        noAvailableSlotsView.onError(response.exception)
                    }
                }
            }
        }
    }
}
