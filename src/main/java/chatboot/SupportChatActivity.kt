/*
 * Shows the support contacts for the selected country. onCreate starts a coroutine in the
 * activity's lifecycle scope that fetches the contact data off the main thread and then fills the
 * views. Any failure becomes a ContactUsError, so show always receives a result. Each field's text
 * is bound together with the intent a tap starts. The chat link is live only when isChatOpen finds
 * the current time inside the configured hours.
 */
package chatboot

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.utilities.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.Api
import network.responses.ContactUsData
import network.responses.ContactUsError
import network.responses.ContactUsResponse
import java.util.Calendar

/**
 * Support for the selected country: phone, WhatsApp and e-mail, and the chat link while the chat
 * is open (the days and hours set in the settings).
 */
class SupportChatActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support_chat)
        lifecycleScope.launch { show(load()) }
    }

    private suspend fun load(): ContactUsResponse = try {
        // The network call runs on the IO dispatcher, and the result comes back to the main thread
        // for show.
        withContext(Dispatchers.IO) { Api.create("9").contactUs(Utils.getCountryKey()) }
    } catch (e: Exception) {
        // Every exception, not only network ones, ends up as the general error text.
        ContactUsError(e)
    }

    private fun show(response: ContactUsResponse) {
        when (response) {
            is ContactUsData -> {
                bind(R.id.phoneNumber, response.phone_number, Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + response.phone_number)))
                bind(R.id.whatsapp, response.whatsapp, Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + response.whatsapp)))
                bind(R.id.email, response.email, Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + response.email)))
                if (isChatOpen(Calendar.getInstance())) {
                    bind(R.id.link, response.chat, Intent(Intent.ACTION_VIEW, Uri.parse(response.chat)))
                } else {
                    // When the chat is closed, the row shows the closed label and taps do nothing.
                    bind(R.id.link, getString(R.string.label_support_chat_closed), null)
                }
            }
            is ContactUsError -> {
                val error = findViewById<TextView>(R.id.errorText)
                error.setText(R.string.label_message_error_general_try_again)
                error.visibility = View.VISIBLE
            }
        }
    }

    private fun bind(id: Int, text: String, intent: Intent?) {
        val view = findViewById<TextView>(id)
        view.text = text
        // A null intent clears any earlier listener.
        view.setOnClickListener(if (intent == null) null else View.OnClickListener { startActivity(intent) })
    }

    companion object {
        private val DAYS = arrayOf("sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday")

        /** Open on the days switched on in the settings, from the "from" time up to the "to" time. */
        @JvmStatic
        fun isChatOpen(now: Calendar): Boolean {
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes DAYS.
            if (!Utils.getChatEnabledForDay(DAYS[now.get(Calendar.DAY_OF_WEEK) - 1])) return false
            val minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
            val from = Utils.getChatFromHour() * 60 + Utils.getChatFromMinute()
            val to = Utils.getChatToHour() * 60 + Utils.getChatToMinute()
            // Times are minutes since midnight, and the end is excluded. From 9:00 (540) to 17:30
            // (1050), 17:29 is open and 17:30 is closed. A "to" not after "from" gives an empty
            // range, which reads closed all day.
            return minute in from until to
        }
    }
}
