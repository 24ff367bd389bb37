/*
 * Runs MainViewModel's favourites load against a local WaseetServer whose url() reaches the app
 * through the HostSetting.PROPERTY system property. Set-up stores a user name and the UAE country
 * before any request. The test loads the list, deletes the one favourite through
 * FavoritePresenter, then reloads until the list is empty.
 */
package main

import android.app.Application
import android.content.Context
import android.os.Looper
import com.selnerix.waseet.classified.presenter.FavoritePresenter
import com.selnerix.waseet.classified.utilities.Utils
import network.HostSetting
import network.responses.FavouritesModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.WaseetServer

/** The favourites the view model loads are the server's for the signed-in user; a removed one is gone on reload. */
@RunWith(RobolectricTestRunner::class)
class FavouritesDataTest {

    private lateinit var server: WaseetServer
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = WaseetServer.start(0)
        System.setProperty(HostSetting.PROPERTY, server.url())
        // commit writes synchronously, so the user name is stored before the view model reads it.
        app.getSharedPreferences("waseet_settings", Context.MODE_PRIVATE).edit()
            .putString("user_name", "971500000001").commit()
        Utils.saveCountry(app, "UAE", "UAE", "ae", "h", "1")
    }

    @After
    fun tearDown() {
        server.stop()
        // Clearing the property keeps later tests from sending requests to the stopped server.
        System.clearProperty(HostSetting.PROPERTY)
    }

    private fun load(model: MainViewModel): List<FavouritesModel> {
        // Reset to null so the wait below can tell a new answer from the previous one.
        model.myFavouritesLiveData.value = null
        model.getMyFavouritesData()
        val end = System.currentTimeMillis() + 5000
        while (model.myFavouritesLiveData.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The !! fails the test if no answer came within 5 s.
        return model.myFavouritesLiveData.value!!
    }

    @Test
    fun listShowsTheServersFavouritesAndARemovalDisappears() {
        val model = MainViewModel(app)
        assertEquals(listOf("AE-1002"), load(model).map { it.serial_number })
        // The availability flag turns true once the list holds an item.
        assertEquals(true, model.favouritesAdResultAvailable.get())

        // The presenter is built without a view; the deletion finishes later, so the list is
        // reloaded until it is empty or 5 s pass.
        FavoritePresenter(null).deleteFavorite("AE-1002", 0)
        val end = System.currentTimeMillis() + 5000
        var left = load(model)
        while (left.isNotEmpty() && System.currentTimeMillis() < end) left = load(model)
        assertEquals(emptyList<String>(), left.map { it.serial_number })
        // With the list empty the availability flag goes false.
        assertFalse(model.favouritesAdResultAvailable.get())
    }
}
