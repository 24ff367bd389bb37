package base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.disposables.CompositeDisposable
import network.Api
import network.WaseetApis

/**
 * A view model with the app's API and one disposable bag for its Rx calls, emptied when the model
 * is cleared.
 */
abstract class BaseViewModel(context: Application) : AndroidViewModel(context) {

    val compositeDisposable = CompositeDisposable()

    val api: WaseetApis = Api.create("9")

    abstract fun start()

    abstract fun stop()

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
