/*
 * Starts the app under Robolectric and checks three things. The manifest's application must be the
 * same object Init exposes. The launch intent must resolve to SplashActivity. With a country and a
 * city saved and marked selected, the splash screen must reach RESUMED and lay out right to left.
 */
package com.selnerix.waseet

import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.selnerix.waseet.classified.activity.SplashActivity
import com.selnerix.waseet.classified.utilities.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The manifest's application is created and is the app's Init; the launcher resolves and resumes. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun applicationStartsAndTheLauncherResumes() {
        // The cast fails the test if the manifest's application is not MainApplication.
        val app = RuntimeEnvironment.getApplication() as MainApplication
        assertSame(app, Init.mContext)
        assertSame(app, Init.getInstance())

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        // The country, the city and the selected flag are stored before the splash screen is
        // built, so it starts with them already present.
        Utils.saveCountry(app, "Kuwait", "الكويت", "kw", "kw-1", "2")
        Utils.saveCity(app, "Kuwait City", "مدينة الكويت", "kuwait-city")
        Utils.setCountryAndCitySelected(app, true)
        // setup() drives the activity through create, start and resume.
        val controller = Robolectric.buildActivity(SplashActivity::class.java, Intent(launch)).setup()
        assertEquals(true, controller.get().lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED))
        // The app starts in Arabic: its screens lay out right to left.
        assertEquals(View.LAYOUT_DIRECTION_RTL, controller.get().window.decorView.layoutDirection)
    }
}
