/*
 * Inflates fragment_account through DataBindingUtil, checks that the generated implementation
 * class comes back, binds a MainViewModel and reads the name text and the logout button's
 * visibility. After binding, a change to the observable login flag shows in the view only once the
 * main looper has run and pending bindings are executed.
 */
package com.selnerix.waseet.databinding

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.selnerix.waseet.R
import main.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** DataBindingUtil reaches the app's mapper: the layout's Impl, its views found, its variable bound. */
@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    @Test
    fun accountLayoutBindsTheUserNameAndLoginState() {
        val app = RuntimeEnvironment.getApplication()
        // A FrameLayout parent with attachToRoot false gives the root layout params without
        // attaching it.
        val binding = DataBindingUtil.inflate<FragmentAccountBinding>(
            LayoutInflater.from(app), R.layout.fragment_account, FrameLayout(app), false)
        // The implementation class comes back only when DataBindingUtil reaches the app's
        // generated mapper.
        assertTrue(binding is FragmentAccountBindingImpl)

        val viewModel = MainViewModel(app)
        viewModel.userName.set("Demo User")
        viewModel.isLoggedInUser().set(false)
        binding.setViewModel(viewModel)
        // Applies the bindings now instead of on the next frame, so the views can be read right
        // away.
        binding.executePendingBindings()
        assertEquals("Demo User", binding.nameOfUser.text.toString())
        // With the login flag false the logout button is GONE.
        assertEquals(View.GONE, binding.logout.visibility)

        viewModel.isLoggedInUser().set(true)
        // The observable change only schedules a rebind on the main looper; idling runs it and
        // executePendingBindings applies it.
        shadowOf(Looper.getMainLooper()).idle()
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.logout.visibility)
    }
}
