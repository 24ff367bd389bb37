package main

import base.BaseActivity
import com.selnerix.waseet.R
import com.selnerix.waseet.databinding.ActivityMainBinding
import ext.obtainViewModel

/** The main shell: the home tabs, the drawer, the add-post menu and the search bar. */
class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun createViewModel(): MainViewModel = obtainViewModel(MainViewModel::class.java)

    companion object {
        @JvmField
        var isMainActivityDisplayedBefore = false
    }
}
