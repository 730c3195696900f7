/*
 * Raises settings.minAppVersion in the served catalogue to "99999" and starts the app. It expects
 * the update screen and its prompt. English is saved before launch, whereas the other tests pick
 * it on the language screen after launch.
 */
package com.cylelio.updateapppresentation

import backend.Backend
import com.cylelio.android.start.AppStart
import com.cylelio.db.appsettings.AppSettingsLanguageCode
import com.cylelio.db.di.DBComponent
import com.cylelio.scopes.ComponentHolder
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The server's update check at the start: a version below the minimum ends on the update screen. */
@RunWith(RobolectricTestRunner::class)
class UpdateAppTest {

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
    fun anOldVersionIsSentToTheUpdateScreen() {
        // editCatalogue passes the catalogue as a map. Its settings entry must be a MutableMap, or
        // the cast fails.
        @Suppress("UNCHECKED_CAST")
        Backend.editCatalogue { (it["settings"] as MutableMap<String, Any>)["minAppVersion"] = "99999" }
        ComponentHolder.component<DBComponent>().appSettingsStorage().saveLanguage(AppSettingsLanguageCode.EN)
        AppStart.launch()

        // The update screen is the next activity opened after launch.
        val update = AppStart.nextOf(UpdateAppActivity::class.java)

        assertTrue(AppStart.waitForText(update, "Please update the app to keep ordering."))
    }
}
