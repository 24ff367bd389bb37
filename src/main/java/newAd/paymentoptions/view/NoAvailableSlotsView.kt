/*
 * Receives a translated header or an error, then the outcome of sending data.
 */
package newAd.paymentoptions.view

interface NoAvailableSlotsView {
    fun onHeaderReceived(header: String)
    fun onError(exception: Exception)
    fun onDataSentSuccessfully(successMessage: String)
    fun onDataSentError(errorMessage: String)
}
