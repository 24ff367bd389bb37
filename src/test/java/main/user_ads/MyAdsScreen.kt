package main.user_ads

import android.os.Looper
import android.view.View
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.utilities.Utils
import main.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import splash.SplashViewModel

/** The main screen showing My ads for the signed-in user, the ads' categories stored as the splash stores them. */
class MyAdsScreen {

    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val fragment = MyAdsFragment()

    init {
        // The seed's ads name their country in English, as the app compares it in English.
        Utils.setCurrentLanguage(RuntimeEnvironment.getApplication(), "en")
        SplashViewModel(RuntimeEnvironment.getApplication()).let { splash ->
            waitFor { splash.categoriesLiveData.value != null }
            splash.saveCategoriesInToRealm(1, splash.categoriesLiveData.value!!)
        }
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        waitFor { fragment.userAdsAdapter.itemCount > 0 }
    }

    fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(check())
    }

    /** Taps a button of the ad's row, once the list has laid its rows out. */
    fun press(serial: String, button: Int) {
        val list = fragment.viewBinding.userAdsRecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = fragment.userAdsAdapter.data.indexOfFirst { it.serial_number == serial }
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(button).performClick()
    }
}
