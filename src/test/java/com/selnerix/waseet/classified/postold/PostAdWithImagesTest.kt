/*
 * Posts an ad the way the old wizard does, but without its screens. AWIUploader sends two PNG
 * files to the local WaseetServer, and once its listener reports that it has finished, AdApi's
 * postAd sends the encrypted form. The test then reads back My ads and a Dubai classifieds
 * listing. It checks that the title arrives decoded, that both images belong to the ad, that the
 * country is named as posted, and that a search for the title finds exactly one ad.
 */
package com.selnerix.waseet.classified.postold

import android.graphics.Bitmap
import com.selnerix.waseet.classified.apimanager.ApiClient
import com.selnerix.waseet.classified.apimanager.OnImageUploadFinishListener
import com.selnerix.waseet.classified.apimanager.helper.AWIUploader
import com.selnerix.waseet.classified.enumeration.FileUpLoadStatus
import com.selnerix.waseet.classified.model.UserData
import com.selnerix.waseet.classified.utilities.Utils
import network.HostSetting
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.WaseetServer
import java.io.File
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Posting an ad the way the wizard does: the uploader sends the images, then AdApi posts the form. */
@RunWith(RobolectricTestRunner::class)
class PostAdWithImagesTest {

    private lateinit var server: WaseetServer
    private val context = org.robolectric.RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = WaseetServer.start(0)
        System.setProperty(HostSetting.PROPERTY, server.url())
        Utils.saveCountry(context, "UAE", "UAE", "ae", "", "")
        Utils.saveUserProfile(context, UserData().apply { id = "971500000001"; firstName = "Demo" })
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(HostSetting.PROPERTY)
    }

    /**
     * Writes a 40×30 PNG into the cache under the given name.
     */
    private fun photo(name: String): File {
        val file = File(context.cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * Page 1 of the user's ads, up to ten, decrypted and parsed.
     */
    private fun myAds(): JSONObject =
        JSONObject(Utils.decrypt(URL(server.url() + "/en/mobile_apiv6/userads/971500000001?page=1&limit=10").readText()))

    @Test
    fun postedAdWithTwoImagesIsInTheListingAndInMyAds() {
        // A linked map keeps the images in insertion order, front then back.
        val images = linkedMapOf<String, AWIUploader.Image>()
        for (name in listOf("front.png", "back.png")) {
            val file = photo(name)
            images[name] = AWIUploader.Image(name, file.path, name, FileUpLoadStatus.NOT_UPLOADED)
        }
        val done = CountDownLatch(1)
        // The listener only counts down when the upload finishes; progress reports are ignored.
        AWIUploader(null, context, "classified").setImages(images).setOnImageUploadFinishListener(object : OnImageUploadFinishListener {
            override fun onFinish() = done.countDown()
            override fun onUpdateProgress(uploadedFiles: Int, numberOfFiles: Int) {}
        }).process()
        // await returns false after ten seconds without onFinish, and that fails the test.
        assertTrue(done.await(10, TimeUnit.SECONDS))

        // The form's values are sent with %20 for spaces; the title comes back from My ads as
        // "Mountain bike for sale".
        val form = JSONObject().put("username", Utils.getUserName()).put("title", "Mountain%20bike%20for%20sale")
            .put("description", "Barely%20used").put("city", "dubai")
        // The form is encrypted, then posted synchronously for the country "ae" in English to the
        // classified section.
        val result = ApiClient.getAdApi("ae").postAd("en", "classified", Utils.encrypt(form.toString())).execute().body()!!
        assertEquals(200, result.status)

        val mine = myAds().getJSONArray("records").getJSONObject(0)
        assertEquals("Mountain bike for sale", mine.getString("title"))
        // The form names no images, yet the ad holds both uploaded ones.
        assertEquals(2, mine.getJSONArray("images").length())
        // Named in the language it was posted in, as My ads compares it.
        assertEquals("UAE", mine.getString("country_trans"))
        // Searches the Dubai classifieds listing for "Mountain"; exactly this one ad must match.
        val listing = JSONObject(Utils.decrypt(URL(server.url() + "/en/mobile_apiv6/dubai/classifieds/all/listing2/all/Mountain?page=1&limit=10").readText()))
        assertEquals(1, listing.getInt("count"))
    }
}
