package newAd

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.SimpleSQLiteQuery
import base.BaseViewModel
import newAd.paymentoptions.PaymentOptionsResult
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.apimanager.ApiClient
import com.selnerix.waseet.classified.database.dbAction.LocationDbAction
import com.selnerix.waseet.classified.enumeration.CreateAdType
import com.selnerix.waseet.classified.enumeration.FileUpLoadStatus
import com.selnerix.waseet.classified.model.AdImageItem
import com.selnerix.waseet.classified.utilities.Utils
import helpers.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import newAd.firstStep.FirstStepData
import newAd.firstStep.adadpter.ImagesAdapter
import newAd.secondStep.model.CountryCodeModel
import newAd.secondStep.model.DataModel
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import payment.PaymentActivity
import org.json.JSONArray
import org.json.JSONObject
import room_database.CategoryModelNewDatabase
import room_database.entities.CategoryModelNew
import room_database.entities.DBCity
import room_database.entities.DBValue
import room_database.room_helpers.CityHelper
import room_database.room_helpers.FormHelper
import tellh.com.recyclertreeview_lib.TreeNode
import timber.log.Timber
import java.io.File

/** The new post-an-ad flow's state: categories, drafts, images, the form, posting; payment options. */
class NewAdViewModel(application: Application) : BaseViewModel(application) {

    override fun start() {
        loadCategories()
    }

    override fun stop() {}

    // region post: categories, drafts, images, form, posting

    /** Editing an existing ad rather than posting a new one; the category is then locked. */
    @JvmField
    var isEdit = false

    fun isEdit(): Boolean = isEdit

    fun setEdit(edit: Boolean) {
        isEdit = edit
    }

    /** The id of the ad being edited. */
    var editAdId: String? = null

    /** The chosen category's form type, set by the picker before the category itself. */
    var formType: String = ""

    @JvmField
    val mSelectedCat = MutableLiveData<TreeNode<CategoryModelNew>>()

    fun getMSelectedCat(): MutableLiveData<TreeNode<CategoryModelNew>> = mSelectedCat

    /** The ad type of the chosen category; it picks the second step's form. */
    val mType = MutableLiveData<CreateAdType?>()

    private val selectedCatObserver = androidx.lifecycle.Observer<TreeNode<CategoryModelNew>> { node ->
        mType.value = node?.content?.let { typeOf(it) }
    }

    init {
        mSelectedCat.observeForever(selectedCatObserver)
    }

    val categoryLiveDataList = MutableLiveData<List<TreeNode<CategoryModelNew>>?>()

    val firstStepData = MutableLiveData<FirstStepData?>()

    val mAdImages = MutableLiveData<List<AdImageItem>>(emptyList())

    val imagesAdapter = ImagesAdapter()

    /** The form values sent with the ad, by submit key. */
    val params: MutableMap<String, String> = HashMap()

    /** The server-defined second-step form. */
    var secondStepData: DataModel? = null

    var countryCodesData: ArrayList<CountryCodeModel>? = null

    val mCityLocation = MutableLiveData<List<DBCity>>()

    val mFormValue = MutableLiveData<DBValue>()

    val mLoading = MutableLiveData(false)

    val mSubmitEnabled = MutableLiveData(true)

    private val nPostId = MutableLiveData<String>()

    fun getNPostId(): LiveData<String> = nPostId

    /** What the host shows: toolbar title, next destination, another screen, a message, the picker. */
    val toolbarTitle = MutableLiveData<Int>()
    val destination = SingleLiveEvent<Pair<Int, Bundle?>>()
    val openScreen = SingleLiveEvent<Intent>()
    val message = SingleLiveEvent<Int>()
    val openImagePicker = SingleLiveEvent<ArrayList<AdImageItem>>()

    fun setToolBarTitle(@StringRes title: Int) {
        toolbarTitle.value = title
    }

    fun setNewDestination(@IdRes id: Int) {
        destination.value = Pair(id, null)
    }

    fun setNewDestination(@IdRes id: Int, args: Bundle) {
        destination.value = Pair(id, args)
    }

