/*
 * Shows account settings options in a RecyclerView, filled from the settings LiveData of a
 * MainViewModel shared with the host activity, and handles taps on them. A selectable country row
 * opens CountryActivity. A selectable language row opens a single-choice dialog of Arabic and
 * English. Confirming a different language stores it, updates Init and a locale configuration,
 * then finishes the activity and restarts from SplashActivity. onViewCreated sends screen-view
 * events, then builds the adapter before observing data, because the observer writes into
 * settingsAdapter.
 */
package main.user_account

import android.annotation.TargetApi
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import com.selnerix.waseet.Init
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.enumeration.LanguageEnum
import com.selnerix.waseet.classified.utilities.Utils
import com.selnerix.waseet.databinding.FragmentSettingsBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selnerix.waseet.classified.activity.CountryActivity
import ext.obtainViewModelForActivity
import main.MainViewModel
import main.adapters.SettingsAdapter
import models.SettingsModel
import java.util.Locale
import com.selnerix.waseet.classified.activity.SplashActivity
import timber.log.Timber
import tracking.CleverTabEventManager
import tracking.FirebaseEventManager
import tracking.models.ScreenViewEventModel
import org.json.JSONException

class SettingsFragment : BaseFragment<MainViewModel, FragmentSettingsBinding>(),
    BaseQuickAdapter.OnItemClickListener {

    /**
     * Holds the latest language dialog; each tap on the language row builds and shows a new one.
     */
    private var mAlertDialog: AlertDialog? = null
    /**
     * The language picked in the dialog, updated each time a radio item is chosen.
     */
    var mLang: LanguageEnum? = null
    /**
     * The language stored when the dialog opened; Done compares against it and Cancel restores
     * mLang to it.
     */
    var mPreviousLang: LanguageEnum? = null
    private lateinit var settingsAdapter: SettingsAdapter

    companion object {
        @JvmStatic
        fun newInstance() = SettingsFragment()
    }

    private fun generateScreenViewModel(): ScreenViewEventModel {
        val screenViewEventModel = ScreenViewEventModel()
        // The same screen name goes to both Firebase and CleverTab from onViewCreated.
        screenViewEventModel.screenName = "Account Configuration"
        return screenViewEventModel
    }

    private fun listenToSettingData() {
        // Each emission replaces the whole adapter list, and observing on viewLifecycleOwner drops
        // the observer when the view is destroyed.
        viewModel.prepareSettingsOptionList()
        viewModel.settingsLiveData.observe(viewLifecycleOwner, { settingsList ->
            settingsAdapter.setNewData(settingsList)
        })
    }

    private fun setupSettingsRecyclerView() {
        viewBinding.settingsRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        settingsAdapter = SettingsAdapter(R.layout.app_setting_fragment_adapter, ArrayList())
        viewBinding.settingsRecyclerView.adapter = settingsAdapter
        // The fragment itself receives row taps through onItemClick.
        settingsAdapter.onItemClickListener = this
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        activity?.let { activity ->
            adapter?.let { baseAdapter ->
                val baseModel = settingsAdapter.getItem(position) as SettingsModel
                // view type 0: country option, 1: language option
                when (baseAdapter.getItemViewType(position)) {
                    SettingsAdapter.COUNTRY_CELL_TYPE -> {
                        // A row whose canSelected is false ignores the tap.
                        if (baseModel.canSelected) {
                            activity.startActivity(Intent(activity, CountryActivity::class.java))
                        }
                    }
                    SettingsAdapter.SIMPLE_CELL_TYPE -> {
                        if (baseModel.canSelected) {
                            // The dialog checks position mLang.index and maps a pick back with
                            // LanguageEnum.values()[which], so this item order must match the
                            // enum's order and index values.
                            val items = arrayOf<CharSequence>(
                                activity.getString(R.string.label_arabic),
                                activity.getString(R.string.label_english)
                            )
                            mLang = Utils.getCurrentLanguage(activity)
                            mPreviousLang = Utils.getCurrentLanguage(activity)

                            val builder = AlertDialog.Builder(activity!!)
                                .setTitle(activity.getString(R.string.action_change_language))
                                .setSingleChoiceItems(
                                    items, mLang!!.index
                                ) { _, which -> mLang = LanguageEnum.values()[which] }
                                .setPositiveButton(activity.getString(R.string.action_done)) { _, _ ->
                                    if (mPreviousLang != mLang) {
                                        // Runs only when the choice changed; picking the current
                                        // language and pressing Done just closes the dialog.
                                        Utils.setCurrentLanguage(
                                            activity, mLang!!.language
                                        )
                                        // Read back from Utils rather than taken from mLang, so
                                        // Init follows whatever was actually stored.
                                        Init.mCurrentLanguage =
                                            Utils.getCurrentLanguage(activity).language
                                        val locale = Locale(Init.mCurrentLanguage)
                                        val res = activity.resources
                                        // A copy, so the locale and direction changes below don't
                                        // touch the resources' own configuration.
                                        val config: Configuration = Configuration(res.configuration)

                                        // Devices on N and later use setLocale, while older ones
                                        // assign the locale field directly.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            setSystemLocale(config, locale)
                                        } else {
                                            setSystemLocaleLegacy(config, locale)
                                        }
                                        // Sets right-to-left or left-to-right layout to match the
                                        // new language.
                                        config.setLayoutDirection(locale)
                                        activity.createConfigurationContext(config)
                                        Init.setLocale(activity)

                                        // Finishing and relaunching from the splash screen
                                        // rebuilds the screens in the new language.
                                        val intent = Intent(activity, SplashActivity::class.java)
                                        activity.finish()
                                        activity.startActivity(intent)
                                    }
                                }
                                .setNegativeButton(activity.getString(R.string.action_cancel)) { _, _ -> mLang = mPreviousLang }
                            mAlertDialog = builder.create()
                            mAlertDialog!!.show()

                        }
                    }

                }
            }

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Firebase is called without a guard, but a JSONException from CleverTab is only logged,
        // so view setup still goes on.
        FirebaseEventManager.getInstance(activity!!)
            .screenViewEventNew(generateScreenViewModel())
        try {
            CleverTabEventManager.newInstance(activity!!)
                .screenViewEvent(generateScreenViewModel())
        } catch (e: JSONException) {
            Timber.e(e)
        }
        // Must run before listenToSettingData, or the observer would touch the uninitialized
        // lateinit settingsAdapter.
        setupSettingsRecyclerView()
        listenToSettingData()
    }
    /**
     * TargetApi only quiets lint; the SDK check in onItemClick decides which setter runs.
     */
    @TargetApi(Build.VERSION_CODES.N)
    fun setSystemLocale(config: Configuration, locale: Locale) {
        config.setLocale(locale)
    }

    fun setSystemLocaleLegacy(config: Configuration, locale: Locale) {
        config.locale = locale
    }

    override fun createViewModel(): MainViewModel {
        // Scoped to the activity, so this fragment shares the MainViewModel instance of the other
        // fragments in that activity.
        return obtainViewModelForActivity(MainViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_settings
    }
}
