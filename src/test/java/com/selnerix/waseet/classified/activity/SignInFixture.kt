package com.selnerix.waseet.classified.activity

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.widget.Spinner
import com.rengwuxian.materialedittext.MaterialEditText
import com.selnerix.waseet.R
import host.forgetDataStore
import com.selnerix.waseet.classified.newApiManger.ApiManger
import network.HostSetting
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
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
        resetSignInClient()
        forgetDataStore()
        val file = RuntimeEnvironment.getApplication().getDatabasePath("waseet_datastore_2.2.sqlite3")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE country_phone_details (id INTEGER, name_en TEXT, name_ar TEXT, country_code TEXT, iso TEXT)")
            db.execSQL("INSERT INTO country_phone_details VALUES (1, 'UAE', 'الإمارات', '+971', 'AE')")
            db.execSQL("CREATE TABLE my_favorites (serial_number TEXT, note TEXT, country_iso TEXT)")
            db.version = 7
        }
    }

    /** Stops the server; the asset database written here is not left to the next test. */
    fun stop() {
        server.stop()
        System.clearProperty(HostSetting.PROPERTY)
        forgetDataStore()
    }

    companion object {
        private fun clearStatic(type: Class<*>, name: String) {
            type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }

        /** The sign-in client is built once per process: a new server needs a new one. */
        fun resetSignInClient() = clearStatic(ApiManger::class.java, "mSSORetrofitWrapper")

        /** Runs the main looper until [done] holds; the sign-in calls run on Rx io threads. */
        fun waitUntil(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 5000
            while (!done()) {
                assertTrue("timed out", System.currentTimeMillis() < end)
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        /** Logs in by user name on the sign-in screen [intent] starts and waits until it closes. */
        fun logIn(intent: Intent, user: String, password: String): LoginActivity {
            val screen = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
            screen.findViewById<Spinner>(R.id.spinner).setSelection(0)
            shadowOf(Looper.getMainLooper()).idle()
            screen.findViewById<MaterialEditText>(R.id.email).setText(user)
            screen.findViewById<MaterialEditText>(R.id.password).setText(password)
            screen.findViewById<View>(R.id.loginButton).performClick()
            waitUntil { screen.isFinishing }
            return screen
        }
    }
}
