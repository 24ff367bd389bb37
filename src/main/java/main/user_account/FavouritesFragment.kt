/*
 * Shows the signed-in user's favourite ads as a paged list, where tapping an ad opens its details
 * and a child view of a row opens a note editor. With no stored user name it only sets the view
 * model's logged-in flag to false. When a user name is found on view creation, on return from
 * login, or on a retry once the connection is back, the same sequence runs: set the flag, build
 * the adapter and paging, then observe the view model for progress, pages, clearing and load-more
 * status. Pages arrive through LiveData and are appended to the adapter. Saved notes go through
 * Utils, and then the edited row is redrawn.
 */
package main.user_account

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import base.BaseFragment

import com.selnerix.waseet.R
import com.selnerix.waseet.classified.activity.AdDetailActivity
import com.selnerix.waseet.classified.activity.LoginActivity
import com.selnerix.waseet.classified.utilities.Utils
import com.selnerix.waseet.databinding.FragmentFavoutritesBinding
import com.chad.library.adapter.base.BaseQuickAdapter

import ext.obtainViewModelForActivity

import kotlin.jvm.JvmStatic

import main.MainActivity
import main.MainActivityCallBack
import main.MainViewModel
import main.adapters.FavouritesAdapter
import main.adapters.LoadMoreViews

import network.responses.FavouritesModel

import org.json.JSONException

import timber.log.Timber

import tracking.CleverTabEventManager
import tracking.FirebaseEventManager
import tracking.models.ScreenViewEventModel

import utils.isEmpty as isCollectionEmpty

