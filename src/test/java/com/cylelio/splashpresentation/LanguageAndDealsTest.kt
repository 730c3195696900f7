/*
 * Checks where the splash screen leads depending on whether a language was saved before launch.
 * With no saved language it opens language selection, and picking English leads to home. With
 * English saved it opens the splash deals, whose Enter starts home and then the deal's promotion.
 */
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

/** Where the splash goes before home: the language on a first run, the splash deals (enter) afterwards. */
@RunWith(RobolectricTestRunner::class)
class LanguageAndDealsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Starts the shared stub backend once for the class; AppStart.reset runs after each
            // test.
            AppStart.startBackend()
        }
    }

    @After
    fun reset() = AppStart.reset()

    @Test
    fun firstStartAsksTheLanguageThenGoesHome() {
        // Nothing is saved before launch, so the splash opens language selection first.
        AppStart.launch()
        val language = AppStart.nextOf(ChangeLanguageActivity::class.java)
        assertTrue(AppStart.click(language, "English"))

        val home = AppStart.nextOf(MainActivity::class.java)
        assertTrue(AppStart.waitForText(home, "Grocery"))
    }

    @Test
    fun splashDealsEnterOpensTheFirstDealOverHome() {
        // English is saved through the database component before launch, which sends the splash to
        // its deals instead.
        ComponentHolder.component<DBComponent>().appSettingsStorage().saveLanguage(AppSettingsLanguageCode.EN)
        AppStart.launch()
        val deals = AppStart.nextOf(SplashDealsActivity::class.java)
        // Enter starts both home and the first deal's promotion; AppStart.next returns the last
        // one started first.
        assertTrue(AppStart.click(deals, "Enter"))

        // Home first, then the banner's product promotion on top of it: the last started comes first
        assertEquals(
            listOf(ProductPromotionActivity::class.java, MainActivity::class.java),
            listOf(AppStart.next(), AppStart.next()).map { it?.javaClass }
        )
    }
}
