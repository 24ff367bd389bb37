/*
 * Sends a user's phone number, name and taxonomy id to the backend on an IO coroutine. It then
 * calls the NoAvailableSlotsView on the main thread with a localized success or error message.
 */
package newAd.paymentoptions.presentation

import android.content.Context
import com.selnerix.waseet.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.Api
import network.responses.GenericResponse
import newAd.paymentoptions.view.NoAvailableSlotsView

class NoAvailableSlotsPresenter (val context: Context,
                                 val noAvailableSlotsView: NoAvailableSlotsView){

    fun sendUserData(phoneNumber: String, userName: String, taxonomyId: String) {

        CoroutineScope(Dispatchers.IO).launch {

            // A thrown exception becomes a GenericResponse with status "400". The error branch
            // below therefore handles network failures and any non-"200" server reply the same
            // way.
            val status = try {

                val response = Api.create("9").addStickyInterestedUser(phoneNumber, userName, taxonomyId)
                 response

            }catch (e: Exception) {

                GenericResponse("400")
            }

            withContext(Dispatchers.Main) {

                if(status.status == "200") {

                    noAvailableSlotsView.onDataSentSuccessfully(context.resources.getString(R.string.data_sent_successfully))

                } else {

                    noAvailableSlotsView.onDataSentError(context.resources.getString(R.string.data_sent_error))
                }
            }
        }
    }
}
