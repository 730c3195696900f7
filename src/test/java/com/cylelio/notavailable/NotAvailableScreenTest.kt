/*
 * Opens the not-available screen through its intent action, limited to the app's own package, with
 * a message extra, then checks that the message is shown and that Go back finishes the activity.
 */
package com.cylelio.notavailable

import android.content.Intent
import com.cylelio.actions.ScreensActions
import com.cylelio.android.start.AppStart
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The not-available screen, opened by its action (no screen of the app sends it), shows the message it is given. */
@RunWith(RobolectricTestRunner::class)
class NotAvailableScreenTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppStart.startBackend()
        }
    }

    @After
    fun reset() = AppStart.reset()

    @Test
    fun showsItsMessageAndGoBackCloses() {
        val context = RuntimeEnvironment.getApplication()
        // setPackage keeps the action from resolving to another app's activity; the message
        // travels in the extra named message.
        val intent = Intent(ScreensActions.NOT_AVAILABLE_SCREEN_ACTION).setPackage(context.packageName)
            .putExtra("message", "Not available in your area")

        val screen = AppStart.launch(intent)

        assertTrue(AppStart.texts(screen).contains("Not available in your area"))
        assertTrue(AppStart.click(screen, "Go back"))
        // Checked straight after the click, so the screen is already finishing when the click
        // returns.
        assertTrue(screen.isFinishing)
    }
}
