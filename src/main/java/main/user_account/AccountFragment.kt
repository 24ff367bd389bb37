/*
 * Shows the account screen: the login state, a list of extra options from the shared
 * MainViewModel, buttons that share the app, and logout. onViewCreated sets everything up in
 * order: it sets the login labels, creates and registers a ConnectivityReceiver (removed again in
 * onDestroyView), and sets this fragment as click listener for the buttons. It then builds the
 * option adapter before observing its data, and finally builds the share text that the share
 * buttons read. Clicks on option rows are matched by their title text; most open a child screen in
 * account_container and set mainTitle, and onBackPressed reverses this.
 */
package main.user_account

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import base.BaseFragment

import com.selnerix.waseet.Init
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.activity.LoginActivity
import com.selnerix.waseet.classified.tracking.FirebaseWrapper
import com.selnerix.waseet.classified.utilities.Utils
import com.selnerix.waseet.databinding.FragmentAccountBinding
import com.chad.library.adapter.base.BaseQuickAdapter

import ext.obtainViewModelForActivity
import ext.replaceFragment

import main.MainActivity
import main.MainViewModel
import main.adapters.MoreOptionAdapter

import models.MoreScreenModel

import org.json.JSONException

import timber.log.Timber

import tracking.CleverTabEventManager
import tracking.FirebaseEventManager
import tracking.models.OutBoundEventModel

import utils.ConnectivityReceiver

/**
 * Serves as the click listener for the buttons (onClick) and for the option rows (onItemClick), so
 * both kinds of click are handled inside this one class.
 */