    /**
     * The country's categories from the local copy, as a tree: a row hangs under the row its
     * parentId names, and rows with no such parent are the roots. Disabled rows are left out.
     */
    fun loadCategories() {
        viewModelScope.launch(Dispatchers.IO) {
            val rows = CategoryModelNewDatabase.getInstance(getApplication()).categoryModelNewDao()
                .findAllCategoryModelsNew(
                    SimpleSQLiteQuery(
                        "SELECT * FROM CategoryModelNew WHERE lower(countryId) = lower(?) ORDER BY `order`",
                        arrayOf<Any>(Utils.getCountryKey())
                    )
                ).mapNotNull { it.categoryModelNew }.filter { it.desabled != "1" }
            val nodes = LinkedHashMap<String, TreeNode<CategoryModelNew>>()
            rows.forEach { nodes[it.id] = TreeNode(it) }
            val roots = ArrayList<TreeNode<CategoryModelNew>>()
            rows.forEach {
                val parent = nodes[it.parentId ?: ""]
                if (parent != null && parent !== nodes[it.id]) parent.addChild(nodes[it.id]!!)
                else roots.add(nodes[it.id]!!)
            }
            categoryLiveDataList.postValue(roots)
        }
    }

    /** The tree node of the category with this id (or taxonomy name), searched through the loaded tree. */
    fun findCategoryNode(id: String?, byTaxonomyName: Boolean = false): TreeNode<CategoryModelNew>? {
        if (id.isNullOrEmpty()) return null
        val pending = ArrayDeque<TreeNode<*>>(categoryLiveDataList.value ?: emptyList())
        while (pending.isNotEmpty()) {
            val node = pending.removeFirst()
            @Suppress("UNCHECKED_CAST")
            val category = node.content as CategoryModelNew
            if ((if (byTaxonomyName) category.taxonomyName else category.id) == id) return node as TreeNode<CategoryModelNew>
            node.childList?.forEach { pending.add(it) }
        }
        return null
    }

    /**
     * The ad type of a category from its form type; real estate is for rent and jobs are wanted
     * when the category's taxonomy name says so.
     */
    fun typeOf(category: CategoryModelNew): CreateAdType {
        val form = (category.formType ?: formType).lowercase()
        val name = (category.taxonomyName ?: "").lowercase()
        return when {
            form.startsWith("car") -> CreateAdType.CARS
            form.startsWith("real") || form == "rs" ->
                if (name.contains("rent")) CreateAdType.REAL_ESTATE_FOR_RENT else CreateAdType.REAL_ESTATE_FOR_SALE
            form.startsWith("job") ->
                if (name.contains("wanted") || name.contains("seeker")) CreateAdType.JOB_WANTED else CreateAdType.JOB_AVAILABLE
            else -> CreateAdType.CLASSIFIED
        }
    }

    /** The draft saved under "newAdsScreen", or an empty map. */
    fun savedDraft(): Map<String, String> = Utils.getListForForm(getApplication(), DRAFT_KEY)

    fun hasDraft(): Boolean = savedDraft().let { it.containsKey("title") || it.containsKey("description") }

    /** Puts the saved draft (or an edited ad's fields) back: title, details, category, images and the form values. */
    fun restoreDraft(draft: Map<String, String> = savedDraft()) {
        draft.forEach { (key, value) -> if (key !in FIRST_STEP_KEYS) params[key] = value }
        firstStepData.value = FirstStepData(draft["title"], draft["description"])
        draft["images"]?.let {
            val urls = JSONArray(it)
            mAdImages.value = (0 until urls.length()).map { i ->
                AdImageItem().apply {
                    imageUrl = urls.getString(i)
                    uploadStatus = FileUpLoadStatus.UPLOAD_FINISHED
                }
            }
        }
        val taxId = draft["tax_id"]
        if (!taxId.isNullOrEmpty()) {
            val node = findCategoryNode(taxId)
            if (node != null) {
                formType = node.content.formType ?: ""
                mSelectedCat.value = node
            }
        }
    }

