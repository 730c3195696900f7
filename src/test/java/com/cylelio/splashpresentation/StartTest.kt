package com.cylelio.splashpresentation

import com.cylelio.android.start.AppStart
import com.cylelio.db.appsettings.AppSettingsLanguageCode
import com.cylelio.db.di.DBComponent
import com.cylelio.mainpresentation.MainActivity
import com.cylelio.scopes.ComponentHolder
import com.cylelio.splashdealspresentation.SplashDealsActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The app's start from its launcher: splash setup, the splash deals, then home with its address, vertical and sections. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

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
    fun startReachesHomeWithItsSections() {
        // A user who has picked the language before: the splash goes on to its deals (the seeded SPLASH banner)
        ComponentHolder.component<DBComponent>().appSettingsStorage().saveLanguage(AppSettingsLanguageCode.EN)
        AppStart.launch()
        val deals = AppStart.nextOf(SplashDealsActivity::class.java)
        assertTrue(AppStart.click(deals, "Skip"))

        val home = AppStart.nextOf(MainActivity::class.java)
        assertTrue(AppStart.texts(home).toString(), AppStart.waitForText(home, "For you"))
        assertTrue(AppStart.waitForText(home, "Sharq, Kuwait"))
        assertTrue(AppStart.texts(home).containsAll(listOf("Grocery", "Delivering in")))
    }
}
