package com.cylelio.servererrorpresentation

import backend.Backend
import com.cylelio.actions.NavigationActions
import com.cylelio.android.start.AppStart
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A server fault (500) on a call through the app's result wrapper opens the server-error screen. */
@RunWith(RobolectricTestRunner::class)
class ServerErrorActivityTest {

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
    fun aServerFaultOpensTheServerErrorScreen() {
        AppStart.signIn()
        // Broken order settings make the server fail on the order that home offers for rating
        @Suppress("UNCHECKED_CAST")
        Backend.editCatalogue { (it["settings"] as MutableMap<String, Any>)["orderStepMinutes"] = "broken" }

        AppStart.launch(NavigationActions.getStartIntentForHome(RuntimeEnvironment.getApplication()))

        val error = AppStart.nextOf(ServerErrorActivity::class.java)
        assertTrue(AppStart.texts(error).contains("Something went wrong"))
    }
}