    /** Editing: the owner's copy of the ad fills the form as a draft does. */
    fun loadAdToEdit() {
        viewModelScope.launch {
            val ad = try {
                withContext(Dispatchers.IO) {
                    ApiClient.getAdApi(Utils.getCountryKey()).userAdDetails(
                        Utils.getCurrentLanguage(getApplication()).language, editAdId, Utils.getUserName()
                    ).execute().body()
                }
            } catch (e: Exception) {
                Timber.e(e)
                null
            } ?: return@launch
            val fields = HashMap<String, String>()
            ad.entrySet().forEach { (key, value) -> if (value.isJsonPrimitive && key !in GENERATED_KEYS) fields[key] = value.asString }
            fields["description"] = ad.get("content")?.asString ?: ""
            ad.get("images")?.takeIf { it.isJsonArray }?.let { fields["images"] = it.toString() }
            ad.getAsJsonArray("taxonomy_id")?.lastOrNull()?.let { fields["tax_id"] = it.asString }
            restoreDraft(fields)
        }
    }

    fun clearDraft() {
        Utils.clearDataForForm(getApplication(), DRAFT_KEY)
    }

    fun setImagesInAdapter(images: List<AdImageItem>) {
        imagesAdapter.setImages(images)
    }

    fun onAddImageClicked() {
        openImagePicker.value = ArrayList(mAdImages.value ?: emptyList())
    }

    /** Adds the picked images and uploads those not uploaded yet, one after another. */
    fun addImages(picked: List<AdImageItem>) {
        picked.forEach { it.uploadStatus = FileUpLoadStatus.NOT_UPLOADED }
        val all = (mAdImages.value ?: emptyList()) + picked
        mAdImages.value = all
        viewModelScope.launch(Dispatchers.IO) {
            picked.forEach { uploadImage(it) }
            withContext(Dispatchers.Main) { mAdImages.value = (mAdImages.value ?: emptyList()).toList() }
        }
    }

    private fun uploadImage(item: AdImageItem) {
        item.uploadStatus = FileUpLoadStatus.UPLOADING
        try {
            val file = File(item.imageUrl)
            val part = MultipartBody.Part.createFormData(
                "qqfile", file.name, RequestBody.create(MediaType.parse("image/*"), file)
            )
            val result = ApiClient.getAdApi(Utils.getCountryKey().lowercase())
                .uploadImage(
                    Utils.getCurrentLanguage(getApplication()).language.lowercase(),
                    Utils.getUserName().lowercase().replace("fb|", ""),
                    (mType.value ?: CreateAdType.CLASSIFIED).mainCategory, part
                ).execute().body()
            if (result != null && result.isSuccess) {
                item.imageName = result.uploadName
                item.uuid = result.uuid
                item.imageUrl = result.filePath
                item.uploadStatus = FileUpLoadStatus.UPLOAD_FINISHED
            } else {
                item.uploadStatus = FileUpLoadStatus.UPLOAD_FAILED
            }
        } catch (e: Exception) {
            Timber.e(e)
            item.uploadStatus = FileUpLoadStatus.UPLOAD_FAILED
        }
    }

    fun setFirstSetpData(title: String, description: String) {
        firstStepData.value = FirstStepData(title, description)
    }

    /** Loads the form and the phone country codes when missing, then opens the second step. */
    fun moveToSecondStep() {
        mLoading.value = true
        viewModelScope.launch {
            try {
                if (secondStepData == null) secondStepData = withContext(Dispatchers.IO) { api.getNewAdForm() }
                if (countryCodesData == null) countryCodesData = withContext(Dispatchers.IO) {
                    ArrayList(LocationDbAction(getApplication()).allCountryPhoneDetailsJson)
                }
                mLoading.value = false
                setNewDestination(R.id.secondStep)
            } catch (e: Exception) {
                Timber.e(e)
                mLoading.value = false
                message.value = R.string.label_message_error_cannot_access_network
            }
        }
    }

