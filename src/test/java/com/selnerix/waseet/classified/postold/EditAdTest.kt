/*
 * Checks that editing an existing ad in the old wizard changes that ad on a local WaseetServer.
 * setUp writes a one-country countries node to a cache file and points
 * FirebaseDatabase.SOURCE_PROPERTY at it, so the countries sync loads Kuwait with two cities and a
 * furniture category holding a single sub category. The test opens the wizard in edit mode on ad
 * 1004, waits for the first step to load the title, and types a new one. It then fills the second
 * step, sends it, and polls the ad's details on the server until the new title appears. tearDown
 * stops the server and clears both system properties.
 */
package com.selnerix.waseet.classified.postold

import android.content.Intent
import android.os.Looper
import android.widget.Spinner
import com.google.firebase.database.FirebaseDatabase
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.activity.CreateEditAdActivity
import com.selnerix.waseet.classified.firebase_center.FirebaseCenter
import com.selnerix.waseet.classified.fragment.CreateAdFirstStepFragment
import com.selnerix.waseet.classified.model.UserData
import com.selnerix.waseet.classified.utilities.Utils
import network.HostSetting
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.WaseetServer
import java.io.File
import java.net.URL

/** Editing an ad in the wizard posts editAd and the server's ad changes. */
@RunWith(RobolectricTestRunner::class)
class EditAdTest {

    private lateinit var server: WaseetServer
    private val context = org.robolectric.RuntimeEnvironment.getApplication()

    // One country as the countries node carries it: cities and the classifieds categories.
    private val countries = """{"countries":{"kw":{"new_waseet":1,
        "country":{"short_name":"kw","name_en":"Kuwait","name_ar":"Kuwait","country_hash":"kw-1","country_support":"1","type":"country",
          "cities":{"capital":{"short_name":"capital","name_en":"Capital","name_ar":"Capital"},
                    "hawalli":{"short_name":"hawalli","name_en":"Hawalli","name_ar":"Hawalli"}}},
        "main_category":{"main_categories":{"c":{"shortName":"classifieds","displayName":"Classifieds","displayNameEn":"Classifieds"}}},
        "classified":{"categories":{"f":{"name":"furniture","name_en":"Furniture","name_ar":"Furniture",
          "sub_categories":{"s":{"name":"sofas","name_en":"Sofas","name_ar":"Sofas"}}}}}}}}"""

    @Before
    fun setUp() {
        server = WaseetServer.start(0)
        System.setProperty(HostSetting.PROPERTY, server.url())
        val file = File(context.cacheDir, "countries.json").apply { writeText(countries) }
        // The countries sync reads its data from the file at this path.
        System.setProperty(FirebaseDatabase.SOURCE_PROPERTY, file.path)
        // The lowercase key "kw" matches the country's key in the node.
        Utils.saveCountry(context, "Kuwait", "Kuwait", "kw", "", "")
        Utils.saveUserProfile(context, UserData().apply { id = "971500000001"; firstName = "Demo" })
        var synced = false
        FirebaseCenter.getInstance().forceSyncCountries { _, done -> synced = done }
        waitFor { synced }
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(HostSetting.PROPERTY)
        System.clearProperty(FirebaseDatabase.SOURCE_PROPERTY)
    }

    /**
     * Waits up to five seconds, sleeping 50 ms and running the main looper between checks; it
     * returns on timeout without failing.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Fetches ad 1004 of the user from the server's details endpoint, decrypts it and parses it.
     */
    private fun ad(): JSONObject =
        JSONObject(Utils.decrypt(URL(server.url() + "/en/mobile_apiv8/user_node_details/1004/971500000001").readText()))

    @Test
    fun editChangesTheAd() {
        // Edit mode on ad 1004, with the country, section and category the ad belongs to.
        val intent = Intent(context, CreateEditAdActivity::class.java)
            .putExtra("from_edit_type_param", true).putExtra("edit_ad_id_param", "1004")
            .putExtra("create_edit_ad_country_param", "kw").putExtra("create_edit_ad_section_param", "classified")
            .putExtra("create_edit_ad_category_param", "furniture")
        val activity = Robolectric.buildActivity(CreateEditAdActivity::class.java, intent).setup().get()
        val first = { activity.supportFragmentManager.fragments.filterIsInstance<CreateAdFirstStepFragment>().firstOrNull() }
        // The first step fills its title asynchronously; the new title is typed only after that
        // loaded text is showing.
        waitFor { first()?.adTitle?.text?.isNotEmpty() == true }
        first()!!.adTitle.setText("Sofa set, like new")
        // Moves to the second step.
        activity.findViewById<android.view.View>(R.id.next).performClick()

        val category = activity.findViewById<Spinner>(R.id.category_spinner)
        category.setSelection(1)
        // Runs the work the category choice posted before the sub category is chosen.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<Spinner>(R.id.sub_category_spinner).setSelection(1)
        // The stored number carries its country code: the user types the local part.
        activity.findViewById<android.widget.EditText>(R.id.phone_number_edit_text).setText("50000004")
        shadowOf(Looper.getMainLooper()).idle()
        // Next on the second step sends the edit.
        activity.findViewById<android.view.View>(R.id.next).performClick()

        waitFor { ad().getString("title") == "Sofa set, like new" }
        // Asserted again after the wait because waitFor itself never fails.
        assertEquals("Sofa set, like new", ad().getString("title"))
    }
}
