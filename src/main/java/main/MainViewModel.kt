package main

import android.app.Application
import base.BaseViewModel

/** The main screen's shared state: home tabs, commercial ads, favourites, the account menus, my ads. */
class MainViewModel(application: Application) : BaseViewModel(application) {

    var mainActivityCallback: MainActivityCallBack? = null

    override fun start() {}

    override fun stop() {}

    // region home: tabs, home categories and CTAs, commercial ads, search

    // endregion

    // region account: menus, settings, help, favourites, login state

    // endregion

    // region my ads: categories of an ad's taxonomy

    // endregion
}
