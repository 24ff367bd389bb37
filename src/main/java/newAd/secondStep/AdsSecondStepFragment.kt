/*
 * Builds the second step of an ad-posting form, checks it on submit and then asks for payment
 * options. When the view is created, the fragment reads the form description for the current ad
 * type from the NewAdViewModel. It turns each field entry into an edit, selection, spinner or
 * custom-spinner cell, groups the cells into titled cards and hands them to a
 * RecyclerViewCellViewAdapter. On submit, onClick checks entries of viewModel.params such as
 * price, email, city and phone_number one rule at a time, and a passing form calls the
 * payment-option presenter, whose reply comes back through getPaymentOptions or onError. The
 * mLoading LiveData links these steps: submit sets it true, any failed check or error sets it
 * false, and its observer toggles a click-blocking overlay, a progress spinner and the back-button
 * flag.
 */
package newAd.secondStep

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import base.BaseActivity
import base.BaseFragment

import com.selnerix.waseet.R
import com.selnerix.waseet.classified.enumeration.CreateAdType
import com.selnerix.waseet.classified.utilities.Utils
import com.selnerix.waseet.databinding.FragmentAdsSecoundStepFragmentBinding

import ext.obtainViewModelForActivity

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import newAd.NewAdViewModel
import newAd.paymentoptions.PaymentOptionsResult
import newAd.paymentoptions.presentation.PaymentOptionPresenter
import newAd.paymentoptions.view.PaymentOptionsView
import newAd.secondStep.adapters.RecyclerViewCellViewAdapter
import newAd.secondStep.cells.CardsCell
import newAd.secondStep.cells.CustomSpinnerCell
import newAd.secondStep.cells.EditFieldCell
import newAd.secondStep.cells.SelectionCell
import newAd.secondStep.cells.SpinnerCell
import newAd.secondStep.helpers.CellView

import org.json.JSONException

import room_database.entities.CategoryModelNew
import room_database.entities.DBValue

import timber.log.Timber

import tracking.CleverTabEventManager
import tracking.FirebaseEventManager
import tracking.models.ScreenViewEventModel

import utils.ConnectivityReceiver

/**
 * The fragment is both the click listener for the submit button and the PaymentOptionsView handed
 * to the presenter, so both the button and the presenter's results call back into this class.
 * BaseFragment gets the layout and the view model from getLayoutId and createViewModel.
 */
