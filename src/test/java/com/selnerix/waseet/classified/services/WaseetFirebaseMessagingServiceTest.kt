/*
 * Robolectric tests that hand RemoteMessage objects straight to the messaging service's
 * onMessageReceived and onNewToken, then read the outcome from the shadow NotificationManager and
 * shared preferences. The service is built and created through Robolectric but never started; its
 * callbacks are called directly on the test thread.
 */
package com.selnerix.waseet.classified.services

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.selnerix.waseet.classified.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages: a notification that opens the splash with its deep link, a CleverTap push, and the token. */
@RunWith(RobolectricTestRunner::class)
class WaseetFirebaseMessagingServiceTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun aDataMessageWithACommercialIdOpensTheSplashWithIt() {
        val service = Robolectric.buildService(WaseetFirebaseMessagingService::class.java).create().get()
        // The collapse key "15" is also the id the notification is read back under below, so the
        // posted id follows the collapse key.
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .setCollapseKey("15")
            .addData("server", "1").addData("title", "Offer").addData("body", "New offer")
            .addData("url", "https://jo.classifieds.example/").addData("Commercial_id", "77")
            .build())

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(15)
        // The intent behind the notification's tap carries the commercial id but no url extra,
        // although the message carried a url.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        assertEquals("77", intent.getStringExtra("Commercial_id"))
        assertNull(intent.getStringExtra("url"))
    }

    @Test
    fun aCleverTapPushPostsItsNotification() {
        val service = Robolectric.buildService(WaseetFirebaseMessagingService::class.java).create().get()
        // A push flagged by "wzrk_pn", with its title in "nt" and text in "nm"; the text is what
        // the assertion reads back.
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("wzrk_pn", "true").addData("nt", "Waseet").addData("nm", "New cars near you").build())

        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val end = System.currentTimeMillis() + 5000
        // Unlike the first test this post is not there at once, so the main looper is drained for
        // at most 5 s until any notification appears.
        while (manager.allNotifications.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // single() also fails if more than one notification was posted.
        assertEquals("New cars near you", manager.allNotifications.single().extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun aNewTokenIsStored() {
        // The token must land in the "waseet_settings" preferences under "fcm_key".
        Robolectric.buildService(WaseetFirebaseMessagingService::class.java).create().get().onNewToken("token-1")

        assertEquals("token-1", app.getSharedPreferences("waseet_settings", Context.MODE_PRIVATE).getString("fcm_key", null))
    }
}
