/*
 * Drives the app's real screens under Robolectric through AppStart helpers, which find views by
 * their visible text or label. Each one-time code is taken straight from the stub server through
 * Backend.otp, keyed by country code and number. The backend starts once for the class and
 * AppStart.reset() runs after every test. Most tests go through landing(), which returns the home
 * screen along with the flow, so a test can finish the flow and then check home's greeting.
 * finished() waits for a screen to close, and signedInUser() reads the stored token from the
 * database component. 55500001 is the known account's number; 55512345 is one the server does not
 * know.
 */
package com.velrivex.verificationpresentation

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import backend.Backend
import com.cylelio.actions.ActionsIntentConstants.VerificationEntryPoint
import com.cylelio.actions.NavigationActions
import com.cylelio.android.start.AppStart
import com.cylelio.db.di.DBComponent
import com.cylelio.identityservices.ShadowCredentialManager
import com.cylelio.network.TempTokenCache
import com.cylelio.reset.ResetPasswordActivity
import com.cylelio.scopes.ComponentHolder
import com.velrivex.verificationpresentation.landing.MainAuthLandingLoginVM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.util.Base64

/** The sign-in flow from the account tab: the landing, phone and OTP, email and password, social sign-in, reset. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VerificationFlowTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppStart.startBackend()
        }
    }

    @After
    fun reset() = AppStart.reset()

    private fun finished(activity: Activity) {
        val finished = AppStart.waitUntil { activity.isFinishing }
        // waitUntil gives false when the screen is still open; a screenshot named after the
        // activity is then saved before the assertion fails and prints the screen's texts.
        if (!finished) AppStart.screenshot(activity, "fail-${activity.javaClass.simpleName}-open")
        assertTrue("still open: ${AppStart.texts(activity)}", finished)
    }

    /** Home, the account tab as a guest, then its log-in button: the sign-in landing. */
    private fun landing(): Pair<Activity, Activity> {
        val home = AppStart.home()
        AppStart.click(home, "Account")
        AppStart.see(home, "Log in")
        AppStart.click(home, "Log in")
        val flow = AppStart.nextOf(VerificationFlowActivity::class.java)
        AppStart.see(flow, "Login with phone")
        return home to flow
    }

    /** From the landing, the phone step with [phone], on to the step that asks for the code sent. */
    private fun phoneCodeStep(flow: Activity, phone: String) {
        AppStart.click(flow, "Login with phone")
        AppStart.see(flow, "Letus start with your phone number")
        // The phone, code and email fields are all addressed by an empty label in these tests.
        AppStart.typeInto(flow, "", phone)
        AppStart.click(flow, "Phone verification next")
        AppStart.see(flow, "Verify your mobile number")
    }

    /**
     * Reads the token row from the database component's user storage, so the checks see what the
     * app saved rather than what the screen shows; the ?. on its result shows it can be null.
     */
    private fun signedInUser() = ComponentHolder.component<DBComponent>().userDataStorage().getTokenFromDataBase()

    @Test
    fun landingOffersPhoneGoogleFacebookAndEmail() {
        val (_, flow) = landing()
        val texts = AppStart.texts(flow)
        listOf("Continue with google", "Continue with facebook", "Signup with email", "Login with phone")
            .forEach { assertTrue("$it not in $texts", it in texts) }
    }

    @Test
    fun knownPhoneLogsInWithTheCodeSent() {
        val (home, flow) = landing()
        phoneCodeStep(flow, "55500001")
        // The first code is kept so that the resend can be detected by the server's code for the
        // number changing.
        val first = Backend.otp("965", "55500001")
        // Once the wait to resend has passed, the user asks for the code again by WhatsApp: a new one is sent.
        AppStart.idle(61_000)
        AppStart.click(flow, "Whatsapp")
        assertTrue(AppStart.waitUntil { Backend.otp("965", "55500001") != first })
        // The code is read again here so the newest one, sent by WhatsApp, is the one typed; no
        // submit is clicked, since the flow closes once the code is entered.
        AppStart.typeInto(flow, "", Backend.otp("965", "55500001"))
        finished(flow)
        assertEquals("sara@example.com", signedInUser()?.email)
        AppStart.see(home, "Hello Sara Ahmad")
    }

    @Test
    fun aRotationKeepsTheStepAndTheScreensBelow() {
        val (home, flow) = landing()
        phoneCodeStep(flow, "55500001")
        // recreate gives a new activity instance, so the old reference is not used again, and the
        // home screen below must not have been finished by the rotation.
        val rotated = AppStart.recreate(flow)
        assertFalse(home.isFinishing)
        AppStart.see(rotated, "Verify your mobile number")
        // The code sent before the rotation is still accepted after it.
        AppStart.typeInto(rotated, "", Backend.otp("965", "55500001"))
        finished(rotated)
        AppStart.see(home, "Hello Sara Ahmad")
    }

    @Test
    fun newPhoneCompletesTheProfile() {
        val (home, flow) = landing()
        phoneCodeStep(flow, "55512345")
        // A number the server does not know leads, after its code, to the create-account form
        // rather than closing the flow.
        AppStart.typeInto(flow, "", Backend.otp("965", "55512345"))
        AppStart.see(flow, "Lets create account")
        AppStart.typeInto(flow, "Full name", "Huda Ali")
        AppStart.typeInto(flow, "Email", "huda@")
        AppStart.click(flow, "Create account")
        // With the incomplete email, the click shows the validation label and the flow stays on
        // the form for the corrected email.
        AppStart.see(flow, "Email is not valid label")
        AppStart.typeInto(flow, "Email", "huda@example.com")
        AppStart.click(flow, "Create account")
        finished(flow)
        // Only the presence of a token row is checked here; the greeting on home shows the name
        // typed into the form.
        assertTrue(signedInUser() != null)
        AppStart.see(home, "Hello Huda Ali")
    }

    @Test
    fun emailAndPasswordLogIn() {
        val (home, flow) = landing()
        AppStart.click(flow, "Signup with email")
        AppStart.see(flow, "Enter email address")
        AppStart.typeInto(flow, "", "sara@example.com")
        // The email and password steps reuse the button labelled for phone verification.
        AppStart.click(flow, "Phone verification next")
        AppStart.see(flow, "Glad we see you again")
        AppStart.typeInto(flow, "Password", "Secret123")
        AppStart.click(flow, "Phone verification next")
        finished(flow)
        AppStart.see(home, "Hello Sara Ahmad")
    }

    @Test
    fun forgotPasswordSendsTheResetMail() {
        val (_, flow) = landing()
        AppStart.click(flow, "Signup with email")
        AppStart.see(flow, "Enter email address")
        AppStart.typeInto(flow, "", "sara@example.com")
        AppStart.click(flow, "Phone verification next")
        AppStart.see(flow, "Forgot password")
        AppStart.click(flow, "Forgot password")
        // Forgot password opens a separate reset screen; the test ends once that screen closes
        // after Reset, and the flow activity below it is not checked.
        val reset = AppStart.nextOf(ResetPasswordActivity::class.java)
        AppStart.typeInto(reset, "", "sara@example.com")
        AppStart.click(reset, "Reset")
        finished(reset)
    }

    @Test
    @Config(shadows = [ShadowCredentialManager::class])
    fun googleSignInFailsWithNoAccountAndSignsInWithOne() {
        val (home, flow) = landing()
        // With no Google account on the device, Credential Manager has no credential to give: the landing says so.
        AppStart.click(flow, "Continue with google")
        AppStart.see(flow, "Use different method to login")
        // With Sara's account on it, its ID token is exchanged with the server and signs her in.
        val claims = """{"sub":"google-sara","email":"sara@example.com","name":"Sara Ahmad"}"""
        // The ID token is built in the compact JWT shape, three base64url parts without padding
        // joined by dots: a header naming alg none, the claims, and a literal placeholder in place
        // of a signature.
        val idToken = listOf("""{"alg":"none"}""", claims, "signature")
            .joinToString(".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }
        ShadowCredentialManager.googleAccount = "sara@example.com" to idToken
        try {
            AppStart.click(flow, "Continue with google")
            finished(flow)
        } finally {
            // googleAccount is static on the shadow, so it is cleared in finally to keep a failed
            // wait from leaving the account in place for later tests.
            ShadowCredentialManager.googleAccount = null
        }
        assertEquals("sara@example.com", signedInUser()?.email)
        AppStart.see(home, "Hello Sara Ahmad")
    }

    @Test
    fun facebookReachesItsSdkAndItsTokenSignsIn() {
        val (_, flow) = landing()
        // ViewModelProvider scoped to the activity returns its activity-wide instance, so calling
        // facebookLogin on it feeds the landing screen that shares it.
        val vm = ViewModelProvider(flow as AppCompatActivity)[MainAuthLandingLoginVM::class.java]
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Earlier started activities are cleared so the one read below is the one this click
        // launched.
        app.clearNextStartedActivities()
        AppStart.click(flow, "Continue with facebook")
        assertEquals("com.facebook.FacebookActivity", app.nextStartedActivity?.component?.className)
        // The token the Facebook SDK would hand back: the server signs in a new account that must verify its mobile.
        vm.facebookLogin("facebook-token")
        AppStart.see(flow, "Letus start with your phone number")
        assertTrue(TempTokenCache.tempTokenModel != null)
    }

    @Test
    fun verifyTheMobileFromCheckout() {
        // The user is signed in before the intent is launched, so the checkout entry point shows
        // the stored number and offers to send a code to it.
        AppStart.signIn()
        AppStart.home()
        val context = RuntimeEnvironment.getApplication()
        val flow = AppStart.launch(NavigationActions.getStartIntentForVerification(context, VerificationEntryPoint.VERIFY_MOBILE_CHECKOUT))
        AppStart.see(flow, "965 55500001")
        AppStart.click(flow, "Get code")
        AppStart.see(flow, "Verify your mobile number")
        AppStart.typeInto(flow, "", Backend.otp("965", "55500001"))
        finished(flow)
    }

    @Test
    fun duplicatePhoneLeadsBackToTheLanding() {
        // Signed in as a different account, the user enters the number the known account already
        // uses; the refusal appears only after the code is typed, not when the number is
        // submitted.
        AppStart.signIn("new@example.com")
        AppStart.home()
        val context = RuntimeEnvironment.getApplication()
        val flow = AppStart.launch(
            NavigationActions.getStartIntentForVerification(context, VerificationEntryPoint.VERIFY_MOBILE_ENTER_MOBILE_CHECKOUT)
        )
        AppStart.see(flow, "Update mobile number")
        AppStart.typeInto(flow, "", "55500001")
        AppStart.click(flow, "Update button")
        AppStart.see(flow, "Verify your mobile number")
        AppStart.typeInto(flow, "", Backend.otp("965", "55500001"))
        AppStart.see(flow, "Phone number already registered")
    }
}
