/*
 * Backs the user's own-ads screen: it loads pages of the user's ads into myAdsLiveData, runs
 * delete, publish, unpublish and repost actions, and checks whether an ad can be made sticky.
 * Paging and the ad actions are RxJava subscriptions kept in compositeDisposable and observed on
 * the main thread. The sticky check runs in a coroutine on the IO dispatcher and reports through
 * makeStickyLiveData as MakeStickyState values. An action that fails for a reason other than no
 * network sets errorMessage and reloads page 1, which clears the list. onCleared disposes the
 * subscriptions and cancels the coroutine job.
 */
package main.user_ads

import android.app.Activity
import android.app.Application

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import base.BaseViewModel

import com.selnerix.waseet.classified.utilities.Utils

import ext.plusAssign

import helpers.SingleLiveEvent

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import main.MainActivityCallBack

import network.Api
import network.NoNetworkException
import network.WaseetApis
import network.responses.BaseResponse
import network.responses.UserAdsModel
import network.responses.UserAdsRecords

import newAd.paymentoptions.ChoosePaymentOptionsResults
import newAd.paymentoptions.PaymentOptionsResult

import timber.log.Timber

import utils.isEmpty

class MyAdsViewModel(context: Application) : BaseViewModel(context) {
    /**
     * Set to true whenever a fresh load starts (isLoadMore false), alongside clearing the current
     * list.
     */
    val removeAdapterData = MutableLiveData<Boolean>()

    var mainActivityCallback: MainActivityCallBack? = null

    private val loadingAds = ObservableBoolean()
    /**
     * Set to false when a load-more page arrives and records remain; called with no value once the
     * list size reaches the server count.
     */
    val loadMore = SingleLiveEvent<Boolean>()
    val myAdResultAvailable = ObservableBoolean()
    val myAdsLiveData = MutableLiveData<ArrayList<UserAdsRecords>>()
    private val errorMessage = ObservableField<String>()
    val submitActionStatus = MutableLiveData<BaseResponse>()
    /**
     * Holds only the latest sticky-check coroutine so onCleared can cancel it; each call to
     * doubleCheckAvailableSlotsSticky replaces it.
     */
    var job: Job? = null
    var makeStickyLiveData = MutableLiveData<MakeStickyState>()

    /**
     * A successful response goes to submitActionStatus. A NoNetworkException goes to
     * mainActivityCallback, which must be set or the !! throws. Other errors set errorMessage and
     * reload page 1.
     */
    fun deleteMyAdsItem(postSerialNo: String, activity: Activity) {
        val userName = Utils.getUserName()
        compositeDisposable += api.deleteAds(userName, postSerialNo).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe({
                    Timber.d(it.toString())
                    submitActionStatus.value = it
                }, {
                    if (it is NoNetworkException) {
                        mainActivityCallback!!.onNetworkError(it)
                    } else {
                        Timber.e(it)
                        errorMessage.set("can't delete my ad")
                        getMyAdsData()
                    }
                })
    }

    // Loading is finished once the loaded list holds as many records as the server reports
    private fun isFinishLoadMore(items: Any?)
            = when (items) {
        is UserAdsModel -> myAdsLiveData.value?.size == items.count
        else -> false
    }