class AccountFragment : BaseFragment<MainViewModel, FragmentAccountBinding>(),
    View.OnClickListener,
    BaseQuickAdapter.OnItemClickListener {

    /**
     * Created and registered in onViewCreated and unregistered in onDestroyView, so onDestroyView
     * depends on onViewCreated having already set it.
     */
    lateinit var mNetworkReceiver: ConnectivityReceiver
    private lateinit var moreOptionAdapter: MoreOptionAdapter

    override fun createViewModel(): MainViewModel =
        obtainViewModelForActivity(MainViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.fragment_account

    /**
     * Reverses what onItemClick does when it opens a child screen: it pops the top back stack
     * entry and clears the title it set, using a single space rather than an empty string.
     */
    override fun onBackPressed() {

        activity?.supportFragmentManager?.popBackStack()
        viewModel.mainTitle.value = " "
    }

    /**
     * prepareMoreOptionList is called before observing. The observer is bound to
     * viewLifecycleOwner, so a recreated view gets a new observer. Each list it receives replaces
     * the adapter's data in full, which needs setupMoreOptionList to have created
     * moreOptionAdapter first.
     */
    private fun listenToMoreOptionData() {
        viewModel.prepareMoreOptionList()
        viewModel.moreOptionLiveData.observe(viewLifecycleOwner, Observer { list ->
            moreOptionAdapter.setNewData(list)
        })
    }

    /**
     * Puts the screen in its logged-out state, with the login action text in place of a name.
     * onClick treats nameOfUser as the login entry point when no user name is stored.
     */
    private fun resetProfileViewActionsAndLabels() {
        viewModel.userName.set(activity?.getString(R.string.action_login))
        viewModel.isLoggedInUser().set(false)
    }

    /**
     * The adapter starts empty and is filled by listenToMoreOptionData. Its row clicks go to
     * onItemClick.
     */
    private fun setupMoreOptionList() {
        viewBinding.moreOptionRecyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        moreOptionAdapter =
            MoreOptionAdapter(R.layout.app_more_option_adapter, mutableListOf<MoreScreenModel>())
        moreOptionAdapter.onItemClickListener = this
        viewBinding.moreOptionRecyclerView.adapter = moreOptionAdapter
    }

    /**
     * "No" just closes the dialog. "Yes" clears the form data saved under "newAdsScreen", removes
     * the stored profile, resets the labels, and then resets FirebaseWrapper and gets its instance
     * again.
     */
    private fun showLogoutConfirmationDialog() {

        val alertDialog = AlertDialog.Builder(activity!!)
            .setTitle(getString(R.string.action_logout))
            .setMessage(getString(R.string.label_message_confirm_logout))
            .setPositiveButton(
                getString(R.string.action_yes),
                DialogInterface.OnClickListener { _, _ ->

                        //for resetting up data

                        Utils.clearDataForForm(Init.mContext, "newAdsScreen")

                        //for resetting up data
                        Utils.removeUserProfile(activity!!)
                        resetProfileViewActionsAndLabels()

                        FirebaseWrapper.resetInstance()

                        FirebaseWrapper.getInstance()
                })
            .setNegativeButton(getString(R.string.action_no),
                DialogInterface.OnClickListener { dialog, which -> }).setIcon(null)
            .create()

        alertDialog.show()


    }

    /**
     * When clicked, this dismisses the shared no-internet dialog only if a connection is available
     * again. While still offline it does nothing, so the dialog stays open.
     */
    fun createNetworkErrorClickListener(): View.OnClickListener {

        return View.OnClickListener { v ->

            if (Utils.isConnected()) {
                Utils.noInterntDialog.setCancelable(true)
                Utils.noInterntDialog.setCanceledOnTouchOutside(true)
                Utils.noInterntDialog.dismiss()
            }
        }
    }




    /**
     * A non-null Utils.getUserName counts as logged in, but the label shows Utils.getName instead
     * of that user name.
     */
    fun handleLoggedInUserInfo() {
        if (Utils.getUserName() != null) {
            viewModel.userName.set(Utils.getName(activity))
            viewModel.isLoggedInUser().set(true)
        } else resetProfileViewActionsAndLabels()
    }

    /**
     * Chooses the action by view id, using the ids wired in onViewCreated. A null view matches no
     * branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.logout -> {
                showLogoutConfirmationDialog()
            }
            R.id.nameOfUser -> {
                if (Utils.getUserName() == null)
                    // The login screen is started from the activity, so the activity receives its
                    // result under LoginActivity.LOGIN_CODE. This only happens when no user is
                    // logged in.
                    activity?.startActivityForResult(
                        Intent(activity, LoginActivity::class.java),
                        LoginActivity.LOGIN_CODE
                    )
            }
            R.id.shareButtonMessage -> {
                // ACTION_SENDTO with an "smsto:" URI sends the text through sms_body.
                // resolveActivity is checked first so nothing starts when no SMS app is installed.
                val shrInt = Intent(Intent.ACTION_SENDTO)

                shrInt.data = Uri.parse("smsto:") // This ensures only SMS apps respond
                shrInt.putExtra("sms_body", SHARE_APP_MESSAGE)

                if (shrInt.resolveActivity(activity?.packageManager!!) != null) {
                    startActivity(shrInt)
                }
            }
            // Works like the SMS branch but with a "mailto:" URI and no recipient; the message
            // goes in as EXTRA_TEXT.
            R.id.shareButtonEmail -> {
                val shrInt = Intent(Intent.ACTION_SENDTO)

                shrInt.putExtra(Intent.EXTRA_TEXT, SHARE_APP_MESSAGE)
                shrInt.data = Uri.parse("mailto:")

                if (shrInt.resolveActivity(activity?.packageManager!!) != null) {
                    startActivity(shrInt)
                }
            }
            R.id.shareButtonWhatsapp -> {
                val shareInt = Intent()
                shareInt.setPackage("com.whatsapp")
                if (shareInt.resolveActivity(activity?.packageManager!!) != null) {
                    // The action, type, flags and text are set only after the package check
                    // passes.
                    shareInt.action = Intent.ACTION_SEND
                    shareInt.type = "text/plain"
                    shareInt.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    shareInt.putExtra(Intent.EXTRA_TEXT, SHARE_APP_MESSAGE)
                    startActivity(shareInt)
                }
            }
            R.id.shareButtonTwitter -> {
               Utils.twitterShare(activity, SHARE_APP_MESSAGE)
            }

            // Picks the first activity that handles a plain-text send whose lowercase package
            // starts with "com.facebook.katana", and pins the intent to it. With no such app, the
            // intent is replaced by a browser view of the sharer page with the message after "u=",
            // which is why intent is a var.
            R.id.shareButtonFacebook -> {
                var intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, SHARE_APP_MESSAGE)

                // Look for an installed Facebook app that can handle the share
                val facebookApp = context?.packageManager!!
                    .queryIntentActivities(intent, 0)
                    .firstOrNull { it.activityInfo.packageName.lowercase().startsWith("com.facebook.katana") }

                if (facebookApp != null) {
                    intent.setPackage(facebookApp.activityInfo.packageName)
                } else {
                    val sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=$SHARE_APP_MESSAGE"
                    intent = Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl))
                }
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity?.startActivity(intent)

            }
        }
    }

    /**
     * Order matters: the adapter must exist before listenToMoreOptionData, and SHARE_APP_MESSAGE
     * is assigned last, before any share click can read it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleLoggedInUserInfo()


        mNetworkReceiver = ConnectivityReceiver()
        mNetworkReceiver.setReceiverClickListener(createNetworkErrorClickListener())


        // Matched by the unregisterNetworkChanges call in onDestroyView.
        Utils.registerNetworkBroadcastForNougat(context,mNetworkReceiver);



        viewBinding.logout.setOnClickListener(this)
        viewBinding.nameOfUser.setOnClickListener(this)

        viewBinding.shareButtonEmail.setOnClickListener(this)
        viewBinding.shareButtonFacebook.setOnClickListener(this)
        viewBinding.shareButtonMessage.setOnClickListener(this)
        viewBinding.shareButtonTwitter.setOnClickListener(this)
        viewBinding.shareButtonWhatsapp.setOnClickListener(this)

        setupMoreOptionList()
        listenToMoreOptionData()
        // Kept in the companion object, so every instance of this fragment shares the same text.
        SHARE_APP_MESSAGE = Utils.generateMessageToShareApp(activity)
    }

    /**
     * Unregisters before super so that mNetworkReceiver does not outlive the view that registered
     * it.
     */
    override fun onDestroyView() {
        Utils.unregisterNetworkChanges(context, mNetworkReceiver)
        super.onDestroyView()
    }

    /**
     * The row's title is compared with localized strings, so option titles must match these
     * resources exactly. A title that matches none still updates the selection highlight below.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val selection = moreOptionAdapter.getItem(position)
        println(selection?.title)
        val whichOptionClicked = selection?.title


        when (whichOptionClicked) {
            activity?.getString(R.string.option_daleel) -> {

                // Firebase is logged first. A JSONException from CleverTab is only logged, so the
                // link still gets set.
                FirebaseEventManager.getInstance(activity!!).outBoundEvent(
                    OutBoundEventModel("Daleel")
                )

                // Post-click analytics for the outbound link
                try {
                    CleverTabEventManager.newInstance(activity!!).outBoundEvent(
                        OutBoundEventModel("Daleel")
                    )
                } catch (e: JSONException) {
                    Timber.e(e)
                }
                // The URL is posted to openExternalLink instead of being started from here.
                viewModel.openExternalLink.value = Utils.getDaleelURL(activity)
            }
            activity?.getString(R.string.option_home) -> {
                activity?.onBackPressed()
            }
            activity?.getString(R.string.option_settings) -> {
                replaceFragment(SettingsFragment.newInstance(), R.id.account_container, true)
                viewModel.mainTitle.value =
                    activity?.getString(R.string.title_activity_settings)
            }
            // Casts the host to MainActivity, so this branch needs the fragment to be hosted by
            // MainActivity.
            activity?.getString(R.string.option_chat) -> {
                (activity as MainActivity).showBottomSupportSheet()
            }
            activity?.getString(R.string.option_help) -> {
                replaceFragment(HelpAndEvaluationFragment.newInstance(), R.id.account_container, true)
                viewModel.mainTitle.value =
                    activity?.getString(R.string.title_activity_help_and_evaluation)
            }
            activity?.getString(R.string.option_favorites) -> {
                replaceFragment(FavouritesFragment.newInstance(), R.id.account_container, true)
                viewModel.mainTitle.value =
                    activity?.getString(R.string.title_my_favorites)
            }
        }


        // Runs only when a different row is clicked. Example: with row 0 selected, clicking row 2
        // sets row 2 to selected, clears row 0, and redraws the whole list.
        if (position != moreOptionAdapter.currentSelectedPosition) {

            moreOptionAdapter.getItem(position)?.isSelected = true
            moreOptionAdapter.getItem(moreOptionAdapter.currentSelectedPosition)?.isSelected =
                false
            moreOptionAdapter.notifyDataSetChanged()
        }


    }

    companion object {

        /**
         * Assigned in onViewCreated and read by the share branches of onClick.
         */
        private lateinit var SHARE_APP_MESSAGE: String

        @JvmStatic
        fun newInstance() = AccountFragment()
    }
}
