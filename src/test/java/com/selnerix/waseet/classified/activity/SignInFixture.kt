package com.selnerix.waseet.classified.activity

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import com.selnerix.waseet.classified.database.DataStore
import com.selnerix.waseet.classified.newApiManger.ApiManger
import network.HostSetting
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.WaseetServer
import java.nio.file.Paths

/**
 * The sign-in screens against the local server: starts it, points the host setting at it and
 * writes the phone-code table of the app's asset database (not shipped in this tree) with UAE only.
 */
class SignInFixture {

    val server: WaseetServer = WaseetServer.start(0, Paths.get(WaseetServer.DEFAULT_SEED))

    init {
        System.setProperty(HostSetting.PROPERTY, server.url())
        // The sign-in client and the asset database are built once per process; a new test has a
        // new server port and a new data directory.
        clearStatic(ApiManger::class.java, "mSSORetrofitWrapper")
        clearStatic(DataStore::class.java, "instance")
        val file = RuntimeEnvironment.getApplication().getDatabasePath("waseet_datastore_2.2.sqlite3")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE country_phone_details (id INTEGER, name_en TEXT, name_ar TEXT, country_code TEXT, iso TEXT)")
            db.execSQL("INSERT INTO country_phone_details VALUES (1, 'UAE', 'الإمارات', '+971', 'AE')")
            db.execSQL("CREATE TABLE my_favorites (serial_number TEXT, note TEXT, country_iso TEXT)")
            db.version = 7
        }
    }

    fun stop() {
        server.stop()
        System.clearProperty(HostSetting.PROPERTY)
    }

    private fun clearStatic(type: Class<*>, name: String) {
        type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }

    companion object {
        /** Runs the main looper until [done] holds; the sign-in calls run on Rx io threads. */
        fun waitUntil(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 5000
            while (!done()) {
                assertTrue("timed out", System.currentTimeMillis() < end)
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
    }
}
