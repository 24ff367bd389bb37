/*
 * Drives LoginActivity under Robolectric against the local server that a new SignInFixture starts
 * before each test and stops after it. logIn builds the screen and picks the spinner's first
 * entry, which shows the email field. It then fills in the user and the password and clicks login.
 * Tests poll with waitUntil because the sign-in call completes off the main thread. The cases
 * cover the screen's controls, success by number, by e-mail and by the keyboard's Done action,
 * wrong and blocked accounts, the hand-off to Facebook and an empty password.
 */
package com.selnerix.waseet.classified.activity

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Spinner
import android.widget.TextView
import com.facebook.FacebookActivity
import com.facebook.internal.FacebookInitProvider
import com.rengwuxian.materialedittext.MaterialEditText
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.activity.SignInFixture.Companion.waitUntil
import com.selnerix.waseet.classified.utilities.Utils
import host.assertShown
import host.assertToolbarFirst
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Logging in by username or e-mail (the email/username type) against the local sign-in service, and by Facebook. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * A new fixture for each test, giving each test its own server and its own asset database
     * file.
     */
    private lateinit var fixture: SignInFixture

    @Before
    fun setUp() {
        fixture = SignInFixture()
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
    }

    @After
    fun tearDown() = fixture.stop()

    private fun logIn(user: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Position 0 switches to the email field, and idle lets the selection listener run before
        // text is entered.
        activity.findViewById<Spinner>(R.id.spinner).setSelection(0)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        activity.findViewById<MaterialEditText>(R.id.email).setText(user)
        activity.findViewById<MaterialEditText>(R.id.password).setText(password)
        activity.findViewById<View>(R.id.loginButton).performClick()
        return activity
    }

    @Test
    fun screenShowsEveryControlWithAWord() {
        // Before any spinner change, the screen shows the phone number field; after
        // setSelection(0) it shows the email field.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertToolbarFirst(activity)
        assertShown(activity, R.id.spinner, R.id.phoneNumber, R.id.password, R.id.loginButton,
            R.id.forgetPassword, R.id.registerNow, R.id.facebookButton)
        activity.findViewById<Spinner>(R.id.spinner).setSelection(0)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertShown(activity, R.id.email, R.id.password, R.id.loginButton)
    }

    @Test
    fun rightPasswordSavesTheProfileAndReturnsOk() {
        // On success, the screen finishes with RESULT_OK and the account's number is saved as the
        // user name.
        val activity = logIn("971500000001", "secret1")
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("971500000001", Utils.getUserName())
    }

    @Test
    fun theAccountsEmailLogsIn() {
        // The e-mail resolves to the same account, so the saved user name is still its number.
        val activity = logIn("demo@example.com", "secret1")
        waitUntil { activity.isFinishing }
        assertEquals("971500000001", Utils.getUserName())
    }

    @Test
    fun wrongPasswordShowsTheError() {
        // A wrong password shows the error text, keeps the screen open and saves no user.
        val activity = logIn("971500000001", "wrong")
        val error = activity.findViewById<TextView>(R.id.errorText)
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.label_message_validation_wrong_username_password), error.text.toString())
        assertFalse(activity.isFinishing)
        assertNull(Utils.getUserName())
    }

    @Test
    fun blockedUserSeesTheBlockedDialog() {
        // A blocked account gets a dialog, and the button, label and spinner are restored for
        // another try.
        val activity = logIn("971500000002", "secret2")
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertFalse(activity.isFinishing)
        assertNull(Utils.getUserName())
        val button = activity.findViewById<TextView>(R.id.loginButton)
        assertTrue(button.isEnabled)
        assertEquals(activity.getString(R.string.action_login), button.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBarCircularIndeterminate).visibility)
    }

    @Test
    fun doneOnThePasswordKeyboardLogsInByPhone() {
        // No spinner change here, so the phone path is used. The fixture's table gives UAE the
        // code +971, and "500000001" becomes 971500000001.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<MaterialEditText>(R.id.phoneNumber).setText("500000001")
        val password = activity.findViewById<MaterialEditText>(R.id.password)
        password.setText("secret1")
        // Focusing the password field and sending Done triggers the login without a click.
        shadowOf(activity).setCurrentFocus(password)
        password.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("971500000001", Utils.getUserName())
    }

    @Test
    fun theFacebookButtonStartsTheSdksLogin() {
        // a phone creates the manifest's providers at start; Robolectric makes them when asked
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.selnerix.waseet.FacebookInitProvider")
        // The click must start FacebookActivity as the next activity.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.facebookButton).performClick()
        assertEquals(FacebookActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun emptyPasswordIsRefusedBeforeAnyCall() {
        // An empty password sets an error on the field and leaves the button enabled.
        val activity = logIn("971500000001", "")
        val button = activity.findViewById<TextView>(R.id.loginButton)
        assertNotNull(activity.findViewById<MaterialEditText>(R.id.password).error)
        // register() would have switched the button to "signing in" before calling the service.
        assertNotEquals(activity.getString(R.string.label_message_signing_in), button.text.toString())
        assertTrue(button.isEnabled)
    }
}
