package ext

import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}

/**
 * Appends [items] to the held list (starting one if there is none) and sets it again, so
 * observers see the longer list.
 */
operator fun <T> MutableLiveData<ArrayList<T>>.plusAssign(items: List<T>) {
    val list = value ?: ArrayList()
    list.addAll(items)
    value = list
}
