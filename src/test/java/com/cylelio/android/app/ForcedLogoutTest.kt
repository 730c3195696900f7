package com.cylelio.android.app

import backend.Backend
import com.cylelio.actions.NavigationActions
import com.cylelio.android.start.AppStart
import com.cylelio.db.di.DBComponent
import com.cylelio.scopes.ComponentHolder
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A 401 on a call through the result wrapper logs the user out (CircleApp's force-logout listener). */
@RunWith(RobolectricTestRunner::class)
class ForcedLogoutTest {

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
    fun aSessionTheServerNoLongerKnowsIsLoggedOut() {
        AppStart.signIn()
        val users = ComponentHolder.component<DBComponent>().userDataStorage()
        assertTrue(users.isLoggedIn())
        // The server forgets its tokens (back to its seed): the app's token now answers 401
        Backend.reset()

        AppStart.launch(NavigationActions.getStartIntentForHome(RuntimeEnvironment.getApplication()))

        assertTrue(AppStart.waitUntil { !users.isLoggedIn() })
    }
}
