/*
 * Robolectric tests that walk through sign-up and password recovery against a SignInFixture, which
 * is created before each test and stopped after it. Each step waits for the intent a screen starts
 * for a result and builds the next activity from that intent. In sign-up, results are then passed
 * back by hand from the SMS screen to registration and on to login. Dialogs are confirmed by
 * waiting for a newly shown AlertDialog and clicking its positive button. The tests expect the
 * code "123456" to be accepted and "000000" to be marked wrong.
 */
package com.selnerix.waseet.classified.activity

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import com.rengwuxian.materialedittext.MaterialEditText
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.activity.SignInFixture.Companion.waitUntil
import com.selnerix.waseet.classified.utilities.Utils
import host.assertShown
import host.assertToolbarFirst
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/**
 * Sign-up (register, SMS code, logged in) and forgot password by username, e-mail or phone (code,
 * new password, log in); a wrong code is marked.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpAndRecoveryTest {

    /**
     * Created fresh in setUp for every test and stopped in tearDown, so no state carries over
     * between tests.
     */
    private lateinit var fixture: SignInFixture

    @Before
    fun setUp() {
        // With activity checking on, starting an activity that is not declared in the manifest
        // fails instead of passing silently.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true)
        fixture = SignInFixture()
    }

    @After
    fun tearDown() = fixture.stop()

    private fun text(activity: Activity, id: Int, value: String) =
        activity.findViewById<MaterialEditText>(id).setText(value)

    /**
     * getLatestDialog keeps returning the earlier dialog until a new one appears, so the wait
     * skips previous; without that check it would end at once on the old dialog. A null previous
     * accepts any dialog that is showing.
     */
    private fun confirmNextDialog(previous: Dialog?) {
        waitUntil { ShadowDialog.getLatestDialog().let { it != null && it !== previous && it.isShowing } }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Starts the activity [from] opened for a result and returns it with the request code. */
    private inline fun <reified T : Activity> next(from: Activity): T {
        // The next screen may start only after a background reply arrives. Peeking leaves the
        // intent queued, so the next line can still take it.
        waitUntil { shadowOf(from).peekNextStartedActivityForResult() != null }
        val started = shadowOf(from).nextStartedActivityForResult.intent
        // component!! throws if the started intent is implicit, which also fails the test.
        assertEquals(T::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(T::class.java, started).setup().get()
    }

    @Test
    fun registerVerifyAndTheProfileIsSaved() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.registerNow).performClick()
        val registration = next<RegistrationActivity>(login)
        assertToolbarFirst(registration)
        assertShown(registration, R.id.phoneNumber, R.id.password, R.id.confirmPassword, R.id.registerButton)
        // register returns the confirmation dialog, so confirmNextDialog waits for the different
        // dialog that the server's reply brings up.
        val confirm = register(registration)
        confirmNextDialog(confirm)
        val sms = next<SmsVerificationActivity>(registration)
        assertToolbarFirst(sms)
        assertShown(sms, R.id.message_edit_mobile_number, R.id.sms_code, R.id.send_sms_again)
        // Typing the full code is enough to start the check; there is no button to press. The
        // screen finishes once the code is accepted.
        text(sms, R.id.sms_code, "123456")
        waitUntil { sms.isFinishing }
        val verified = shadowOf(sms).resultIntent
        // Separately built activities do not pass results to each other here, so each result is
        // handed up one step by hand: first SMS to registration, then registration to login.
        shadowOf(registration).receiveResult(sms.intent, shadowOf(sms).resultCode, verified)
        shadowOf(login).receiveResult(registration.intent, shadowOf(registration).resultCode, shadowOf(registration).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        // The typed number 501234567 is saved with the 971 prefix as the user name.
        assertEquals("971501234567", Utils.getUserName())
    }

    @Test
    fun aRegistrationReplyWhilePausedShowsTheSuccessDialogOnResume() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.registerNow).performClick()
        // The controller is kept so the test can pause and resume the registration screen around
        // the server's reply.
        val controller = Robolectric.buildActivity(RegistrationActivity::class.java,
            shadowOf(login).nextStartedActivityForResult.intent).setup()
        val registration = controller.get()
        val confirm = register(registration)
        // Pausing here, after the number was confirmed, lets the reply arrive while the screen is
        // not resumed. The success dialog must then appear only after resume().
        controller.pause()
        // The screen logs the sign-up event once the reply has arrived.
        waitUntil { ShadowLog.getLogsForTag("AppsFlyer").any { it.msg == "event User signup" } }
        controller.resume()
        confirmNextDialog(confirm)
        next<SmsVerificationActivity>(registration)
    }

    /** Registers 501234567 and confirms the number; returns the dialog shown before the reply's. */
    private fun register(registration: RegistrationActivity): Dialog {
        text(registration, R.id.phoneNumber, "501234567")
        text(registration, R.id.password, "newpass1")
        text(registration, R.id.confirmPassword, "newpass1")
        registration.findViewById<View>(R.id.registerButton).performClick()
        // The first dialog asks to confirm the number. It is returned so callers can tell it apart
        // from the dialog that follows.
        confirmNextDialog(null)
        return ShadowDialog.getLatestDialog()
    }

    /** Forgot password with [id] typed in the e-mail field, or as a phone number: the code screen. */
    private fun forgotPassword(id: String, byPhone: Boolean): SmsVerificationActivity {
        val forget = Robolectric.buildActivity(ForgetPasswordActivity::class.java).setup().get()
        // Position 1 picks the phone field and position 0 the e-mail field, which is also used for
        // a username.
        forget.findViewById<Spinner>(R.id.spinner).setSelection(if (byPhone) 1 else 0)
        // Idling runs the spinner's selection callback, which swaps the visible input before
        // assertShown checks it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertToolbarFirst(forget)
        assertShown(forget, R.id.spinner, if (byPhone) R.id.phoneNumber else R.id.email, R.id.sendButton)
        text(forget, if (byPhone) R.id.phoneNumber else R.id.email, id)
        forget.findViewById<View>(R.id.sendButton).performClick()
        return next(forget)
    }

    @Test
    fun forgotPasswordByUsernameEmailOrPhoneThenLogInWithTheNewOne() {
        // Each triple holds the identifier, whether it is typed as a phone number, and the new
        // password. All three rounds reset the account that later logs in as 971500000001. A
        // different password each round shows that this round's change took effect.
        for ((id, byPhone, password) in listOf(Triple("971500000001", false, "changed1"),
                Triple("demo@example.com", false, "changed2"), Triple("500000001", true, "changed3"))) {
            val sms = forgotPassword(id, byPhone)
            text(sms, R.id.sms_code, "123456")
            // An accepted code opens the set-password screen for a result.
            val setPassword = next<SetPasswordActivity>(sms)
            assertToolbarFirst(setPassword)
            assertShown(setPassword, R.id.password, R.id.confirmPassword, R.id.sendButton)
            text(setPassword, R.id.password, password)
            text(setPassword, R.id.confirmPassword, password)
            setPassword.findViewById<View>(R.id.sendButton).performClick()
            waitUntil { setPassword.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(setPassword).resultCode)

            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            login.findViewById<Spinner>(R.id.spinner).setSelection(0)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // The login always uses the username, whichever identifier was used for recovery.
            text(login, R.id.email, "971500000001")
            text(login, R.id.password, password)
            login.findViewById<View>(R.id.loginButton).performClick()
            waitUntil { login.isFinishing }
            assertEquals("971500000001", Utils.getUserName())
        }
    }

    @Test
    fun forgotPasswordByAPhoneTypedWithSpacesOpensTheCodeScreen() {
        // Only checks that the spaced number is accepted and reaches the code screen.
        val sms = forgotPassword("50 000 0001", true)
        assertShown(sms, R.id.sms_code)
    }

    @Test
    fun aWrongCodeIsMarkedWrong() {
        // The code by SMS (username) and the code by e-mail
        for (id in listOf("971500000001", "demo@example.com")) {
            // Both identifiers go in the e-mail field, so only the route the code takes differs.
            val code = forgotPassword(id, false).findViewById<MaterialEditText>(R.id.sms_code)
            code.setText("000000")
            // The error is set only after the code has been checked, which can come back later,
            // hence the wait.
            waitUntil { code.error != null }
            assertEquals(code.context.getString(R.string.label_message_validation_wrong_code), code.error.toString())
        }
    }
}
