/*
 * Checks that a SingleLiveEvent hands a value to an observer that is already active once, and not
 * to an observer added later. The owner's LifecycleRegistry is set to RESUMED, so observers are
 * active as soon as they are added and delivery happens on the test thread.
 */
package helpers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SingleLiveEventTest {

    private val owner = object : LifecycleOwner {
        // RESUMED makes observers active at once; a state below STARTED would hold the value back.
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun deliversEachValueOnceAndDoesNotReplayIt() {
        val event = SingleLiveEvent<Boolean>()
        val received = ArrayList<Boolean?>()
        event.observe(owner) { received.add(it) }

        event.value = true
        // a second subscription (as after a rotation) does not get the value again
        event.observe(owner) { received.add(it) }

        // A replay to the second observer would make the list [true, true].
        assertEquals(listOf<Boolean?>(true), received)
    }
}