    fun getAllCityLocations() {
        mCityLocation.value = CityHelper(getApplication()).getCityByCountryKey(Utils.getCountryKey())
    }

    /** The values of one form field; the cells keep only the answer for their own field. */
    fun getFormValue(categoryKey: String, fieldKey: String) {
        FormHelper(getApplication()).getValueByCountryAndMainCategoryAndValueKey(Utils.getCountryKey(), categoryKey, fieldKey)
            ?.let { mFormValue.value = it }
    }

    /** The first step's answers join the second step's values: title, details, category, images. */
    fun putSecondStepDataToParams() {
        params["title"] = firstStepData.value?.title ?: ""
        params["description"] = firstStepData.value?.description ?: ""
        mSelectedCat.value?.content?.let {
            params["taxonomy_id"] = it.id
            params["category"] = it.taxonomyName ?: ""
        }
    }

    /**
     * Sends the ad. Once the server takes it: a paid category goes on to payment, a category with
     * free and sticky places to the choice between them, a free-only one to the success screen.
     */
    fun adNewPost() {
        mLoading.value = true
        val type = mType.value ?: CreateAdType.CLASSIFIED
        val detail = JSONObject()
        params.forEach { (key, value) -> detail.put(key, value) }
        detail.put("username", Utils.getUserName())
        detail.put("country", Utils.getCountryKey())
        val images = JSONArray()
        mAdImages.value?.filter { it.uploadStatus == FileUpLoadStatus.UPLOAD_FINISHED }?.forEach { images.put(it.imageUrl) }
        if (images.length() > 0 || isEdit) detail.put("images", images)
        val data = Utils.encrypt(detail.toString())
        val language = Utils.getCurrentLanguage(getApplication()).language
        viewModelScope.launch {
            val result = try {
                withContext(Dispatchers.IO) {
                    val adApi = ApiClient.getAdApi(Utils.getCountryKey())
                    (if (isEdit) adApi.editAd(language, type.mainCategory, editAdId, data)
                    else adApi.postAd(language, type.mainCategory, data)).execute().body()
                }
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
            if (result == null || result.status != 200) {
                mLoading.value = false
                message.value = if (result?.status == 413) R.string.label_message_user_blocked
                else R.string.label_message_error_post_ad
                return@launch
            }
            nPostId.value = result.nid.toString()
            clearDraft()
            mLoading.value = false
            when {
                taxonomyPaid -> openScreen.value = Intent(getApplication(), PaymentActivity::class.java)
                    .putExtra("nodeId", result.nid.toString())
                    .putExtra("action", "add")
                    .putExtra("sticky", false)
                    .putExtra("price", price)
                    .putExtra("period", period)
                freeAndSticky -> setNewDestination(R.id.paymentOptionsStep, Bundle().apply {
                    putSerializable("params", paymentOptionsResponse)
                    putString("action", if (isEdit) "edit" else "add")
                    putString("ad_id", result.nid.toString())
                })
                else -> openScreen.value = Intent().setClassName(getApplication<Application>(), "com.selnerix.waseet.classified.activity.AdSuccessActivity")
            }
        }
    }

    override fun onCleared() {
        mSelectedCat.removeObserver(selectedCatObserver)
        super.onCleared()
    }

    companion object {
        const val DRAFT_KEY = "newAdsScreen"
        private val FIRST_STEP_KEYS = setOf("title", "description", "tax_id", "images")
        private val GENERATED_KEYS = setOf("entity_id", "serial_number", "content")
    }

    // endregion

    // region payment: payment options, sticky placement

    /** Price and period of the placement the ad is posted with (paid, or sticky when chosen). */
    var price: String = ""
    var period: String = ""

    /** The category charges for posting. */
    var taxonomyPaid: Boolean = false

    /** The category offers free and sticky placement; freeOnly: free alone (or free was chosen). */
    var freeAndSticky: Boolean = false
    var freeOnly: Boolean = false

    /** The payment options of the ad's category, as step two fetched them. */
    var paymentOptionsResponse: PaymentOptionsResult.PaymentOptionsResponse? = null

    // endregion
}
