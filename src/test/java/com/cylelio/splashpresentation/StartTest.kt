package com.cylelio.splashpresentation

import com.cylelio.android.start.AppStart
import com.cylelio.changelanguagepresentation.ChangeLanguageActivity
import com.cylelio.db.appsettings.AppSettingsLanguageCode
import com.cylelio.db.di.DBComponent
import com.cylelio.mainpresentation.MainActivity
import com.cylelio.productspromotionspresentation.ProductPromotionActivity
import com.cylelio.scopes.ComponentHolder
import com.cylelio.splashdealspresentation.SplashDealsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The app's start from its launcher: splash setup, the first-run language, the splash deals, then home. */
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

    /** A user who has picked the language before: the splash goes on to its deals (the seeded SPLASH banner). */
    private fun returningUser() =
        ComponentHolder.component<DBComponent>().appSettingsStorage().saveLanguage(AppSettingsLanguageCode.EN)

    private fun assertHomeShowsItsSections(home: MainActivity) {
        assertTrue(AppStart.texts(home).toString(), AppStart.waitForText(home, "For you"))
        assertTrue(AppStart.waitForText(home, "Sharq, Kuwait"))
        assertTrue(AppStart.texts(home).containsAll(listOf("Grocery", "Delivering in")))
    }

    @Test
    fun firstStartAsksTheLanguageThenShowsHome() {
        AppStart.launch()
        val language = AppStart.nextOf(ChangeLanguageActivity::class.java)
        assertTrue(AppStart.click(language, "English"))

        assertHomeShowsItsSections(AppStart.nextOf(MainActivity::class.java))
    }

    @Test
    fun splashDealsSkipGoesHome() {
        returningUser()
        AppStart.launch()
        val deals = AppStart.nextOf(SplashDealsActivity::class.java)
        assertTrue(AppStart.click(deals, "Skip"))

        assertHomeShowsItsSections(AppStart.nextOf(MainActivity::class.java))
    }

    @Test
    fun splashDealsEnterOpensTheFirstDealOverHome() {
        returningUser()
        AppStart.launch()
        val deals = AppStart.nextOf(SplashDealsActivity::class.java)
        assertTrue(AppStart.click(deals, "Enter"))

        // Home first, then the banner's product promotion on top of it: the last started comes first
        assertEquals(
            listOf(ProductPromotionActivity::class.java, MainActivity::class.java),
            listOf(AppStart.next(), AppStart.next()).map { it?.javaClass }
        )
    }
}
