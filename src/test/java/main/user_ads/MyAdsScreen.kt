package main.user_ads

import host.waitFor
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.utilities.Utils
import main.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import splash.SplashViewModel

/** The main screen opened on My ads for the signed-in user in the language, the ads' categories stored as the splash stores them. */
class MyAdsScreen(language: String = "en") {

    val activity: MainActivity
    val fragment: MyAdsFragment get() = activity.supportFragmentManager.findFragmentById(R.id.container) as MyAdsFragment

    init {
        val app = RuntimeEnvironment.getApplication()
        Utils.setCurrentLanguage(app, language)
        SplashViewModel(app).let { splash ->
            waitFor { splash.categoriesLiveData.value != null }
            splash.saveCategoriesInToRealm(1, splash.categoriesLiveData.value!!)
        }
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra(MainActivity.MY_ADS, 1))
            .setup().get()
        waitFor { (activity.supportFragmentManager.findFragmentById(R.id.container) as? MyAdsFragment)?.userAdsAdapter?.data?.isNotEmpty() == true }
    }

    /** Taps a button of the ad's row, once the list has laid its rows out; the button shows, with a word. */
    fun press(serial: String, button: Int) {
        val list = fragment.viewBinding.userAdsRecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = fragment.userAdsAdapter.data.indexOfFirst { it.serial_number == serial }
        val action = list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<TextView>(button)
        assertTrue("the button shows no word", action.visibility == View.VISIBLE && action.height > 0 && action.text.isNotBlank())
        action.performClick()
    }
}