class FavouritesFragment : BaseFragment<MainViewModel, FragmentFavoutritesBinding>(),
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, MainActivityCallBack {

    companion object {
        @JvmStatic
        fun newInstance() = FavouritesFragment()
    }

    /**
     * Assigned only in setupFavouritesList, so clicks, observers and refreshListItem depend on
     * that setup having run first.
     */
    private lateinit var favouritesAdapter: FavouritesAdapter
    private var lastFavouriteDataSize: Int = 0
    /**
     * Number of the last page requested. It is reset to 1 with each new adapter and raised before
     * each load-more request, so the first scroll-triggered request asks for page 2.
     */
    private var adApiPageCount: Int = 1
    /**
     * Request code that lets onActivityResult pick out the return from LoginActivity.
     */
    private val LOGIN_CODE: Int = 9999

    /**
     * Builds a new model on each call, so each tracker below gets its own instance.
     */
    private fun generateScreenViewModel(): ScreenViewEventModel {
        val screenViewEventModel = ScreenViewEventModel()
        screenViewEventModel.screenName = "My Favorites"
        return screenViewEventModel
    }

    /**
     * A null status means no more pages, so the footer shows its end state. False means the
     * current page finished, so the next scroll can trigger loading again. True is ignored.
     */
    private fun listenToLoadMore() {
        viewModel.loadMore.observe(viewLifecycleOwner, Observer { status: Boolean? ->
            if (status == null)
                favouritesAdapter.loadMoreEnd()
            else if (status == false)
                favouritesAdapter.loadMoreComplete()
        })
    }

    private fun listenToMyFavouritesData() {
        // Requests the first page with default arguments, and the observers below receive the
        // result through LiveData.
        viewModel.getMyFavouritesData()
        viewModel.favoritesProgressLiveDate.observe(viewLifecycleOwner, Observer { status: Boolean ->
            viewBinding.progressContainer.visibility = if (status) View.VISIBLE else View.GONE
        })
        // Drops earlier page observers for this owner, so that running this sequence again after
        // login or a network retry does not append each page twice.
        viewModel.myFavouritesLiveData.removeObservers(viewLifecycleOwner)
        viewModel.myFavouritesLiveData.observe(viewLifecycleOwner, Observer { data: java.util.ArrayList<FavouritesModel>? ->
            lastFavouriteDataSize = data!!.size
            // An empty page turns paging off so the footer stops requesting more, and adding the
            // empty list changes nothing.
            if (data.isCollectionEmpty())
                favouritesAdapter.setEnableLoadMore(false)
            favouritesAdapter.addData(data)
        })
        // Any emission, whatever its value, clears the list by replacing its data with a new empty
        // list.
        viewModel.removeAdapterData.observe(viewLifecycleOwner, Observer { shouldRemove: Boolean? ->
            favouritesAdapter.setNewData(java.util.ArrayList())
        })
    }

    /**
     * Each call replaces the adapter with a new empty one, which is why the page counter restarts
     * here as well. Screen-view events are sent on every setup.
     */
    private fun setupFavouritesList() {
        adApiPageCount = 1
        viewBinding.favRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        favouritesAdapter = FavouritesAdapter(R.layout.app_favourites_adapter_layout, arrayListOf(), viewModel, this)
        viewBinding.favRecyclerView.adapter = favouritesAdapter
        favouritesAdapter.setEnableLoadMore(true)
        favouritesAdapter.setLoadMoreView(LoadMoreViews())
        // Raises the page number before requesting, and passes true along with it as the second
        // argument.
        favouritesAdapter.setOnLoadMoreListener({
            adApiPageCount += 1
            viewModel.getMyFavouritesData(adApiPageCount, true)
        }, viewBinding.favRecyclerView)
        favouritesAdapter.onItemChildClickListener = this
        favouritesAdapter.onItemClickListener = this

        FirebaseEventManager.getInstance(requireContext()).screenViewEventNew(generateScreenViewModel())
        try {
            CleverTabEventManager.newInstance(context).screenViewEvent(generateScreenViewModel())
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }

    /**
     * isSaveClicked is shared by the button lambdas and the dismiss listener, so only a dismissal
     * caused by Save refreshes the row.
     */
    private fun showDialogForAddNote(position: Int, note: String, serialNo: String, postCountryHash: String) {
        var isSaveClicked = false
        val inflater = requireActivity().layoutInflater
        val dialogView = inflater.inflate(R.layout.note_dialog, null)
        val noteEditText = dialogView.findViewById<EditText>(R.id.note_txt)
        noteEditText.setText(note)
        dialogView.findViewById<EditText>(R.id.note_txt).setHint(R.string.label_note_hint)

        val alertDialog = AlertDialog.Builder(requireContext())
                .setTitle(resources.getString(R.string.label_note))
                .setCancelable(false)
                .setView(dialogView)
                .setPositiveButton(R.string.btn_save) { _, _ ->
                    isSaveClicked = true
                    // Note key is the serial number and country hash joined by an underscore, for
                    // example "123" and "ab" give "123_ab".
                    val postSerialNoWithHash = "$serialNo" + "_" + "$postCountryHash"
                    Utils.setFavouritesPostNote(postSerialNoWithHash, dialogView.findViewById<EditText>(R.id.note_txt).text.toString())
                }.setNegativeButton(R.string.btn_cancel) { dialog, _ ->
                    isSaveClicked = false
                    dialog.dismiss()
                }.create()

        alertDialog.show()

        noteEditText.requestFocus()
        // Puts the caret after any existing note text.
        noteEditText.setSelection(noteEditText.text.length)

        alertDialog.setOnDismissListener {
            if (isSaveClicked) {
                refreshListItem(position)
            }
        }

        // Style the dialog buttons ("-1" is positive, "-2" is negative)
        val negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        negativeButton.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
        negativeButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.favourite_ad_add_note_text_color))
        val positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
        // Save starts disabled even when a note is prefilled, and only the text watcher enables it
        // after the first edit.
        positiveButton.isEnabled = false

        noteEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                when {
                    // If the dialog opened with an existing note, any edit enables Save, including
                    // clearing it all, so a note can be erased. A new note needs at least one
                    // character before Save turns on.
                    note.isNotEmpty() -> {
                        positiveButton.isEnabled = true
                        positiveButton.setTextColor(ContextCompat.getColor(context!!, R.color.favourite_ad_add_note_text_color))
                    }
                    s.isNullOrEmpty() -> {
                        positiveButton.isEnabled = false
                        positiveButton.setTextColor(ContextCompat.getColor(context!!, android.R.color.darker_gray))
                    }
                    else -> {
                        positiveButton.isEnabled = true
                        positiveButton.setTextColor(ContextCompat.getColor(context!!, R.color.favourite_ad_add_note_text_color))
                    }
                }
            }
        })
    }

    override fun createViewModel(): MainViewModel = obtainViewModelForActivity(this, MainViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.fragment_favoutrites

    /**
     * Sets up the list only for the login request code and only if a user name is now stored, so a
     * cancelled login leaves the logged-out view.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOGIN_CODE && Utils.getUserName() != null) {
            viewModel.isLoggedInUser().set(true)
            setupFavouritesList()
            listenToMyFavouritesData()
            listenToLoadMore()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Opens the note dialog with the tapped item's current note, serial number and country.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        activity?.run {
            val item = favouritesAdapter.getItem(position) as FavouritesModel
            showDialogForAddNote(position, item.note, item.serial_number, item.country)
        }
    }

    /**
     * Opens the ad details, passing the ad id, the "my_fav" source marker and the ad's country
     * domain as extras.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = favouritesAdapter.getItem(position) as FavouritesModel
        val intent = Intent(activity, AdDetailActivity::class.java)
            .also {
                it.putExtra("ad_id", item.entity_id)
                it.putExtra("ad_form", "my_fav")
                it.putExtra("ad_country", item.country_domain)
            }
        startActivity(intent)
    }

    /**
     * The retry click does nothing while still offline, so the dialog stays up. Once connected, it
     * makes the dialog cancelable, reruns the logged-in check and setup, then dismisses the
     * dialog.
     */
    override fun onNetworkError(exception: Exception) {
        Utils.showAlertDialogWhenInternetNotAvailable(activity, View.OnClickListener {
            if (Utils.isConnected()) {
                Utils.noInterntDialog.setCancelable(true)
                Utils.noInterntDialog.setCanceledOnTouchOutside(true)
                if (Utils.getUserName() != null) {
                    viewModel.isLoggedInUser().set(true)
                    setupFavouritesList()
                    listenToMyFavouritesData()
                    listenToLoadMore()
                } else {
                    viewModel.isLoggedInUser().set(false)
                }
                Utils.noInterntDialog.dismiss()
            }
        })
    }

    /**
     * Registers this fragment as the view model's mainActivityCallback before deciding between the
     * list and the logged-out state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.noLoggedUserLayout.setOnClickListener {
            // Started from the fragment, so the result reaches this class's onActivityResult with
            // LOGIN_CODE.
            this.startActivityForResult(Intent(this.activity, LoginActivity::class.java), LOGIN_CODE)
        }
        viewBinding.emptyDataLayout.setOnClickListener {
            (activity as MainActivity).showSearch()
        }
        viewModel.mainActivityCallback = this
        if (Utils.getUserName() != null) {
            viewModel.isLoggedInUser().set(true)
            setupFavouritesList()
            listenToMyFavouritesData()
            listenToLoadMore()
        } else {
            viewModel.isLoggedInUser().set(false)
        }
    }

    /**
     * Redraws only the row at position so that an edited note shows up.
     */
    fun refreshListItem(position: Int) {
        favouritesAdapter.refreshNotifyItemChanged(position)
    }
}
