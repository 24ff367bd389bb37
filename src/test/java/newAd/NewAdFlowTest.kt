/*
 * Drives the new-ad screen end to end under Robolectric, against a local server started fresh for
 * each test. Each test launches NewAdActivity and fills the first step through its view model and
 * views. It then reaches the second step and submits, and checks what the server stored or which
 * screen opens next. setUp stores the country, the user and a two-level category tree before any
 * activity starts, and tearDown stops the server and clears the property that points the app at
 * it. The helpers build on each other: post calls firstStep, and both rely on waitFor pumping the
 * main looper while the test thread polls.
 */
package newAd

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.enumeration.FileUpLoadStatus
import com.selnerix.waseet.classified.firebase_center.FirebaseCenter
import com.selnerix.waseet.classified.model.UserData
import com.selnerix.waseet.classified.uimodel.Image
import com.selnerix.waseet.classified.utilities.Utils
import host.assertListedInDubai
import host.assertListedInDubaisFurniture
import kotlinx.coroutines.runBlocking
import network.Api
import newAd.firstStep.FirstStepFragment
import newAd.paymentoptions.PaymentOptionsCustomView
import newAd.paymentoptions.PaymentOptionsFragment
import newAd.secondStep.AdsSecondStepFragment
import newAd.secondStep.adapters.FormSpinnerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import payment.PaymentActivity
import room_database.CategoryModelNewDatabase
import room_database.entities.CategoryModelNew
import server.WaseetServer
import splash.SplashViewModel
import java.io.File
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class NewAdFlowTest {

    /**
     * Started on a free port in setUp and stopped in tearDown, so no test sees ads posted by
     * another.
     */
    private lateinit var server: WaseetServer
    /**
     * A getter rather than a stored value, so each read returns the application Robolectric built
     * for the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The view-model factory keeps the first test's application process-wide; each test has its own.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // Port 0 lets the server choose a free port, and url() reports it. The app finds the
        // server through the waseet.server property set next, so that property must be in place
        // before any activity launches.
        server = WaseetServer.start(0, Paths.get(WaseetServer.DEFAULT_SEED))
        System.setProperty("waseet.server", server.url())
        // Country and user are stored before launch, since the screen and the posting calls read
        // them through Utils. The user id is the one the My ads lookup below queries.
        Utils.saveCountry(app, "Jordan", "الأردن", "jo", "jo-1", "1")
        Utils.saveUserProfile(app, UserData().apply { id = "971500000001" })
        // With checkActivities(true), Robolectric fails any startActivity whose target the
        // manifest does not declare, so a wrong next screen shows up as an error.
        shadowOf(app).checkActivities(true)
        // runBlocking holds setUp until the insert is done. The tree is root 104 with the single
        // leaf 1041, which firstStep picks by default.
        runBlocking {
            CategoryModelNewDatabase.getInstance(app).categoryModelNewDao().insertAllCategoryModelsNew(listOf(
                category("104", "0", "classified", "classifieds"), category("1041", "104", "classified", "furniture")))
        }
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("waseet.server")
    }

    /**
     * Builds one stored category whose title, Arabic title and taxonomy name all equal name, with
     * order 1 in country jo. setupPrimaryKey is called last, after every field is filled.
     */
    private fun category(id: String, parent: String, form: String, name: String) = CategoryModelNew().apply {
        this.id = id; parentId = parent; formType = form; taxonomyName = name; title = name; titleAr = name
        countryId = "jo"; order = 1
        setupPrimaryKey()
    }

    /**
     * setup() takes the activity through create, start and resume, so its first fragment is
     * attached when this returns. The edit test passes an intent carrying My ads' extras.
     */
    private fun launch(intent: Intent = Intent(app, NewAdActivity::class.java)): NewAdActivity =
        Robolectric.buildActivity(NewAdActivity::class.java, intent).setup().get()

    /**
     * Polls for up to 5000 ms. Each round sleeps 20 ms, then idles the main looper so callbacks
     * posted by background work can run. The final assert fails the test if the condition is still
     * false at the deadline.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    /**
     * Fills the first step as a user would, except for the category, which is set straight on the
     * view model from the node found by id: formType first, then mSelectedCat. It waits for the
     * category list first, because findCategoryNode searches that list. With selectCategory false,
     * no category is chosen.
     */
    private fun NewAdActivity.firstStep(title: String, selectCategory: Boolean = true, category: String = "1041") = let {
        waitFor { it.viewModel.categoryLiveDataList.value != null }
        if (selectCategory) it.viewModel.findCategoryNode(category)!!.let { node ->
            it.viewModel.formType = node.content.formType!!
            it.viewModel.mSelectedCat.value = node
        }
        it.findViewById<TextView>(R.id.ad_title).text = title
        it.findViewById<TextView>(R.id.ad_details).text = "Seven seats, good condition."
        it.findViewById<View>(R.id.nextStep).performClick()
    }

    @Test
    fun titleOfNineCharactersIsRefused() {
        // "Sofa sale" has nine characters. After next, the title field must show the validation
        // error and the container must still hold the first step, so a title this short stops the
        // flow.
        launch().let { activity ->
            activity.firstStep("Sofa sale")
            activity.let {
                // Idles the looper so the error set after the click is applied before it is read.
                shadowOf(Looper.getMainLooper()).idle()
                val layout = it.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.ad_titleLayout)
                assertEquals(it.getString(R.string.label_message_validation_ad_title), layout.error.toString())
                assertTrue(it.supportFragmentManager.findFragmentById(R.id.container) is newAd.firstStep.FirstStepFragment)
            }
        }
    }

    @Test
    fun savedDraftIsOfferedBack() {
        // A draft stored under the newAdsScreen form before launch makes the screen offer it back
        // in a dialog.
        Utils.saveValueForForm(app, "title", "Sofa set for sale", "newAdsScreen")
        Utils.saveValueForForm(app, "tax_id", "1041", "newAdsScreen")
        launch().let { activity ->
            activity.let {
                val dialog = ShadowDialog.getLatestDialog() as AlertDialog
                // Accepting with the positive button restores the draft. The category arrives
                // later than the title, hence the wait before checking both.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                waitFor { it.viewModel.mSelectedCat.value != null }
                assertEquals("Sofa set for sale", it.findViewById<TextView>(R.id.ad_title).text.toString())
                assertEquals("1041", it.viewModel.mSelectedCat.value!!.content.id)
            }
        }
    }

    /**
     * Completes the first step, waits for the second-step fragment, then puts the fields the
     * second step needs straight into params and submits. Caller values override the defaults on
     * duplicate keys because the right side of + wins; for example, city "dubai" replaces "amman".
     */
    private fun NewAdActivity.post(title: String, category: String = "1041", values: Map<String, String> = emptyMap()) = let {
        it.firstStep(title, category = category)
        waitFor { it.supportFragmentManager.findFragmentById(R.id.container) is AdsSecondStepFragment }
        it.viewModel.params.putAll(mapOf("agreement" to "1", "price" to "150", "city" to "amman", "phone_number" to "962790000001") + values)
        it.findViewById<View>(R.id.submitAd).performClick()
    }

    @Test
    fun adPostedThroughBothStepsReachesMyAds() {
        val title = "Sofa set, seven seats"
        launch().let { activity ->
            activity.post(title)
            activity.let {
                val api = Api.create("9")
                // The server is asked before the main thread runs again: the placement screen comes next.
                val end = System.currentTimeMillis() + 5000
                // Each round fetches page 1 of the user's ads and looks for this title. There is
                // no assert here: if the ad never arrives, first{} below throws.
                while (api.myAds("971500000001", 1).blockingFirst().records.none { ad -> ad.title == title }
                    && System.currentTimeMillis() < end) {
                    Thread.sleep(20)
                    shadowOf(Looper.getMainLooper()).idle()
                }
                // My ads names the ad's country as the app names the chosen one (Arabic here), which its Edit, Repost and Make sticky require.
                assertEquals(Utils.getCountryNameDependOnSelectedLanguage(), api.myAds("971500000001", 1).blockingFirst().records.first { ad -> ad.title == title }.country_trans)
            }
        }
    }

    @Test
    fun stickyPlacementAfterPostingOpensPayment() {
        launch().let { activity ->
            activity.post("Sofa set, seven seats")
            waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is PaymentOptionsFragment }
            shadowOf(Looper.getMainLooper()).idle()
            for (id in listOf(R.id.pocv_free, R.id.pocv_sticky)) {
                val select = activity.findViewById<PaymentOptionsCustomView>(id).selectButton
                // isShown, a positive height and non-blank text together check that each button is
                // laid out and labelled, not merely present in the hierarchy.
                assertTrue(select.isShown && select.height > 0 && select.text.isNotBlank())
            }
            activity.findViewById<PaymentOptionsCustomView>(R.id.pocv_sticky).selectButton.performClick()
            // Choosing sticky must finish the new-ad screen and start PaymentActivity, whose
            // nodeId extra is the post id the view model holds.
            waitFor { activity.isFinishing }
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(PaymentActivity::class.java.name, next.component!!.className)
            assertEquals(activity.viewModel.getNPostId().value, next.getStringExtra("nodeId"))
        }
    }

    /** The UAE as the splash leaves it: its forms' values and its categories stored. */
    private fun uae() {
        // UAE with empty secondary ids, plus Dubai as the city, stored before the sync and the
        // category load that follow.
        Utils.saveCountry(app, "UAE", "الإمارات", "Ae", "", "")
        Utils.saveCity(app, "Dubai", "دبي", "dubai")
        var synced = false
        // The sync reports through its callback. waitFor idles the main looper so that callback
        // can set the flag.
        FirebaseCenter.getInstance().forceSyncCountries { _, done -> synced = done }
        waitFor { synced }
        // A splash view model, built directly, loads the categories and stores them. The later
        // tests pick the UAE ids 41, 12, 21 and 31 from what it stores.
        SplashViewModel(app).let { splash ->
            waitFor { splash.categoriesLiveData.value != null }
            splash.saveCategoriesInToRealm(1, splash.categoriesLiveData.value!!)
        }
    }

    @Test
    fun categoryPickerShownAgainAfterRotationListsTheCategoriesToPick() {
        uae()
        Utils.setCurrentLanguage(app, "en")
        // Returns the category-list row whose title text matches. It is null while the list is
        // absent or the row is not yet laid out, and the waits rely on that.
        fun NewAdActivity.row(title: String) = findViewById<RecyclerView>(R.id.rvCategory)?.children
            ?.firstOrNull { it.findViewById<TextView>(R.id.title).text.toString() == title }
        // A controller is kept instead of calling launch(), because the same activity is recreated
        // later.
        val controller = Robolectric.buildActivity(NewAdActivity::class.java).setup()
        controller.get().let {
            it.findViewById<View>(R.id.cat_card).performClick()
            waitFor { it.row("Classifieds") != null }
        }
        // recreate() destroys the activity and builds a new one, as a rotation does. The picker
        // must come back with its rows and still lead to the first step with Furniture, id 41,
        // chosen.
        controller.recreate()
        controller.get().let {
            waitFor { it.row("Classifieds") != null }
            it.row("Classifieds")!!.performClick()
            waitFor { it.row("Furniture") != null }
            it.row("Furniture")!!.performClick()
            waitFor { it.supportFragmentManager.findFragmentById(R.id.container) is FirstStepFragment }
            assertEquals("41", it.viewModel.mSelectedCat.value!!.content.id)
        }
    }

    /** The second step's drop-downs of form values, once laid out with their choices. */
    private fun NewAdActivity.dropDowns(): List<Spinner> {
        // Counts only spinners fed by FormSpinnerAdapter that hold four entries (the hint plus
        // three choices) and are shown and measured. Waiting for exactly two means both form
        // drop-downs are ready.
        fun laidOut() = window.decorView.allViews.filterIsInstance<Spinner>()
            .filter { it.adapter is FormSpinnerAdapter && it.count == 4 && it.isShown && it.height > 0 }.toList()
        waitFor { laidOut().size == 2 }
        return laidOut()
    }

    @Test
    fun jobsAdsAreStoredWithTheChoicesOfTheirDropDownsAsTheCarFormListsItsOwn() {
        uae()
        // The car form's colour and year list the country's three choices after their hint, as the job form's two do.
        launch().run { firstStep("Nissan Patrol, one owner", category = "12"); dropDowns() }
        // Picks choice 1 in Arabic and choice 3 in English. The stored values are expected as
        // English labels either way; for example, choice 3 gives "Over 3 years" and "Master".
        for ((choice, language) in listOf(1 to "ar", 3 to "en")) {
            Utils.setCurrentLanguage(app, language)
            val activity = launch()
            activity.firstStep("Accountant wanted, full time", category = "31")
            val (experience, education) = activity.dropDowns()
            activity.viewModel.params.putAll(mapOf("agreement" to "1", "salary" to "1500", "city" to "dubai", "phone_number" to "971501234567"))
            activity.findViewById<View>(R.id.submitAd).performClick()
            // A first submit with both drop-downs still on their hints is refused with the
            // education-level toast.
            assertEquals(app.getString(R.string.educational_level_error), ShadowToast.getTextOfLatestToast())
            // Position choice counts the hint as 0, so it maps to index choice - 1 in the expected
            // label lists below.
            experience.setSelection(choice); education.setSelection(choice)
            shadowOf(Looper.getMainLooper()).idle()
            activity.findViewById<View>(R.id.submitAd).performClick()
            waitFor { activity.viewModel.getNPostId().value != null }
            val ad = serverAd(activity.viewModel.getNPostId().value!!)
            // The job ad must be stored under taxonomy 31 alone.
            assertEquals(listOf("31"), ad.getAsJsonArray("taxonomy_id").map { it.asString })
            assertEquals(listOf(listOf("No experience", "1-3 years", "Over 3 years"), listOf("High school", "Bachelor", "Master")).map { it[choice - 1] },
                listOf(ad["work_experience"].asString, ad["educational_level"].asString))
        }
    }

    @Test
    fun adsPostedInDubaiUnderALeafAreListedInThatLeafAlone() {
        uae()
        // Furniture, SUV (its link asks by "toyota") and Apartments for rent (by "rent"); the titles name neither word.
        val (table, car, flat) = listOf(Triple("Oak dining table, six chairs", "41", "ar"), Triple("Nissan Patrol 2020, low mileage", "12", "ar"),
            Triple("Studio in Jumeirah Lake Towers", "21", "en")).map { (title, leaf, language) ->
            Utils.setCurrentLanguage(app, language)
            // Each ad is posted from a fresh activity, with the language set before launch and the
            // city overridden to dubai.
            val activity = launch()
            activity.post(title, leaf, mapOf("city" to "dubai"))
            waitFor { activity.viewModel.getNPostId().value != null }
            // The server's serial_number, not the post id, is what the Dubai listing checks look
            // for.
            serverAd(activity.viewModel.getNPostId().value!!)["serial_number"].asString
        }
        assertListedInDubaisFurniture(table, "Oak dining table, six chairs")
        assertListedInDubai("cars/toyota", listOf(car, "AE-1001"), "Nissan Patrol 2020, low mileage")
        assertListedInDubai("real_estate/rent", listOf(flat, "AE-1002"), "Studio in Jumeirah Lake Towers")
    }

    /**
     * Writes a 40 by 30 PNG into the cache directory and returns its path, so the picker result
     * points at real files the upload can read.
     */
    private fun photo(name: String) = File(app.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.path

    /**
     * Reads the ad straight from the server's store, without going through the app, as a JSON
     * object.
     */
    private fun serverAd(id: String) = JsonParser.parseString(server.ad(id)).asJsonObject

    @Test
    fun adPostedWithTwoImagesIsEditedFromItsOwnData() {
        val id = launch().let { activity ->
            (activity.supportFragmentManager.findFragmentById(R.id.container) as FirstStepFragment).viewBinding.addImages.performClick()
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK, Intent().putParcelableArrayListExtra(
                "images", arrayListOf(Image(1, "front.png", photo("front.png"), true), Image(2, "back.png", photo("back.png"), true))))
            // Both images must report UPLOAD_FINISHED before posting, so the server ad is expected
            // to list two.
            waitFor { activity.viewModel.mAdImages.value!!.count { it.uploadStatus == FileUpLoadStatus.UPLOAD_FINISHED } == 2 }
            activity.post("Sofa set, seven seats")
            waitFor { activity.viewModel.getNPostId().value != null }
            activity.viewModel.getNPostId().value!!
        }
        assertEquals(2, serverAd(id).getAsJsonArray("images").size())

        // The extras My ads' edit button hands over.
        val edit = launch(Intent(app, NewAdActivity::class.java).putExtra("edit_ad_id_param", id).putExtra("from_edit_type_param", true)
            .putExtra("create_edit_ad_country_param", "jo").putExtra("create_edit_ad_category_param", "furniture")
            .putExtra("create_edit_ad_section_param", "classified"))
        // The title showing means the edit screen has loaded the ad from its id. Details, both
        // images and category 1041 must come back as well.
        waitFor { edit.findViewById<TextView>(R.id.ad_title).text.toString() == "Sofa set, seven seats" }
        assertEquals("Seven seats, good condition.", edit.findViewById<TextView>(R.id.ad_details).text.toString())
        assertEquals(2, edit.viewModel.mAdImages.value!!.size)
        assertEquals("1041", edit.viewModel.mSelectedCat.value!!.content.id)
        edit.findViewById<TextView>(R.id.ad_title).text = "Sofa set, eight seats"
        edit.findViewById<View>(R.id.nextStep).performClick()
        waitFor { edit.supportFragmentManager.findFragmentById(R.id.container) is AdsSecondStepFragment }
        // The price sent by post() is read back into params, so the edit submit sends it again.
        assertEquals("150", edit.viewModel.params["price"])
        edit.findViewById<View>(R.id.submitAd).performClick()
        // The edit saves under the same id: the new title appears and both images remain.
        waitFor { serverAd(id).get("title").asString == "Sofa set, eight seats" }
        assertEquals(2, serverAd(id).getAsJsonArray("images").size())
    }
}
