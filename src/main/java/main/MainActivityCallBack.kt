package main

/** Where a view model reports errors its fragment shows (no network: the no-internet dialog). */
interface MainActivityCallBack {
    fun onNetworkError(exception: Exception)
}
