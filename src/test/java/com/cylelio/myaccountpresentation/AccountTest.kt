/*
 * Checks the account tab of the seeded signed-in user against the test backend: the rows it lists,
 * the notifications switch, changing the password, editing the name, a profile load that gets 401,
 * logging out and deleting the account. account() signs in, opens the tab and waits for the
 * greeting, so every test that uses it starts on a loaded profile. toggle walks the window's views
 * down to the Compose semantics tree to click a switch that has no text label. signedInUser reads
 * the token stored on the device, which is how logout and delete are checked after the screen
 * shows the guest state.
 */
package com.cylelio.myaccountpresentation

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.Backend
import com.cylelio.actions.NavigationActions
import com.cylelio.android.start.AppStart
import com.cylelio.changepassword.ChangePasswordActivity
import com.cylelio.db.di.DBComponent
import com.cylelio.scopes.ComponentHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The account tab as a signed-in user: its rows, change password, edit profile, log out and delete account (a 401 logout: ForcedLogoutTest). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Runs once before any test in the class, so every test shares one backend.
            AppStart.startBackend()
        }
    }

    /**
     * Runs after every test, even a failed one.
     */
    @After
    fun reset() = AppStart.reset()

    /** Signs the seeded user in, starts the app and opens its account tab. */
    private fun account(): Activity {
        AppStart.signIn()
        val home = AppStart.home()
        AppStart.click(home, "Account")
        // Waiting for the greeting makes sure the profile has loaded before any test acts on the
        // tab.
        AppStart.see(home, "Hello Sara Ahmad")
        return home
    }

    /**
     * Null once the session has ended, which the logout and delete tests rely on.
     */
    private fun signedInUser() = ComponentHolder.component<DBComponent>().userDataStorage().getTokenFromDataBase()

    @Test
    fun accountShowsTheSignedInUser() {
        val home = account()
        val texts = AppStart.texts(home)
        listOf("sara@example.com", "KWD 6.000", "Addresses", "Notifications", "Language", "Change password", "Log out",
            "Delete account", "release-1.25.6920(6920)", "Contact support")
            .forEach { assertTrue("$it not in $texts", it in texts) }
        // The notifications switch (the screen's only toggle) withdraws the consent the start gave.
        val settings = ComponentHolder.component<DBComponent>().appSettingsStorage()
        // Taking the value before the click makes the check hold whichever default consent the
        // start left.
        val before = settings.getEnableNotification()
        assertTrue(toggle(home))
        // Polls because the stored setting may change only after the click's work has run.
        assertTrue(AppStart.waitUntil { settings.getEnableNotification() != before })
    }

    /** Clicks the first switch on the screen of [activity], as a finger on it does. */
    private fun toggle(activity: Activity): Boolean {
        // Depth-first over the unmerged semantics tree; the first node that has both a toggle
        // state and a click action is clicked, and any() stops the search there, so only one
        // switch is clicked.
        fun node(node: SemanticsNode): Boolean {
            val click = node.config.getOrNull(SemanticsActions.OnClick)
            if (node.config.getOrNull(SemanticsProperties.ToggleableState) != null && click != null) {
                click.action?.invoke()
                return true
            }
            return node.children.any(::node)
        }
        // Descends through the view tree until a Compose root is found; views that are not Compose
        // hold no semantics and cannot match.
        fun view(view: View): Boolean =
            (view is ViewRootForTest && node(view.semanticsOwner.unmergedRootSemanticsNode)) ||
                (view is ViewGroup && (0 until view.childCount).any { view(view.getChildAt(it)) })
        // Lets the app idle after the click and returns false when no switch was found.
        return view(activity.window.decorView).also { AppStart.idle() }
    }

    @Test
    fun changePasswordLetsTheNewOneSignIn() {
        val home = account()
        AppStart.click(home, "Change password")
        val screen = AppStart.nextOf(ChangePasswordActivity::class.java)
        AppStart.see(screen, "Old password")
        AppStart.typeInto(screen, "Old password", "Secret123")
        AppStart.typeInto(screen, "New password", "Better456")
        // The field is found by this label string as written.
        AppStart.typeInto(screen, "Confirm password hint", "Better456")
        // The passwords typed are masked on screen.
        assertFalse(AppStart.texts(screen).any { "Secret123" in it || "Better456" in it })
        AppStart.click(screen, "Change password screen confirm cta")
        AppStart.see(screen, "Change password success")
        // Succeeds only if the backend now takes the new password; signIn throws on failure, as
        // the delete test relies on.
        AppStart.signIn(password = "Better456")
    }

    @Test
    fun editProfileRenamesTheUser() {
        val home = account()
        val context = RuntimeEnvironment.getApplication()
        // Opened by its intent from the application context; home stays open behind it, so the new
        // name can be checked there.
        val edit = AppStart.launch(NavigationActions.getStartIntentForEditProfile(context))
        AppStart.see(edit, "Sara Ahmad")
        AppStart.click(edit, "Edit")
        AppStart.typeInto(edit, "Sara Ahmad", "Sara Khalid")
        AppStart.click(edit, "Update")
        AppStart.see(edit, "Your full name updated successfully")
        AppStart.see(home, "Hello Sara Khalid")
    }

    @Test
    fun aProfileThatFailsToLoadSaysWhy() {
        AppStart.signIn()
        val home = AppStart.home()
        // The server forgets its tokens (back to its seed): the profile call that opening the account makes answers 401
        Backend.reset()
        AppStart.click(home, "Account")
        // The 401 must reach the screen as a message, not as a crash.
        AppStart.see(home, "Please log in again")
    }

    @Test
    fun logOutShowsTheGuestAccount() {
        val home = account()
        AppStart.click(home, "Log out")
        AppStart.see(home, "Log in")
        // The stored token is gone, not only the signed-in screen.
        assertNull(signedInUser())
    }

    @Test
    fun deleteAccountEndsTheSession() {
        val home = account()
        AppStart.click(home, "Delete account")
        // Deleting first asks for confirmation, and Delete confirms it.
        AppStart.see(home, "Delete account message")
        AppStart.click(home, "Delete")
        AppStart.see(home, "Log in")
        assertNull(signedInUser())
        // Signing in again must throw now that the server has no such account.
        assertEquals(false, runCatching { AppStart.signIn() }.isSuccess)
    }
}