class AdsSecondStepFragment : BaseFragment<NewAdViewModel, FragmentAdsSecoundStepFragmentBinding>(),
    View.OnClickListener, PaymentOptionsView {

    /**
     * Builds a new ScreenViewEventModel on every call, so the two analytics calls in onCreate each
     * get their own instance carrying the same screen name.
     */
    private fun generateScreenViewModel(): ScreenViewEventModel {
        val screenViewEventModel = ScreenViewEventModel()
        screenViewEventModel.screenName = "03 Add Post More Details"
        return screenViewEventModel

    }

    /**
     * Set to false while mLoading is true and back to true when loading ends or when the network
     * retry listener runs. Other classes read it only through isBackButtonEnable().
     */
    private var isBackButtonEnable = true

    /**
     * Replaced on every onViewCreated, and the previous instance is unregistered first. onDestroy
     * unregisters the current one, so this fragment leaves at most one receiver registered.
     */
    lateinit var mNetworkReceiver: ConnectivityReceiver
    /**
     * Built in onCreate with this fragment as its view. onClick calls it only after every form
     * check has passed.
     */
    lateinit var paymentOptionPresenter: PaymentOptionPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate, before any view exists, so it is ready before the submit button can
        // be clicked.
        paymentOptionPresenter = PaymentOptionPresenter(requireContext(), this)
        // Logged from onCreate rather than onViewCreated, so recreating the view, for example
        // after returning from the back stack, does not log the screen again.
        FirebaseEventManager.getInstance(requireContext())
            .screenViewEventNew(generateScreenViewModel())
        // Only the second analytics call is wrapped. A JSONException from it is logged through
        // Timber and does not stop onCreate, while the first call runs without a guard.
        try {
            CleverTabEventManager.newInstance(context)
                .screenViewEvent(generateScreenViewModel())
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }

    /**
     * Assigned in onViewCreated and used by two paths: the connectivity receiver and the
     * no-internet dialog that onError opens. Both retry paths therefore run the same code.
     */
    lateinit var retryOnClickListener: View.OnClickListener

    companion object {
        /**
         * JvmStatic lets Java callers write AdsSecondStepFragment.newInstance() without the
         * Companion qualifier. It takes no arguments, so all the data the form needs comes from
         * the view model.
         */
        @JvmStatic
        fun newInstance() = AdsSecondStepFragment()
    }

    /**
     * Layout that holds the title, the RecyclerView, the submit button, the blocking overlay and
     * the progress bar used below.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_ads_secound_step_fragment
    }

    /**
     * The view model comes from obtainViewModelForActivity. onViewCreated and onClick read mType,
     * secondStepData, params and mSelectedCat from it, so these must be filled before this
     * fragment's view is created.
     */
    override fun createViewModel(): NewAdViewModel {
        return obtainViewModelForActivity(NewAdViewModel::class.java)
    }

    /**
     * Unregisters the receiver before the superclass teardown. It expects onViewCreated to have
     * assigned mNetworkReceiver; reading an unassigned lateinit throws.
     */
    override fun onDestroy() {
        Utils.unregisterNetworkChanges(context, mNetworkReceiver)
        super.onDestroy()
    }

    /**
     * Failure callback from the presenter. It ends the loading state, hides the overlay and opens
     * the no-internet dialog wired to retryOnClickListener, so the user can try again.
     */
    override fun onError(exception: Exception) {
        viewModel.mLoading.value = false
        // Also hidden directly, so the overlay goes away even if the mLoading observer is not
        // currently active.
        viewBinding.disableClicking.visibility = View.GONE
        Utils.showAlertDialogWhenInternetNotAvailable(activity, retryOnClickListener)
    }

    /**
     * Order matters here. The receiver and listeners are set up first, then the cards for mType
     * are built and attached to the RecyclerView, and mLoading is observed last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fragment's view can be created again while the fragment itself lives on, so a receiver
        // left from the earlier view is unregistered before the new one replaces it.
        if (::mNetworkReceiver.isInitialized) Utils.unregisterNetworkChanges(context, mNetworkReceiver)
        mNetworkReceiver = ConnectivityReceiver()

        // The listener is created before the receiver needs it, and onError reuses the same
        // instance for the dialog.
        retryOnClickListener = createNetworkErrorClickListener()
        mNetworkReceiver.setReceiverClickListener(retryOnClickListener)
        Utils.registerNetworkBroadcastForNougat(context, mNetworkReceiver)

        // The submit button follows mSubmitEnabled for as long as this view exists. Because the
        // observer is bound to viewLifecycleOwner, it is dropped when the view is destroyed.
        viewModel.mSubmitEnabled.observe(viewLifecycleOwner, {
            viewBinding.submitAd.isEnabled = it
        })

        // New and edited ads share this layout. Only the title string differs, chosen by
        // viewModel.isEdit().
        viewBinding.tv.setText(if (viewModel.isEdit()) R.string.title_activity_edit_post else R.string.title_activity_add_post)
        viewBinding.submitAd.setOnClickListener(this)
        // Swallows clicks while the blocking overlay is shown
        viewBinding.disableClicking.setOnClickListener { }

        // Each handled ad type builds its cells in the same order: an info card at position 0, a
        // location card at position 1 unless the country key is "Kw", then the contact card, then
        // loose selection cells from the others list. onClick relies on these positions: the
        // contact card is at adapter position 1 for "Kw" and at position 2 otherwise. For any
        // other mType, no cells and no adapter are created.
        when (viewModel.mType.value) {
            CreateAdType.CARS -> {
                // Top-level list handed to the adapter. Cards and loose cells appear on screen in
                // the order they are added here.
                val carsSection: MutableList<CellView> = mutableListOf()

                // secondStepData must already be loaded. The !! throws a NullPointerException if
                // it is null.
                val carsSections = viewModel.secondStepData!!.cars
                val infoSection: MutableList<CellView> = mutableListOf()

                // Each entry's fieldType is compared with the value of one of four CellViewType
                // constants. An entry that matches none of them produces no cell.
                carsSections.info.forEach { it ->
                    if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.EditField.value) {
                        // Edit field cell: the hint comes from the string resource named by
                        // uiPlaceHolder, and the input type, submit key and regex come straight
                        // from the entry.
                        val editFieldCellView = EditFieldCell.EditFieldCellView(viewModel)

                        // getResId looks up uiPlaceHolder as a field name on R.string. For an
                        // entry whose uiPlaceHolder is "price", it returns R.string.price, and the
                        // hint becomes that localized text.
                        editFieldCellView.setHint(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        editFieldCellView.setInputType(it.uiInputType)
                        editFieldCellView.setSubmitKey(it.submitKey)
                        editFieldCellView.setRegexValidation(it.regexValidation)
                        // The error message is picked by comparing the localized hint with four
                        // known strings, so it depends on the resource named in uiPlaceHolder. A
                        // hint built from R.string.email gets email_error. The first match wins,
                        // and any other hint leaves the message unset.
                        if (editFieldCellView.getHint()!! == getString(R.string.price)) {
                            editFieldCellView.setValidationMessage(getString(R.string.price_error))
                        } else if (editFieldCellView.getHint()!! == getString(R.string.email)) {
                            editFieldCellView.setValidationMessage(getString(R.string.email_error))
                        } else if (editFieldCellView.getHint()!! == getString(R.string.salary)) {
                            editFieldCellView.setValidationMessage(getString(R.string.salary_error))
                        } else if (editFieldCellView.getHint()!! == getString(R.string.area)) {
                            editFieldCellView.setValidationMessage(getString(R.string.area_error))
                        }
                        // Cells are added in the order of the info list, and that order fixes the
                        // indexes onClick uses. For cars, onClick expects the price edit field at
                        // index 3 of this card.
                        infoSection.add(editFieldCellView)

                    } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.SelectionField.value) {
                        // Selection cell: the title comes from the placeholder resource and the
                        // starting value from uiDefaultValue.
                        val selectionCell = SelectionCell.SelectionCellView(viewModel)

                        selectionCell.setTitle(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        selectionCell.setValue(it.uiDefaultValue)
                        selectionCell.setSubmitKey(it.submitKey)

                        infoSection.add(selectionCell)
                    } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.SpinnerField.value) {
                        // Spinner cell: its category key and field key are set below.
                        val spinnerCell = SpinnerCell.SpinnerCellView(viewModel)

                        // Each spinner gets its own new DBValue as its data source, so spinners
                        // never share one instance.
                        val dataSource = DBValue()
                        spinnerCell.setDataSource(dataSource)

                        // For spinners, the placeholder text goes into setValue rather than into a
                        // hint.
                        spinnerCell.setValue(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        // Info spinners for cars use the category key "cars", together with the
                        // entry's dataSource as the field key.
                        spinnerCell.setCategoryKey("cars")
                        spinnerCell.setFieldKey(it.dataSource)
                        spinnerCell.setSubmitKey(it.submitKey)
                        infoSection.add(spinnerCell)
                    } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.CustomSpinnerField.value) {
                        // Custom spinner in the info card: it gets a hint and a submit key. Custom
                        // spinners in the contact card also receive regexValidation.
                        val customSpinnerCell = CustomSpinnerCell.CustomSpinnerCellView(viewModel)

                        val dataSource = DBValue()
                        customSpinnerCell.setDataSource(dataSource)

                        customSpinnerCell.setHint(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        customSpinnerCell.setSubmitKey(it.submitKey)

                        infoSection.add(customSpinnerCell)
                    }
                }
                // The info cells are wrapped in one CardsCellView titled with the car-info label.
                // This card is adapter position 0.
                carsSection.add(CardsCell.CardsCellView(infoSection).apply {
                    setTitle(getString(R.string.form_field_section_label_car_info))
                })
                // For the "Kw" country key, no location card is built and params["city"] is filled
                // directly. As a result, the city check in onClick passes without user input. Any
                // other key builds the location card, which moves the contact card from position 1
                // to position 2.
                if (Utils.getCountryKey() != "Kw") {
                    val locationSection: MutableList<CellView> = mutableListOf()
                    // Location entries are sorted into the same four cell types as the info
                    // entries. A location spinner sets no placeholder value.
                    carsSections.location.forEach {
                        if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.EditField.value) {

                            val editFieldCellView = EditFieldCell.EditFieldCellView(viewModel)

                            editFieldCellView.setHint(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                            editFieldCellView.setInputType(it.uiInputType)
                            editFieldCellView.setSubmitKey(it.submitKey)
                            editFieldCellView.setRegexValidation(it.regexValidation)
                            if (editFieldCellView.getHint()!! == getString(R.string.price)) {
                                editFieldCellView.setValidationMessage(getString(R.string.price_error))
                            } else if (editFieldCellView.getHint()!! == getString(R.string.email)) {
                                editFieldCellView.setValidationMessage(getString(R.string.email_error))
                            } else if (editFieldCellView.getHint()!! == getString(R.string.salary)) {
                                editFieldCellView.setValidationMessage(getString(R.string.salary_error))
                            } else if (editFieldCellView.getHint()!! == getString(R.string.area)) {
                                editFieldCellView.setValidationMessage(getString(R.string.area_error))
                            }
                            // Location edit fields receive input type, submit key, regex and the
                            // same hint-based error message as info fields.
                            locationSection.add(editFieldCellView)

                        } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.SelectionField.value) {
                            val selectionCell = SelectionCell.SelectionCellView(viewModel)

                            selectionCell.setTitle(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                            selectionCell.setValue(it.uiDefaultValue)
                            selectionCell.setSubmitKey(it.submitKey)

                            locationSection.add(selectionCell)
                        } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.SpinnerField.value) {
                            val spinnerCell = SpinnerCell.SpinnerCellView(viewModel)

                            val dataSource = DBValue()
                            spinnerCell.setDataSource(dataSource)

                            spinnerCell.setCategoryKey("cars")
                            spinnerCell.setFieldKey(it.dataSource)
                            spinnerCell.setSubmitKey(it.submitKey)

                            locationSection.add(spinnerCell)
                        } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.CustomSpinnerField.value) {
                            val customSpinnerCell = CustomSpinnerCell.CustomSpinnerCellView(viewModel)

                            val dataSource = DBValue()
                            customSpinnerCell.setDataSource(dataSource)

                            customSpinnerCell.setHint(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                            customSpinnerCell.setSubmitKey(it.submitKey)

                            locationSection.add(customSpinnerCell)
                        }
                    }
                    // The location card is added right after the info card, so it is adapter
                    // position 1.
                    carsSection.add(CardsCell.CardsCellView(locationSection).apply {
                        setTitle(getString(R.string.form_field_section_label_location))
                    })
                } else {
                    // Written straight into params, with no cell to show or change it.
                    viewModel.params["city"] = "Kuwait City"
                }

                // Contact card. onClick expects index 0 to be a CustomSpinnerCellView, whose error
                // flag it reads, and index 2 to be an EditFieldCellView, which it flags when the
                // email is bad. The contact entries in secondStepData must follow that order.
                val contactSection: MutableList<CellView> = mutableListOf()
                carsSections.contact.forEach {
                    if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.EditField.value) {
                        val editFieldCellView = EditFieldCell.EditFieldCellView(viewModel)

                        editFieldCellView.setHint(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        editFieldCellView.setInputType(it.uiInputType)
                        editFieldCellView.setSubmitKey(it.submitKey)
                        editFieldCellView.setRegexValidation(it.regexValidation)
                        if (editFieldCellView.getHint()!! == getString(R.string.price)) {
                            editFieldCellView.setValidationMessage(getString(R.string.price_error))
                        } else if (editFieldCellView.getHint()!! == getString(R.string.email)) {
                            editFieldCellView.setValidationMessage(getString(R.string.email_error))
                        } else if (editFieldCellView.getHint()!! == getString(R.string.salary)) {
                            editFieldCellView.setValidationMessage(getString(R.string.salary_error))
                        } else if (editFieldCellView.getHint()!! == getString(R.string.area)) {
                            editFieldCellView.setValidationMessage(getString(R.string.area_error))
                        }
                        contactSection.add(editFieldCellView)

                    } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.SelectionField.value) {
                        val selectionCell = SelectionCell.SelectionCellView(viewModel)

                        selectionCell.setTitle(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        selectionCell.setValue(it.uiDefaultValue)
                        selectionCell.setSubmitKey(it.submitKey)

                        contactSection.add(selectionCell)
                    } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.SpinnerField.value) {
                        val spinnerCell = SpinnerCell.SpinnerCellView(viewModel)

                        val dataSource = DBValue()
                        spinnerCell.setDataSource(dataSource)

                        spinnerCell.setValue(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        spinnerCell.setCategoryKey("cars")
                        spinnerCell.setFieldKey(it.dataSource)
                        spinnerCell.setSubmitKey(it.submitKey)
                        contactSection.add(spinnerCell)
                    } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.CustomSpinnerField.value) {
                        val customSpinnerCell = CustomSpinnerCell.CustomSpinnerCellView(viewModel)

                        val dataSource = DBValue()
                        customSpinnerCell.setDataSource(dataSource)

                        customSpinnerCell.setHint(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        customSpinnerCell.setSubmitKey(it.submitKey)
                        // Within this form, only custom spinners in the contact card receive the
                        // entry's regexValidation.
                        customSpinnerCell.setRegexValidation(it.regexValidation)

                        contactSection.add(customSpinnerCell)
                    }
                }
                // The contact card comes after the location card, or directly after the info card
                // when the country key is "Kw".
                carsSection.add(CardsCell.CardsCellView(contactSection).apply {
                    setTitle(getString(R.string.form_field_section_label_contact_me_via))
                })
                // From the others list, only SelectionField entries become cells, and other field
                // types are dropped. These cells go straight into the top-level list rather than
                // into a card, with setViewLineIsVisible(false).
                carsSections.others.forEach {
                    if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.SelectionField.value)
                        carsSection.add(SelectionCell.SelectionCellView(viewModel).apply {
                            setTitle(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                            setValue(it.uiDefaultValue)
                            setViewLineIsVisible(false)
                            setSubmitKey(it.submitKey)
                        })
                }
                // The adapter receives the host activity cast to BaseActivity, this fragment, the
                // cell list and the RecyclerView itself. The cast throws ClassCastException if the
                // host is any other activity.
                val adapter =
                    RecyclerViewCellViewAdapter(
                        activity as BaseActivity<*, *>,
                        this,
                        carsSection,
                        viewBinding.secoundStepRV
                    )

                // A LinearLayoutManager built from a context lays items out vertically by default,
                // so the cards stack from top to bottom.
                viewBinding.secoundStepRV.layoutManager = LinearLayoutManager(
                    activity
                )

                // onClick reads this adapter back from the RecyclerView and casts it, so submit
                // validation depends on this assignment having happened.
                viewBinding.secoundStepRV.adapter = adapter
            }

            // Real estate for sale and real estate for rent share one form built from
            // secondStepData.realstate. The steps mirror the cars branch, but the info card uses
            // the real-estate label.
            CreateAdType.REAL_ESTATE_FOR_SALE, CreateAdType.REAL_ESTATE_FOR_RENT -> {
                val propertySection: MutableList<CellView> = mutableListOf()

                // Same !! precondition as above: the realstate data must already be present.
                val propertySections = viewModel.secondStepData!!.realstate
                val infoSection: MutableList<CellView> = mutableListOf()

                propertySections.info.forEach {
                    if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.EditField.value) {
                        val editFieldCellView = EditFieldCell.EditFieldCellView(viewModel)

                        // For real-estate info edit fields, the hint, input type and error message
                        // are set first, and the submit key after them.
                        editFieldCellView.setHint(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        editFieldCellView.setInputType(it.uiInputType)
                        if (editFieldCellView.getHint()!! == getString(R.string.price)) {
                            editFieldCellView.setValidationMessage(getString(R.string.price_error))
                        } else if (editFieldCellView.getHint()!! == getString(R.string.email)) {
                            editFieldCellView.setValidationMessage(getString(R.string.email_error))
                        } else if (editFieldCellView.getHint()!! == getString(R.string.salary)) {
                            editFieldCellView.setValidationMessage(getString(R.string.salary_error))
                        } else if (editFieldCellView.getHint()!! == getString(R.string.area)) {
                            editFieldCellView.setValidationMessage(getString(R.string.area_error))
                        }
                        editFieldCellView.setSubmitKey(it.submitKey)
                        // In real-estate forms, onClick flags index 0 of this card as the price
                        // field, so the first info entry is expected to be an EditField.
                        infoSection.add(editFieldCellView)

                    } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.SelectionField.value) {
                        val selectionCell = SelectionCell.SelectionCellView(viewModel)

                        selectionCell.setTitle(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        selectionCell.setValue(it.uiDefaultValue)
                        selectionCell.setSubmitKey(it.submitKey)

                        infoSection.add(selectionCell)
                    } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.SpinnerField.value) {
                        val spinnerCell = SpinnerCell.SpinnerCellView(viewModel)

                        val dataSource = DBValue()
                        spinnerCell.setDataSource(dataSource)

                        spinnerCell.setValue(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        // Info spinners for real estate use the category key "realestate".
                        spinnerCell.setCategoryKey("realestate")
                        spinnerCell.setFieldKey(it.dataSource)
                        spinnerCell.setSubmitKey(it.submitKey)
                        infoSection.add(spinnerCell)
                    } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.CustomSpinnerField.value) {
                        val customSpinnerCell = CustomSpinnerCell.CustomSpinnerCellView(viewModel)

                        val dataSource = DBValue()
                        customSpinnerCell.setDataSource(dataSource)

                        customSpinnerCell.setHint(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        customSpinnerCell.setSubmitKey(it.submitKey)

                        infoSection.add(customSpinnerCell)
                    }
                }
                // The real-estate info card becomes adapter position 0.
                propertySection.add(CardsCell.CardsCellView(infoSection).apply {
                    setTitle(getString(R.string.form_field_section_label_real_estate_info))
                })
                // The same "Kw" rule applies: either a location card is built, or city is written
                // directly into params.
                if (Utils.getCountryKey() != "Kw") {
                    val locationSection: MutableList<CellView> = mutableListOf()
                    propertySections.location.forEach {
                        if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.EditField.value) {
                            val editFieldCellView = EditFieldCell.EditFieldCellView(viewModel)

                            editFieldCellView.setHint(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                            editFieldCellView.setInputType(it.uiInputType)
                            editFieldCellView.setSubmitKey(it.submitKey)
                            editFieldCellView.setRegexValidation(it.regexValidation)
                            if (editFieldCellView.getHint()!! == getString(R.string.price)) {
                                editFieldCellView.setValidationMessage(getString(R.string.price_error))
                            } else if (editFieldCellView.getHint()!! == getString(R.string.email)) {
                                editFieldCellView.setValidationMessage(getString(R.string.email_error))
                            } else if (editFieldCellView.getHint()!! == getString(R.string.salary)) {
                                editFieldCellView.setValidationMessage(getString(R.string.salary_error))
                            } else if (editFieldCellView.getHint()!! == getString(R.string.area)) {
                                editFieldCellView.setValidationMessage(getString(R.string.area_error))
                            }
                            locationSection.add(editFieldCellView)

                        } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.SelectionField.value) {
                            val selectionCell = SelectionCell.SelectionCellView(viewModel)

                            selectionCell.setTitle(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                            selectionCell.setValue(it.uiDefaultValue)
                            selectionCell.setSubmitKey(it.submitKey)

                            locationSection.add(selectionCell)
                        } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.SpinnerField.value) {
                            val spinnerCell = SpinnerCell.SpinnerCellView(viewModel)

                            val dataSource = DBValue()
                            spinnerCell.setDataSource(dataSource)

                            spinnerCell.setCategoryKey("cars")
                            spinnerCell.setFieldKey(it.dataSource)
                            spinnerCell.setSubmitKey(it.submitKey)

                            locationSection.add(spinnerCell)
                        } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.CustomSpinnerField.value) {
                            val customSpinnerCell = CustomSpinnerCell.CustomSpinnerCellView(viewModel)

                            val dataSource = DBValue()
                            customSpinnerCell.setDataSource(dataSource)

                            customSpinnerCell.setHint(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                            customSpinnerCell.setSubmitKey(it.submitKey)

                            locationSection.add(customSpinnerCell)
                        }
                    }
                    // Adapter position 1 when present.
                    propertySection.add(CardsCell.CardsCellView(locationSection).apply {
                        setTitle(getString(R.string.form_field_section_label_location))
                    })
                } else {
                    viewModel.params["city"] = "Kuwait City"
                }

                // The contact card has the same index expectations as in the cars branch: a custom
                // spinner at 0 and the email edit field at 2.
                val contactSection: MutableList<CellView> = mutableListOf()
                propertySections.contact.forEach {
                    if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.EditField.value) {
                        val editFieldCellView = EditFieldCell.EditFieldCellView(viewModel)

                        editFieldCellView.setHint(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        editFieldCellView.setInputType(it.uiInputType)
                        if (editFieldCellView.getHint()!! == getString(R.string.price)) {
                            editFieldCellView.setValidationMessage(getString(R.string.price_error))
                        } else if (editFieldCellView.getHint()!! == getString(R.string.email)) {
                            editFieldCellView.setValidationMessage(getString(R.string.email_error))
                        } else if (editFieldCellView.getHint()!! == getString(R.string.salary)) {
                            editFieldCellView.setValidationMessage(getString(R.string.salary_error))
                        } else if (editFieldCellView.getHint()!! == getString(R.string.area)) {
                            editFieldCellView.setValidationMessage(getString(R.string.area_error))
                        }
                        editFieldCellView.setSubmitKey(it.submitKey)
                        contactSection.add(editFieldCellView)

                    } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.SelectionField.value) {
                        val selectionCell = SelectionCell.SelectionCellView(viewModel)

                        selectionCell.setTitle(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        selectionCell.setValue(it.uiDefaultValue)
                        selectionCell.setSubmitKey(it.submitKey)

                        contactSection.add(selectionCell)
                    } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.SpinnerField.value) {
                        val spinnerCell = SpinnerCell.SpinnerCellView(viewModel)

                        val dataSource = DBValue()
                        spinnerCell.setDataSource(dataSource)

                        spinnerCell.setValue(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        // Contact spinners for real estate also use the category key "realestate".
                        spinnerCell.setCategoryKey("realestate")
                        spinnerCell.setFieldKey(it.dataSource)
                        spinnerCell.setSubmitKey(it.submitKey)
                        contactSection.add(spinnerCell)
                    } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.CustomSpinnerField.value) {
                        val customSpinnerCell = CustomSpinnerCell.CustomSpinnerCellView(viewModel)

                        val dataSource = DBValue()
                        customSpinnerCell.setDataSource(dataSource)

                        customSpinnerCell.setHint(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        customSpinnerCell.setSubmitKey(it.submitKey)
                        // The contact card's custom spinners receive the entry's regex, as in the
                        // other ad types.
                        customSpinnerCell.setRegexValidation(it.regexValidation)

                        contactSection.add(customSpinnerCell)
                    }
                }
                propertySection.add(CardsCell.CardsCellView(contactSection).apply {
                    setTitle(getString(R.string.form_field_section_label_contact_me_via))
                })
                // Only SelectionField entries from others are added, as loose cells after the
                // contact card.
                propertySections.others.forEach {
                    if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.SelectionField.value)
                        propertySection.add(SelectionCell.SelectionCellView(viewModel).apply {
                            setTitle(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                            setValue(it.uiDefaultValue)
                            setViewLineIsVisible(false)
                            setSubmitKey(it.submitKey)
                        })
                }
                // Built the same way as for cars, with propertySection as the cell list.
                val adapter =
                    RecyclerViewCellViewAdapter(
                        activity as BaseActivity<*, *>,
                        this,
                        propertySection,
                        viewBinding.secoundStepRV
                    )

                viewBinding.secoundStepRV.layoutManager = LinearLayoutManager(
                    activity
                )

                viewBinding.secoundStepRV.adapter = adapter
            }

            // Job wanted and job available share one form built from secondStepData.jobs, with
            // spinners keyed by "jobs" in the info and contact cards.
            CreateAdType.JOB_AVAILABLE, CreateAdType.JOB_WANTED -> {
                val jobSection: MutableList<CellView> = mutableListOf()

                // Requires the jobs data to be loaded; !! throws if secondStepData is null.
                val jobSections = viewModel.secondStepData!!.jobs
                val infoSection: MutableList<CellView> = mutableListOf()

                jobSections.info.forEach {
                    if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.EditField.value) {
                        val editFieldCellView = EditFieldCell.EditFieldCellView(viewModel)

                        editFieldCellView.setHint(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        editFieldCellView.setInputType(it.uiInputType)
                        if (editFieldCellView.getHint()!! == getString(R.string.price)) {
                            editFieldCellView.setValidationMessage(getString(R.string.price_error))
                        } else if (editFieldCellView.getHint()!! == getString(R.string.email)) {
                            editFieldCellView.setValidationMessage(getString(R.string.email_error))
                        } else if (editFieldCellView.getHint()!! == getString(R.string.salary)) {
                            editFieldCellView.setValidationMessage(getString(R.string.salary_error))
                        } else if (editFieldCellView.getHint()!! == getString(R.string.area)) {
                            editFieldCellView.setValidationMessage(getString(R.string.area_error))
                        }
                        editFieldCellView.setSubmitKey(it.submitKey)
                        // For jobs, onClick flags index 2 of this card as the salary field, so the
                        // third info entry is expected to be an EditField.
                        infoSection.add(editFieldCellView)

                    } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.SelectionField.value) {
                        val selectionCell = SelectionCell.SelectionCellView(viewModel)

                        selectionCell.setTitle(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        selectionCell.setValue(it.uiDefaultValue)
                        selectionCell.setSubmitKey(it.submitKey)

                        infoSection.add(selectionCell)
                    } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.SpinnerField.value) {
                        val spinnerCell = SpinnerCell.SpinnerCellView(viewModel)

                        val dataSource = DBValue()
                        spinnerCell.setDataSource(dataSource)

                        spinnerCell.setValue(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        // Category key "jobs" for spinners in the job info card.
                        spinnerCell.setCategoryKey("jobs")
                        spinnerCell.setFieldKey(it.dataSource)
                        spinnerCell.setSubmitKey(it.submitKey)
                        infoSection.add(spinnerCell)
                    } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.CustomSpinnerField.value) {
                        val customSpinnerCell = CustomSpinnerCell.CustomSpinnerCellView(viewModel)

                        val dataSource = DBValue()
                        customSpinnerCell.setDataSource(dataSource)

                        customSpinnerCell.setHint(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        customSpinnerCell.setSubmitKey(it.submitKey)

                        infoSection.add(customSpinnerCell)
                    }
                }
                // The job info card becomes adapter position 0.
                jobSection.add(CardsCell.CardsCellView(infoSection).apply {
                    setTitle(getString(R.string.form_field_section_label_job_info))
                })

                // The same "Kw" rule decides between a location card and a fixed city value.
                if (Utils.getCountryKey() != "Kw") {
                    val locationSection: MutableList<CellView> = mutableListOf()
                    jobSections.location.forEach {
                        if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.EditField.value) {
                            val editFieldCellView = EditFieldCell.EditFieldCellView(viewModel)

                            editFieldCellView.setHint(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                            editFieldCellView.setInputType(it.uiInputType)
                            editFieldCellView.setSubmitKey(it.submitKey)
                            editFieldCellView.setRegexValidation(it.regexValidation)
                            if (editFieldCellView.getHint()!! == getString(R.string.price)) {
                                editFieldCellView.setValidationMessage(getString(R.string.price_error))
                            } else if (editFieldCellView.getHint()!! == getString(R.string.email)) {
                                editFieldCellView.setValidationMessage(getString(R.string.email_error))
                            } else if (editFieldCellView.getHint()!! == getString(R.string.salary)) {
                                editFieldCellView.setValidationMessage(getString(R.string.salary_error))
                            } else if (editFieldCellView.getHint()!! == getString(R.string.area)) {
                                editFieldCellView.setValidationMessage(getString(R.string.area_error))
                            }
                            locationSection.add(editFieldCellView)

                        } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.SelectionField.value) {
                            val selectionCell = SelectionCell.SelectionCellView(viewModel)

                            selectionCell.setTitle(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                            selectionCell.setValue(it.uiDefaultValue)
                            selectionCell.setSubmitKey(it.submitKey)

                            locationSection.add(selectionCell)
                        } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.SpinnerField.value) {
                            val spinnerCell = SpinnerCell.SpinnerCellView(viewModel)

                            val dataSource = DBValue()
                            spinnerCell.setDataSource(dataSource)

                            spinnerCell.setCategoryKey("cars")
                            spinnerCell.setFieldKey(it.dataSource)
                            spinnerCell.setSubmitKey(it.submitKey)

                            locationSection.add(spinnerCell)
                        } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.CustomSpinnerField.value) {
                            val customSpinnerCell = CustomSpinnerCell.CustomSpinnerCellView(viewModel)

                            val dataSource = DBValue()
                            customSpinnerCell.setDataSource(dataSource)

                            customSpinnerCell.setHint(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                            customSpinnerCell.setSubmitKey(it.submitKey)

                            locationSection.add(customSpinnerCell)
                        }
                    }
                    // Location card for jobs, at adapter position 1.
                    jobSection.add(CardsCell.CardsCellView(locationSection).apply {
                        setTitle(getString(R.string.form_field_section_label_location))
                    })
                } else {
                    viewModel.params["city"] = "Kuwait City"
                }

                // Contact card for jobs: index 0 is read as a custom spinner and index 2 is
                // flagged as the email field by onClick.
                val contactSection: MutableList<CellView> = mutableListOf()
                jobSections.contact.forEach {
                    if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.EditField.value) {
                        val editFieldCellView = EditFieldCell.EditFieldCellView(viewModel)

                        editFieldCellView.setHint(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        editFieldCellView.setInputType(it.uiInputType)
                        if (editFieldCellView.getHint()!! == getString(R.string.price)) {
                            editFieldCellView.setValidationMessage(getString(R.string.price_error))
                        } else if (editFieldCellView.getHint()!! == getString(R.string.email)) {
                            editFieldCellView.setValidationMessage(getString(R.string.email_error))
                        } else if (editFieldCellView.getHint()!! == getString(R.string.salary)) {
                            editFieldCellView.setValidationMessage(getString(R.string.salary_error))
                        } else if (editFieldCellView.getHint()!! == getString(R.string.area)) {
                            editFieldCellView.setValidationMessage(getString(R.string.area_error))
                        }
                        editFieldCellView.setSubmitKey(it.submitKey)
                        contactSection.add(editFieldCellView)

                    } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.SelectionField.value) {
                        val selectionCell = SelectionCell.SelectionCellView(viewModel)

                        selectionCell.setTitle(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        selectionCell.setValue(it.uiDefaultValue)
                        selectionCell.setSubmitKey(it.submitKey)

                        contactSection.add(selectionCell)
                    } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.SpinnerField.value) {
                        val spinnerCell = SpinnerCell.SpinnerCellView(viewModel)

                        val dataSource = DBValue()
                        spinnerCell.setDataSource(dataSource)

                        spinnerCell.setValue(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        // Contact spinners for jobs use "jobs" as well.
                        spinnerCell.setCategoryKey("jobs")
                        spinnerCell.setFieldKey(it.dataSource)
                        spinnerCell.setSubmitKey(it.submitKey)
                        contactSection.add(spinnerCell)
                    } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.CustomSpinnerField.value) {
                        val customSpinnerCell = CustomSpinnerCell.CustomSpinnerCellView(viewModel)

                        val dataSource = DBValue()
                        customSpinnerCell.setDataSource(dataSource)

                        customSpinnerCell.setHint(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        customSpinnerCell.setSubmitKey(it.submitKey)
                        customSpinnerCell.setRegexValidation(it.regexValidation)

                        contactSection.add(customSpinnerCell)
                    }
                }
                jobSection.add(CardsCell.CardsCellView(contactSection).apply {
                    setTitle(getString(R.string.form_field_section_label_contact_me_via))
                })
                // Loose selection cells from the jobs others list, added after the contact card.
                jobSections.others.forEach {
                    if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.SelectionField.value)
                        jobSection.add(SelectionCell.SelectionCellView(viewModel).apply {
                            setTitle(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                            setValue(it.uiDefaultValue)
                            setViewLineIsVisible(false)
                            setSubmitKey(it.submitKey)
                        })
                }
                // Adapter over jobSection, set up the same way as in the other branches.
                val adapter =
                    RecyclerViewCellViewAdapter(
                        activity as BaseActivity<*, *>,
                        this,
                        jobSection,
                        viewBinding.secoundStepRV
                    )

                viewBinding.secoundStepRV.layoutManager = LinearLayoutManager(
                    activity
                )

                viewBinding.secoundStepRV.adapter = adapter
            }

            // Classified ads are built from secondStepData.classified, with spinners in the info
            // and contact cards keyed by "classified".
            CreateAdType.CLASSIFIED -> {
                val classifiedCellSection: MutableList<CellView> = mutableListOf()

                // Requires the classified data to be loaded; !! throws if secondStepData is null.
                val CLASSIFIEDSections = viewModel.secondStepData!!.classified
                val infoSection: MutableList<CellView> = mutableListOf()

                CLASSIFIEDSections.info.forEach {
                    if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.EditField.value) {
                        val editFieldCellView = EditFieldCell.EditFieldCellView(viewModel)

                        editFieldCellView.setHint(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        editFieldCellView.setInputType(it.uiInputType)
                        editFieldCellView.setSubmitKey(it.submitKey)
                        editFieldCellView.setRegexValidation(it.regexValidation)
                        if (editFieldCellView.getHint()!! == getString(R.string.price)) {
                            editFieldCellView.setValidationMessage(getString(R.string.price_error))
                        } else if (editFieldCellView.getHint()!! == getString(R.string.email)) {
                            editFieldCellView.setValidationMessage(getString(R.string.email_error))
                        } else if (editFieldCellView.getHint()!! == getString(R.string.salary)) {
                            editFieldCellView.setValidationMessage(getString(R.string.salary_error))
                        } else if (editFieldCellView.getHint()!! == getString(R.string.area)) {
                            editFieldCellView.setValidationMessage(getString(R.string.area_error))
                        }
                        // For classified ads, onClick flags index 0 of this card as the price
                        // field.
                        infoSection.add(editFieldCellView)

                    } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.SelectionField.value) {
                        val selectionCell = SelectionCell.SelectionCellView(viewModel)

                        selectionCell.setTitle(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        selectionCell.setValue(it.uiDefaultValue)
                        selectionCell.setSubmitKey(it.submitKey)

                        infoSection.add(selectionCell)
                    } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.SpinnerField.value) {
                        val spinnerCell = SpinnerCell.SpinnerCellView(viewModel)

                        val dataSource = DBValue()
                        spinnerCell.setDataSource(dataSource)

                        spinnerCell.setValue(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        // Category key "classified" for spinners in the info card.
                        spinnerCell.setCategoryKey("classified")
                        spinnerCell.setFieldKey(it.dataSource)
                        spinnerCell.setSubmitKey(it.submitKey)
                        infoSection.add(spinnerCell)
                    } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.CustomSpinnerField.value) {
                        val customSpinnerCell = CustomSpinnerCell.CustomSpinnerCellView(viewModel)

                        val dataSource = DBValue()
                        customSpinnerCell.setDataSource(dataSource)

                        customSpinnerCell.setHint(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        customSpinnerCell.setSubmitKey(it.submitKey)

                        infoSection.add(customSpinnerCell)
                    }
                }
                // The classified info card becomes adapter position 0.
                classifiedCellSection.add(CardsCell.CardsCellView(infoSection).apply {
                    setTitle(getString(R.string.form_field_section_label_classifieds_info))
                })
                // The same "Kw" rule: either a location card, or params["city"] set directly.
                if (Utils.getCountryKey() != "Kw") {
                    val locationSection: MutableList<CellView> = mutableListOf()
                    CLASSIFIEDSections.location.forEach {
                        if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.EditField.value) {

                            val editFieldCellView = EditFieldCell.EditFieldCellView(viewModel)

                            editFieldCellView.setHint(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                            editFieldCellView.setInputType(it.uiInputType)
                            editFieldCellView.setSubmitKey(it.submitKey)
                            editFieldCellView.setRegexValidation(it.regexValidation)
                            if (editFieldCellView.getHint()!! == getString(R.string.price)) {
                                editFieldCellView.setValidationMessage(getString(R.string.price_error))
                            } else if (editFieldCellView.getHint()!! == getString(R.string.email)) {
                                editFieldCellView.setValidationMessage(getString(R.string.email_error))
                            } else if (editFieldCellView.getHint()!! == getString(R.string.salary)) {
                                editFieldCellView.setValidationMessage(getString(R.string.salary_error))
                            } else if (editFieldCellView.getHint()!! == getString(R.string.area)) {
                                editFieldCellView.setValidationMessage(getString(R.string.area_error))
                            }
                            locationSection.add(editFieldCellView)

                        } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.SelectionField.value) {
                            val selectionCell = SelectionCell.SelectionCellView(viewModel)

                            selectionCell.setTitle(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                            selectionCell.setValue(it.uiDefaultValue)
                            selectionCell.setSubmitKey(it.submitKey)

                            locationSection.add(selectionCell)
                        } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.SpinnerField.value) {
                            val spinnerCell = SpinnerCell.SpinnerCellView(viewModel)

                            val dataSource = DBValue()
                            spinnerCell.setDataSource(dataSource)

                            spinnerCell.setCategoryKey("cars")
                            spinnerCell.setFieldKey(it.dataSource)
                            spinnerCell.setSubmitKey(it.submitKey)

                            locationSection.add(spinnerCell)
                        } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.CustomSpinnerField.value) {
                            val customSpinnerCell = CustomSpinnerCell.CustomSpinnerCellView(viewModel)

                            val dataSource = DBValue()
                            customSpinnerCell.setDataSource(dataSource)

                            customSpinnerCell.setHint(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                            customSpinnerCell.setSubmitKey(it.submitKey)

                            locationSection.add(customSpinnerCell)
                        }
                    }
                    // Location card for classified ads, at adapter position 1 when built.
                    classifiedCellSection.add(CardsCell.CardsCellView(locationSection).apply {
                        setTitle(getString(R.string.form_field_section_label_location))
                    })
                } else {
                    viewModel.params["city"] = "Kuwait City"
                }

                // Contact card for classified ads. onClick reads the custom spinner at index 0 for
                // its error flag.
                val contactSection: MutableList<CellView> = mutableListOf()
                CLASSIFIEDSections.contact.forEach {
                    if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.EditField.value) {
                        val editFieldCellView = EditFieldCell.EditFieldCellView(viewModel)

                        editFieldCellView.setHint(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        editFieldCellView.setInputType(it.uiInputType)
                        editFieldCellView.setSubmitKey(it.submitKey)
                        editFieldCellView.setRegexValidation(it.regexValidation)
                        if (editFieldCellView.getHint()!! == getString(R.string.price)) {
                            editFieldCellView.setValidationMessage(getString(R.string.price_error))
                        } else if (editFieldCellView.getHint()!! == getString(R.string.email)) {
                            editFieldCellView.setValidationMessage(getString(R.string.email_error))
                        } else if (editFieldCellView.getHint()!! == getString(R.string.salary)) {
                            editFieldCellView.setValidationMessage(getString(R.string.salary_error))
                        } else if (editFieldCellView.getHint()!! == getString(R.string.area)) {
                            editFieldCellView.setValidationMessage(getString(R.string.area_error))
                        }
                        contactSection.add(editFieldCellView)

                    } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.SelectionField.value) {
                        val selectionCell = SelectionCell.SelectionCellView(viewModel)

                        selectionCell.setTitle(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        selectionCell.setValue(it.uiDefaultValue)
                        selectionCell.setSubmitKey(it.submitKey)

                        contactSection.add(selectionCell)
                    } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.SpinnerField.value) {
                        val spinnerCell = SpinnerCell.SpinnerCellView(viewModel)

                        val dataSource = DBValue()
                        spinnerCell.setDataSource(dataSource)

                        spinnerCell.setValue(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        // Contact spinners for classified ads also use "classified".
                        spinnerCell.setCategoryKey("classified")
                        spinnerCell.setFieldKey(it.dataSource)
                        spinnerCell.setSubmitKey(it.submitKey)
                        contactSection.add(spinnerCell)
                    } else if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.CustomSpinnerField.value) {
                        val customSpinnerCell = CustomSpinnerCell.CustomSpinnerCellView(viewModel)

                        val dataSource = DBValue()
                        customSpinnerCell.setDataSource(dataSource)

                        customSpinnerCell.setHint(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                        customSpinnerCell.setSubmitKey(it.submitKey)
                        customSpinnerCell.setRegexValidation(it.regexValidation)

                        contactSection.add(customSpinnerCell)
                    }
                }
                classifiedCellSection.add(CardsCell.CardsCellView(contactSection).apply {
                    setTitle(getString(R.string.form_field_section_label_contact_me_via))
                })
                // Loose selection cells from the classified others list, appended last.
                CLASSIFIEDSections.others.forEach {
                    if (it.fieldType == RecyclerViewCellViewAdapter.CellViewType.SelectionField.value)
                        classifiedCellSection.add(SelectionCell.SelectionCellView(viewModel).apply {
                            setTitle(getString(getResId(it.uiPlaceHolder, R.string::class.java)))
                            setValue(it.uiDefaultValue)
                            setViewLineIsVisible(false)
                            setSubmitKey(it.submitKey)
                        })
                }
                // Adapter over classifiedCellSection, set up the same way as in the other
                // branches.
                val adapter =
                    RecyclerViewCellViewAdapter(
                        activity as BaseActivity<*, *>,
                        this,
                        classifiedCellSection,
                        viewBinding.secoundStepRV
                    )

                viewBinding.secoundStepRV.layoutManager = LinearLayoutManager(
                    activity
                )

                viewBinding.secoundStepRV.adapter = adapter
            }
            else -> {}
        }
        // Registered after the cards are built. While loading is true, the overlay and spinner are
        // shown and back navigation is disabled; false reverses all three. onClick sets loading to
        // true before any check, so every rejecting branch must set it back to false, or the
        // screen stays blocked.
        viewModel.mLoading.observe(viewLifecycleOwner, {
            if (it) {
                isBackButtonEnable = false
                viewBinding.disableClicking.visibility = View.VISIBLE
                viewBinding.progressBarCircularIndeterminate.visibility = View.VISIBLE
            } else {
                isBackButtonEnable = true
                viewBinding.disableClicking.visibility = View.GONE
                viewBinding.progressBarCircularIndeterminate.visibility = View.GONE
            }
        })
    }

    /**
     * Lets callers ask whether back navigation should proceed. It returns false while a submit is
     * in flight.
     */
    fun isBackButtonEnable() = isBackButtonEnable

    /**
     * Launches postWithPaymentOptions with this fragment and the response on a new CoroutineScope
     * using Dispatchers.IO. The scope is created here rather than taken from the fragment's
     * lifecycle.
     */
    private fun stepThreeNavigation(paymentOptionsResponse: PaymentOptionsResult.PaymentOptionsResponse) {
        CoroutineScope(Dispatchers.IO).launch { postWithPaymentOptions(this@AdsSecondStepFragment, paymentOptionsResponse) }
    }

    /**
     * The status is compared as a string. "200" moves on to step three and "416" shows the
     * blocked-user dialog. Any status other than "200" clears the loading state.
     */
    override fun getPaymentOptions(paymentOptionsResponse: PaymentOptionsResult.PaymentOptionsResponse) {
        if (paymentOptionsResponse.status == "200")
            // On "200", mLoading is left true here, so the overlay stays up while step three
            // starts.
            stepThreeNavigation(paymentOptionsResponse)
        else {
            viewModel.mLoading.value = false
            if (paymentOptionsResponse.status == "416")
                // A "416" status has already ended loading on the line above, and then the
                // blocked-user dialog is shown, with true as its flag.
                Utils.showAlertDialogForBlockedUser(activity, true)
        }
    }

    /**
     * Retry handler shared by the receiver and the no-internet dialog. It always re-enables back
     * navigation. Only when Utils.isConnected() returns true is the shared Utils.noInterntDialog
     * made cancelable and dismissed; otherwise the dialog stays open.
     */
    fun createNetworkErrorClickListener(): View.OnClickListener {
        return View.OnClickListener {
            isBackButtonEnable = true
            if (Utils.isConnected()) {
                Utils.noInterntDialog.setCancelable(true)
                Utils.noInterntDialog.setCanceledOnTouchOutside(true)
                Utils.noInterntDialog.dismiss()
            }
        }
    }

    /**
     * Uses reflection to find a declared field named resName on the given class, which is R.string
     * at every call site here, and returns its int value. Any exception, such as a missing field,
     * prints a stack trace and returns -1. For example, "email" returns the value of
     * R.string.email.
     */
    fun getResId(resName: String, c: Class<*>): Int {
        try {
            val idField = c.getDeclaredField(resName)
            // For a static field such as an R.string id, getInt ignores its object argument, so
            // passing the Field itself works.
            return idField.getInt(idField)
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
    }

    /**
     * Submit handler. It runs the checks for mType in a fixed order. The first failing check ends
     * loading, shows a toast and, for some fields, marks a cell's error and refreshes its card.
     * Only when all checks pass does it request payment options, leaving loading on until the
     * presenter answers.
     */
    override fun onClick(view: View?) {
        // Reads back the adapter set in onViewCreated to reach the cells inside the cards.
        val adapter = viewBinding.secoundStepRV.adapter as RecyclerViewCellViewAdapter
        // Set before the checks so the overlay appears immediately and further taps are blocked
        // while validation runs.
        viewModel.mLoading.value = true
        when (viewModel.mType.value) {
            CreateAdType.CARS -> {
                // Terms check comes first for cars. A missing or empty agreement value, or "0",
                // stops the submit before any field is checked.
                if (viewModel.params["agreement"].isNullOrEmpty() || viewModel.params["agreement"] == "0") {
                    viewModel.mLoading.value = false
                    Toast.makeText(activity, getString(R.string.label_message_validation_form_tos_check), Toast.LENGTH_LONG).show()
                } else if ((viewModel.params["no_price"].isNullOrEmpty() || viewModel.params["no_price"] != "1")
                    && viewModel.params["price"].isNullOrEmpty()
                ) {
                    // Reached when no_price is missing or not "1" and price is empty, because a
                    // price is required unless no_price is "1".
                    Toast.makeText(activity, getString(R.string.price_error), Toast.LENGTH_LONG).show()
                    viewModel.mLoading.value = false
                    ((adapter.getItemByPosition(0) as CardsCell.CardsCellView).arrayList[3] as EditFieldCell.EditFieldCellView).isErrorMessageShowed =
                            true
                    // The price cell at index 3 of the info card was just flagged; notifying item
                    // 0 redraws that card so the error shows.
                    adapter.notifyItemChanged(0)
                } else if (viewModel.params["no_price"] == "1" &&
                    !viewModel.params["price"].isNullOrEmpty() &&
                    !Regex("^[1-9][0-9]*(\\.[0-9]+)?$").containsMatchIn(viewModel.params["price"]!!)
                ) {
                    // Reached when no_price is "1" but a price has still been typed and fails the
                    // pattern ^[1-9][0-9]*(\.[0-9]+)?$. For example, "150" and "12.50" pass, while
                    // "0.5", "012" and "12." fail.
                    Toast.makeText(activity, getString(R.string.price_error), Toast.LENGTH_LONG).show()
                    viewModel.mLoading.value = false
                    ((adapter.getItemByPosition(0) as CardsCell.CardsCellView).arrayList[3] as EditFieldCell.EditFieldCellView).isErrorMessageShowed =
                            true
                    // Redraws the info card so the flagged price cell shows its error.
                    adapter.notifyItemChanged(0)
                } else if (!viewModel.params["email"].isNullOrEmpty() &&
                    !Regex("[a-zA-Z0-9_\\.\\+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-\\.]+").containsMatchIn(viewModel.params["email"]!!)
                ) {
                    viewModel.mLoading.value = false
                    when {
                        // With "Kw", no location card was built, so the contact card is position 1
                        // and its email cell is at index 2.
                        Utils.getCountryKey() == "Kw" -> {
                            ((adapter.getItemByPosition(1) as CardsCell.CardsCellView).arrayList[2] as EditFieldCell.EditFieldCellView).isErrorMessageShowed =
                                    true
                            adapter.notifyItemChanged(1)
                        }
                        else -> {
                            ((adapter.getItemByPosition(2) as CardsCell.CardsCellView).arrayList[2] as EditFieldCell.EditFieldCellView).isErrorMessageShowed =
                                    true
                            // With a location card present, the contact card sits at position 2.
                            adapter.notifyItemChanged(2)
                        }
                    }
                    // The toast is shown after the cell is flagged and its card refreshed.
                    Toast.makeText(activity, getString(R.string.email_error), Toast.LENGTH_LONG).show()
                } else if (viewModel.params["city"].isNullOrEmpty()) {
                    // For "Kw", city was filled in onViewCreated, so this check can fail only for
                    // other country keys.
                    viewModel.mLoading.value = false
                    Toast.makeText(activity, getString(R.string.city_error), Toast.LENGTH_LONG).show()
                } else if (viewModel.params["phone_number"].isNullOrEmpty()) {
                    // An empty or missing phone_number stops the submit.
                    viewModel.mLoading.value = false
                    Toast.makeText(activity, getString(R.string.mobile_number_error), Toast.LENGTH_LONG).show()
                } else if (((adapter.getItemByPosition(if (Utils.getCountryKey() == "Kw") 1 else 2) as CardsCell.CardsCellView).arrayList[0] as CustomSpinnerCell.CustomSpinnerCellView).isErrorMessageShowed) {
                    viewModel.mLoading.value = false
                    Toast.makeText(activity, getString(R.string.mobile_number_error), Toast.LENGTH_LONG).show()
                } else {
                    // All checks passed. The category id is taken from mSelectedCat's content cast
                    // to CategoryModelNew and converted with toInt, which throws
                    // NumberFormatException if the id is not numeric. The reply arrives in
                    // getPaymentOptions or onError.
                    paymentOptionPresenter.getPaymentOptions(((viewModel.mSelectedCat.value!!.content) as CategoryModelNew).id!!.toInt())
                }
            }
            // Job forms follow the same sequence but use salary and salary_unknown in place of
            // price and no_price, and flag index 2 of the info card.
            CreateAdType.JOB_WANTED,
            CreateAdType.JOB_AVAILABLE -> {
                // The agreement check comes first here too.
                if (viewModel.params["agreement"].isNullOrEmpty() || viewModel.params["agreement"] == "0") {
                    viewModel.mLoading.value = false
                    Toast.makeText(activity, getString(R.string.label_message_validation_form_tos_check), Toast.LENGTH_LONG).show()
                } else if ((viewModel.params["salary_unknown"].isNullOrEmpty() || viewModel.params["salary_unknown"] != "1")
                    && viewModel.params["salary"].isNullOrEmpty()
                ) {
                    Toast.makeText(activity, getString(R.string.price_error), Toast.LENGTH_LONG).show()
                    // salary is empty while salary_unknown is missing or not "1"; the salary cell
                    // is flagged next.
                    viewModel.mLoading.value = false
                    ((adapter.getItemByPosition(0) as CardsCell.CardsCellView).arrayList[2] as EditFieldCell.EditFieldCellView).isErrorMessageShowed =
                            true
                    adapter.notifyItemChanged(0)
                } else if (viewModel.params["salary_unknown"] == "1" &&
                    !viewModel.params["salary"].isNullOrEmpty() &&
                    !Regex("^[1-9][0-9]*(\\.[0-9]+)?$").containsMatchIn(viewModel.params["salary"]!!)
                ) {
                    // salary_unknown is "1" but a salary has been typed that fails the numeric
                    // pattern; for example, "0" fails.
                    Toast.makeText(activity, getString(R.string.price_error), Toast.LENGTH_LONG).show()
                    viewModel.mLoading.value = false
                    ((adapter.getItemByPosition(0) as CardsCell.CardsCellView).arrayList[2] as EditFieldCell.EditFieldCellView).isErrorMessageShowed =
                            true
                    adapter.notifyItemChanged(0)
                } else if (!viewModel.params["email"].isNullOrEmpty() &&
                    !Regex("[a-zA-Z0-9_+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-\\.]+").containsMatchIn(viewModel.params["email"]!!)
                ) {
                    // Same email rule and contact-card position logic as for cars.
                    viewModel.mLoading.value = false
                    when {
                        Utils.getCountryKey() == "Kw" -> {
                            ((adapter.getItemByPosition(1) as CardsCell.CardsCellView).arrayList[2] as EditFieldCell.EditFieldCellView).isErrorMessageShowed =
                                    true
                            adapter.notifyItemChanged(1)
                        }
                        else -> {
                            ((adapter.getItemByPosition(2) as CardsCell.CardsCellView).arrayList[2] as EditFieldCell.EditFieldCellView).isErrorMessageShowed =
                                    true
                            adapter.notifyItemChanged(2)
                        }
                    }
                    Toast.makeText(activity, getString(R.string.email_error), Toast.LENGTH_LONG).show()
                } else if (!viewModel.params["salary"].isNullOrEmpty() &&
                    !Regex("^[1-9][0-9]*(\\.[0-9]+)?$").containsMatchIn(viewModel.params["salary"]!!)
                ) {
                    // Covers a typed salary that fails the numeric pattern whatever salary_unknown
                    // holds, for example "3,000" because of the comma. This branch shows only a
                    // toast and flags no cell.
                    viewModel.mLoading.value = false
                    Toast.makeText(activity, getString(R.string.salary_error), Toast.LENGTH_LONG).show()
                } else if (viewModel.params["educational_level"].isNullOrEmpty()) {
                    // Of the forms checked here, only job forms require educational_level.
                    viewModel.mLoading.value = false
                    Toast.makeText(activity, getString(R.string.educational_level_error), Toast.LENGTH_LONG).show()
                } else if (viewModel.params["city"].isNullOrEmpty()) {
                    // For "Kw", city is always set already.
                    viewModel.mLoading.value = false
                    Toast.makeText(activity, getString(R.string.city_error), Toast.LENGTH_LONG).show()
                } else if (viewModel.params["phone_number"].isNullOrEmpty()) {
                    // An empty phone number stops the job submit.
                    viewModel.mLoading.value = false
                    Toast.makeText(activity, getString(R.string.mobile_number_error), Toast.LENGTH_LONG).show()
                } else if (((adapter.getItemByPosition(if (Utils.getCountryKey() == "Kw") 1 else 2) as CardsCell.CardsCellView).arrayList[0] as CustomSpinnerCell.CustomSpinnerCellView).isErrorMessageShowed) {
                    // A flagged custom spinner in the contact card blocks the job submit.
                    viewModel.mLoading.value = false
                    Toast.makeText(activity, getString(R.string.mobile_number_error), Toast.LENGTH_LONG).show()
                } else {
                    // Same payment-options request as for cars, using the selected category id.
                    paymentOptionPresenter.getPaymentOptions(((viewModel.mSelectedCat.value!!.content) as CategoryModelNew).id!!.toInt())
                }
            }

            // Classified ads check agreement, then price and no_price (flagging info index 0),
            // then city and phone, then the general price pattern and email. The last two produce
            // toasts only.
            CreateAdType.CLASSIFIED -> {
                if (viewModel.params["agreement"].isNullOrEmpty() || viewModel.params["agreement"] == "0") {
                    viewModel.mLoading.value = false
                    Toast.makeText(activity, getString(R.string.label_message_validation_form_tos_check), Toast.LENGTH_LONG).show()
                } else if ((viewModel.params["no_price"].isNullOrEmpty() || viewModel.params["no_price"] != "1")
                    && viewModel.params["price"].isNullOrEmpty()
                ) {
                    Toast.makeText(activity, getString(R.string.price_error), Toast.LENGTH_LONG).show()
                    // Price is required unless no_price is "1"; the first info cell is flagged.
                    viewModel.mLoading.value = false
                    ((adapter.getItemByPosition(0) as CardsCell.CardsCellView).arrayList[0] as EditFieldCell.EditFieldCellView).isErrorMessageShowed =
                            true
                    adapter.notifyItemChanged(0)
                } else if (viewModel.params["no_price"] == "1" &&
                    !viewModel.params["price"].isNullOrEmpty() &&
                    !Regex("^[1-9][0-9]*(\\.[0-9]+)?$").containsMatchIn(viewModel.params["price"]!!)
                ) {
                    Toast.makeText(activity, getString(R.string.price_error), Toast.LENGTH_LONG).show()
                    // no_price is "1" with a typed price that fails the pattern; the first info
                    // cell is flagged.
                    viewModel.mLoading.value = false
                    ((adapter.getItemByPosition(0) as CardsCell.CardsCellView).arrayList[0] as EditFieldCell.EditFieldCellView).isErrorMessageShowed =
                            true
                    adapter.notifyItemChanged(0)
                } else if (viewModel.params["city"].isNullOrEmpty()) {
                    // City is required; for "Kw", it was set in onViewCreated.
                    viewModel.mLoading.value = false
                    Toast.makeText(activity, getString(R.string.city_error), Toast.LENGTH_LONG).show()
                } else if (viewModel.params["phone_number"].isNullOrEmpty()) {
                    // An empty phone number stops the classified submit.
                    viewModel.mLoading.value = false
                    Toast.makeText(activity, getString(R.string.mobile_number_error), Toast.LENGTH_LONG).show()
                } else if (!viewModel.params["price"].isNullOrEmpty() &&
                    !Regex("^[1-9][0-9]*(\\.[0-9]+)?$").containsMatchIn(viewModel.params["price"]!!)
                ) {
                    // Rejects any typed price that fails the pattern, whatever no_price holds. For
                    // example, "abc" fails and "99" passes.
                    viewModel.mLoading.value = false
                    Toast.makeText(activity, getString(R.string.price_error), Toast.LENGTH_LONG).show()
                } else if (!viewModel.params["email"].isNullOrEmpty() &&
                    !Regex("[a-zA-Z0-9_+-]+@[a-zA-Z0-9-]+.[a-zA-Z0-9-.]+").containsMatchIn(viewModel.params["email"]!!)
                ) {
                    // A non-empty email that the pattern cannot match anywhere is rejected with a
                    // toast only.
                    viewModel.mLoading.value = false
                    Toast.makeText(activity, getString(R.string.email_error), Toast.LENGTH_LONG).show()
                } else if (((adapter.getItemByPosition(if (Utils.getCountryKey() == "Kw") 1 else 2) as CardsCell.CardsCellView).arrayList[0] as CustomSpinnerCell.CustomSpinnerCellView).isErrorMessageShowed) {
                    // A flagged custom spinner in the contact card blocks the classified submit.
                    viewModel.mLoading.value = false
                    Toast.makeText(activity, getString(R.string.mobile_number_error), Toast.LENGTH_LONG).show()
                } else {
                    // Same payment-options request as above.
                    paymentOptionPresenter.getPaymentOptions(((viewModel.mSelectedCat.value!!.content) as CategoryModelNew).id!!.toInt())
                }
            }
            // Real estate uses the classified price rules, then city and phone, then a check on
            // size with the same numeric pattern, and finally the contact custom spinner's error
            // flag.
            CreateAdType.REAL_ESTATE_FOR_SALE,
            CreateAdType.REAL_ESTATE_FOR_RENT -> {
                if (viewModel.params["agreement"].isNullOrEmpty() || viewModel.params["agreement"] == "0") {
                    viewModel.mLoading.value = false
                    // The agreement check comes first here too.
                    Toast.makeText(activity, getString(R.string.label_message_validation_form_tos_check), Toast.LENGTH_LONG).show()
                } else if ((viewModel.params["no_price"].isNullOrEmpty() || viewModel.params["no_price"] != "1")
                    && viewModel.params["price"].isNullOrEmpty()
                ) {
                    Toast.makeText(activity, getString(R.string.price_error), Toast.LENGTH_LONG).show()
                    // Price is required unless no_price is "1"; the first info cell is flagged.
                    viewModel.mLoading.value = false
                    ((adapter.getItemByPosition(0) as CardsCell.CardsCellView).arrayList[0] as EditFieldCell.EditFieldCellView).isErrorMessageShowed =
                            true
                    adapter.notifyItemChanged(0)
                } else if (viewModel.params["no_price"] == "1" &&
                    !viewModel.params["price"].isNullOrEmpty() &&
                    !Regex("^[1-9][0-9]*(\\.[0-9]+)?$").containsMatchIn(viewModel.params["price"]!!)
                ) {
                    Toast.makeText(activity, getString(R.string.price_error), Toast.LENGTH_LONG).show()
                    // no_price is "1" with a typed price that fails the pattern; the first info
                    // cell is flagged.
                    viewModel.mLoading.value = false
                    ((adapter.getItemByPosition(0) as CardsCell.CardsCellView).arrayList[0] as EditFieldCell.EditFieldCellView).isErrorMessageShowed =
                            true
                    adapter.notifyItemChanged(0)
                } else if (viewModel.params["city"].isNullOrEmpty()) {
                    // City is required; for "Kw", it is already set.
                    viewModel.mLoading.value = false
                    Toast.makeText(activity, getString(R.string.city_error), Toast.LENGTH_LONG).show()
                } else if (viewModel.params["phone_number"].isNullOrEmpty()) {
                    // An empty phone number stops the real-estate submit.
                    viewModel.mLoading.value = false
                    Toast.makeText(activity, getString(R.string.mobile_number_error), Toast.LENGTH_LONG).show()
                }  else if (!viewModel.params["size"].isNullOrEmpty() &&
                    !Regex("^[1-9][0-9]*(\\.[0-9]+)?$").containsMatchIn(viewModel.params["size"]!!)
                ) {
                    // A typed size that fails the pattern is rejected, for example "-5" or "0";
                    // "120.5" passes. An empty size is not checked.
                    viewModel.mLoading.value = false
                    Toast.makeText(activity, getString(R.string.area_error), Toast.LENGTH_LONG).show()
                } else if (((adapter.getItemByPosition(if (Utils.getCountryKey() == "Kw") 1 else 2) as CardsCell.CardsCellView).arrayList[0] as CustomSpinnerCell.CustomSpinnerCellView).isErrorMessageShowed) {
                    // A flagged custom spinner in the contact card blocks the real-estate submit.
                    viewModel.mLoading.value = false
                    Toast.makeText(activity, getString(R.string.mobile_number_error), Toast.LENGTH_LONG).show()
                } else {
                    // All checks passed, so payment options are requested for the selected
                    // category.
                    paymentOptionPresenter.getPaymentOptions(((viewModel.mSelectedCat.value!!.content) as CategoryModelNew).id!!.toInt())
                }
            }
            else -> {}
        }
    }

}