    /**
     * Posts LoadingState(true), then fetches payment options for the category. categoryId must
     * parse as an Int; otherwise the NumberFormatException is posted as MakeStickyException.
     */
    fun doubleCheckAvailableSlotsSticky(nodeId: String, categoryId: String) {
        job = CoroutineScope(Dispatchers.IO).launch {
            makeStickyLiveData.postValue(LoadingState(true))
            val api = Api.create("9")
            var response: PaymentOptionsResult.PaymentOptionsResponse
            try {
                // When Api.create returns null this block is skipped, so nothing after
                // LoadingState(true) is posted.
                api?.let {
                    response = it.getPaymentOptions(categoryId.toInt())

                    if (response.status == "200") {

                       val result = api.choosePaymentOptions(nodeId, response.items.paymentsOptions.sticky.type.toString())
                        makeStickyLiveData.postValue(LoadingState(false))
                           // The cast throws ClassCastException for any other result type, and the
                           // catch below turns that into MakeStickyException.
                           result.let {
                               makeStickyLiveData.postValue(
                                   MakeStickyModel((it as ChoosePaymentOptionsResults.ChoosePaymentOptionsResponse).items.available, nodeId, response))
                           }
                    } else {
                        // A "416" status means the user is blocked. Other non-"200" statuses only
                        // switch loading off.
                        if (response.status == "416") {
                            makeStickyLiveData.postValue(UserBlocked)
                        } else {
                            makeStickyLiveData.postValue(LoadingState(false))
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure from either request, the status handling or the cast ends here.
                makeStickyLiveData.postValue(MakeStickyException(e))
            }
        }
    }

    /**
     * pageCount starts at 1. A load that is not load-more empties the list first. Load-more keeps
     * existing rows, so page 2 with isLoadMore true adds to the records from page 1.
     */
    fun getMyAdsData(pageCount: Int = 1, isLoadMore: Boolean = false) {
        if (!isLoadMore) {
            removeAdapterData.value = true
            myAdsLiveData.value?.clear()
        }

        myAdsLoadView(true, isLoadMore)
        // Held true while the request runs; a first-page load recomputes it in myAdsLoadView when
        // it ends.
        myAdResultAvailable.set(true)

        val userName = Utils.getUserName()
        compositeDisposable += api.myAds(userName, pageCount = pageCount).observeOn(AndroidSchedulers.mainThread()).subscribe({
            Timber.d(it.toString())
            // Merges this page's records through the plusAssign extension before isFinishLoadMore
            // compares the list size with count.
            it?.let { userAdsModel -> myAdsLiveData += userAdsModel.records  }
            // With count 45 and 40 rows loaded, finished is false and loadMore becomes false. With
            // 45 rows, loadMore.call() fires.
            myAdsLoadView(false, isLoadMore, isFinishLoadMore(it))
        }, {
            if (it is NoNetworkException) {
                mainActivityCallback!!.onNetworkError(it)
            } else {
                Timber.e(it)
                errorMessage.set("can't load my ads data")
                myAdsLoadView(false, isLoadMore, errorOccured = true)
            }
        })
    }

    /**
     * First-page loads toggle loadingAds and set myAdResultAvailable to true only for a non-empty
     * list without error. Load-more only sets loadMore to false when a page ends unfinished.
     * finished fires loadMore.call() in either mode.
     */
    private fun myAdsLoadView(load: Boolean,
                              loadMoreView: Boolean,
                              finished: Boolean = false,
                              errorOccured: Boolean = false) {
        if (!loadMoreView) {
            loadingAds.set(load)
            myAdResultAvailable.set(!myAdsLiveData.value.isEmpty() && !errorOccured)
        } else if (!load && !finished) {
            loadMore.value = load
        }
        if (finished) loadMore.call()
    }

    override fun start() {}

    override fun stop() {
    }

    /**
     * Disposing stops late Rx callbacks from writing LiveData; runCatching swallows anything
     * cancel throws.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
        runCatching { job?.cancel("view model destroyed") }
    }

    /**
     * Same success and error handling as deleteMyAdsItem, for publishing.
     */
    fun publishMyAdsItem(postSerialNo: String) {
        val userName = Utils.getUserName()
        compositeDisposable += api.publishAds(userName, postSerialNo).observeOn(AndroidSchedulers.mainThread()).subscribe({
            Timber.d(it.toString())
            submitActionStatus.value = it
        }, {
            if (it is NoNetworkException) {
                mainActivityCallback!!.onNetworkError(it)
            } else {
                Timber.e(it)
                errorMessage.set("can't publish my ad")
                getMyAdsData()
            }
        })
    }

    /**
     * Same success and error handling as deleteMyAdsItem, for unpublishing.
     */
    fun unPublishMyAdsItem(postSerialNo: String) {
        val userName = Utils.getUserName()
        compositeDisposable += api.unPublishAds(userName, postSerialNo).observeOn(AndroidSchedulers.mainThread()).subscribe({
            Timber.d(it.toString())
            submitActionStatus.value = it
        }, {
            if (it is NoNetworkException) {
                mainActivityCallback!!.onNetworkError(it)
            } else {
                Timber.e(it)
                errorMessage.set("can't unpublish my ad")
                getMyAdsData()
            }
        })
    }

    /**
     * Same success and error handling as deleteMyAdsItem, for reposting.
     */
    fun repostMyAdsItem(postSerialNo: String) {
        val userName = Utils.getUserName()
        compositeDisposable += api.repostAds(userName, postSerialNo).observeOn(AndroidSchedulers.mainThread()).subscribe({
            Timber.d(it.toString())
            submitActionStatus.value = it
        }, {
            if (it is NoNetworkException) {
                mainActivityCallback!!.onNetworkError(it)
            } else {
                Timber.e(it)
                errorMessage.set("can't repost my ad")
                getMyAdsData()
            }
        })
    }

}
