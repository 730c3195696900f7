package com.cylelio.android.app

import backend.Backend
import com.cylelio.actions.NavigationActions
import com.cylelio.android.start.AppStart
import com.cylelio.servererrorpresentation.R
import com.cylelio.servererrorpresentation.ServerErrorActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A call the server fails with 500 (through the app's result wrapper) reports a server error, and the app opens its
 * server-error screen over what it shows (CircleApp's listener of the server-error event).
 */
@RunWith(RobolectricTestRunner::class)
class ServerErrorScreenTest {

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
    fun aCallTheServerFailsOpensTheServerErrorScreen() {
        AppStart.signIn()
        AppStart.home()
        // The server's settings name a time zone it doesn't know: each answer that holds a date fails with 500
        @Suppress("UNCHECKED_CAST")
        Backend.editCatalogue { (it["settings"] as MutableMap<String, Any>)["timeZone"] = "Kuwait/Nowhere" }

        // Home opened again (as a notification opens it) asks for the last order to rate, with its delivery date
        AppStart.launch(NavigationActions.getStartIntentForHome(RuntimeEnvironment.getApplication()))

        val screen = AppStart.nextOf(ServerErrorActivity::class.java)
        assertTrue(AppStart.texts(screen).contains("Something went wrong"))
        screen.requireViewById<android.view.View>(R.id.btnClose).performClick()
        assertTrue(screen.isFinishing)
    }
}
