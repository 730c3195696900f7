/*
 * Opens the info screen from the account screen's About us entry and taps each of its links in
 * turn. Each tap must start an ACTION_VIEW intent carrying that page's address.
 */
package com.cylelio.infopresentation

import android.content.Intent
import com.cylelio.android.start.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The info screen from the account screen's "About us": each of its links opens its page in the browser. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InfoTest {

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
    fun aboutUsOpensTheInfoScreenWhoseLinksOpenTheirPages() {
        val home = AppStart.home()
        assertTrue(AppStart.click(home, "Account"))
        assertTrue(AppStart.waitForText(home, "About us"))
        assertTrue(AppStart.click(home, "About us"))
        val info = AppStart.nextOf(InfoActivity::class.java)

        // Started activities are read from the application shadow, where each start waits in a
        // queue until taken.
        val application = shadowOf(RuntimeEnvironment.getApplication())
        // Each pair is a button label and the exact address its view intent must carry.
        for ((button, page) in listOf(
            "Terms and conditions" to "https://example.com/terms",
            "About circle" to "https://example.com/about",
            "Privacy" to "https://example.com/privacy",
        )) {
            // The label is the assertion message, so a failed click names its button.
            assertTrue(button, AppStart.click(info, button))
            // Activities home started of itself come first.
            val opened = generateSequence { application.nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
            // dataString is the intent's URI as text, compared whole.
            assertEquals(page, opened.dataString)
        }
    }
}
