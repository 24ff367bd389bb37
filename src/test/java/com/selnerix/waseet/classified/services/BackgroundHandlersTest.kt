/*
 * Robolectric tests for four background paths: topic subscription from the saved country, city and
 * language; the sync service filling Room and posting its EventBus event; the reminder alarm whose
 * intent later makes AlarmService post a notification; and the recent-query suggestion provider.
 * Every asynchronous result is read through the private waitFor, which drains the main looper and
 * polls until a value appears or 10 s pass. Settings are saved through Utils before the handler or
 * service runs, since the expected results are built from those saved values.
 */
package com.selnerix.waseet.classified.services

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.SearchManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.SearchRecentSuggestions
import com.selnerix.waseet.classified.Events.FirebaseSyncDoneEvent
import com.selnerix.waseet.classified.provider.SearchSuggestionProvider
import com.selnerix.waseet.classified.utilities.LocalNotificationAlarmManger
import com.selnerix.waseet.classified.utilities.Utils
import com.selnerix.waseet.classified.utilities.firebase.TopicHandler
import kotlinx.coroutines.runBlocking
import main.MainActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import room_database.CTACountryDatabase
import room_database.DBCountryDatabase

/** Topics, the background sync, the reminder alarm and the recent-search provider. */
@RunWith(RobolectricTestRunner::class)
class BackgroundHandlersTest {

    /**
     * A getter, so each access reads the current Robolectric application rather than one cached
     * when the test object was built.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun topicsForTheCountryCityAndLanguageAreSubscribed() {
        Utils.saveCountry(app, "Jordan", "الأردن", "jo", "jo-1", "1")
        Utils.saveCity(app, "Amman", "عمان", "amman")
        Utils.setCurrentLanguage(app, "en")

        TopicHandler.getInstance().updateTopics()

        // Topics are written to the default shared preferences under "topics_set" some time after
        // updateTopics; takeIf turns an empty set into null so waitFor keeps polling.
        val topics = waitFor {
            PreferenceManager.getDefaultSharedPreferences(app).getStringSet("topics_set", null)?.takeIf { it.isNotEmpty() }
        }
        // containsAll allows extra topics; the expected names are the lowercased country and the
        // country and city joined by an underscore, so "Jordan" and "Amman" give "jordan" and
        // "jordan_amman".
        assertTrue(topics.containsAll(listOf("general", "en", "jordan", "jordan_amman")))
    }

    @Test
    fun theBackgroundSyncFillsRoomAndPostsItsEvent() {
        // An anonymous subscriber: EventBus finds the @Subscribe method by reflection, and the
        // stored event is what waitFor polls for.
        val done = object {
            var event: FirebaseSyncDoneEvent? = null

            @Subscribe
            fun onDone(event: FirebaseSyncDoneEvent) { this.event = event }
        }
        // Unregistered in finally so that a timeout does not leave this subscriber on the
        // process-wide default bus for later tests.
        EventBus.getDefault().register(done)
        try {
            // startCommand(0, 1) delivers onStartCommand with no flags and start id 1; the event
            // arrives later, hence the wait.
            Robolectric.buildService(FirebaseSyncService::class.java).create().startCommand(0, 1)
            waitFor { done.event }
        } finally {
            EventBus.getDefault().unregister(done)
        }
        // Checked only once the done event has arrived; the lookup is by the exact key "Kw".
        assertTrue(DBCountryDatabase.getInstance(app).findAllDBCountries()!!.any { it!!.key == "Kw" })
        // The DAO call needs runBlocking, so each poll runs it to completion; takeIf makes waitFor
        // retry until exactly two rows are stored.
        waitFor { runBlocking { CTACountryDatabase.getInstance(app).ctaCountryDao().findAllCTACountries() }.takeIf { it.size == 2 } }
        // The countries timestamp is polled until it reads "1".
        waitFor { Utils.getCountriesTimestamp().takeIf { it == "1" } }
    }

    @Test
    fun theImagesReminderFiresItsNotificationAfterTwentyMinutes() {
        LocalNotificationAlarmManger(app, 2).localInAppData()

        // peekNextScheduledAlarm leaves the alarm in place; the !! fails the test if none was
        // scheduled.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        // Minutes until the trigger as a fraction: an alarm set 20 minutes ahead and read a few
        // milliseconds later gives about 19.9999, inside 19..20.
        val minutes = (alarm.triggerAtTime - System.currentTimeMillis()) / 60_000.0
        assertTrue(minutes in 19.0..20.0)
        // The alarm's PendingIntent keeps the intent it wraps; starting AlarmService with it does
        // what the alarm would do when it fires.
        val intent = shadowOf(alarm.operation).savedIntent
        Robolectric.buildService(AlarmService::class.java, intent).create().startCommand(0, 1)

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(426)
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
        // The default 0 stands for a missing extra, so the assertion needs the extra present with
        // value 1.
        assertEquals(1, opens.getIntExtra("MYADS", 0))
    }

    @Test
    fun aRecentQueryIsReturnedByTheProvider() {
        // Registers the provider under its authority so both SearchRecentSuggestions and the
        // content resolver reach it.
        Robolectric.setupContentProvider(SearchSuggestionProvider::class.java, SearchSuggestionProvider.AUTHORITY)
        SearchRecentSuggestions(app, SearchSuggestionProvider.AUTHORITY, SearchSuggestionProvider.MODE).saveRecentQuery("toyota corolla", null)

        // The framework's suggestion path under the provider's authority, the URI a search box
        // would query.
        val uri = Uri.parse("content://${SearchSuggestionProvider.AUTHORITY}/${SearchManager.SUGGEST_URI_PATH_QUERY}")
        val found = waitFor {
            // The typed prefix "toyota" goes in as the selection argument; use closes the cursor;
            // an empty cursor gives null so waitFor retries, as saveRecentQuery writes on a
            // background thread.
            app.contentResolver.query(uri, null, null, arrayOf("toyota"), null)!!.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_QUERY)) else null
            }
        }
        assertEquals("toyota corolla", found)
    }

    /**
     * Returns the first non-null value from get; throws IllegalStateException "timed out" after 10
     * s. The deadline is checked only after a failed get, so one last attempt always runs.
     */
    private fun <T : Any> waitFor(get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Runs posted main-thread work first, so callbacks the background work queued are
            // applied before each read.
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            // The 20 ms sleep gives background threads time to progress between polls.
            Thread.sleep(20)
        }
    }
}
