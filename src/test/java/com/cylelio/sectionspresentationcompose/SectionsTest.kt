/*
 * Checks that home and a landing page draw the sections the stub server lists for them, and that
 * tapping a banner opens its target category. Both tests look for section titles and product names
 * by text, waiting for each to load.
 */
package com.cylelio.sectionspresentationcompose

import com.cylelio.actions.NavigationActions
import com.cylelio.android.start.AppStart
import com.cylelio.categorydetailspresentation.CategoryDetailsActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Home and landing pages draw the sections the server lists for them; a banner opens its target. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SectionsTest {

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
    fun homeShowsBannersProductRowsAndRecentItemsAndABannerOpensItsTarget() {
        // Signed in because the recent order row is among the expected sections.
        AppStart.signIn()
        val home = AppStart.home()
        for (text in listOf("For you", "Your Recent Order", "Deals of the day", "From the bakery", "Croissant")) {
            assertTrue(text, AppStart.waitForText(home, text))
        }
        // The first banner of "For you" targets the category Fruits & Vegetables.
        assertTrue(AppStart.clickAfter(home, "For you"))
        // The banner's target opens CategoryDetailsActivity, whose title names the category.
        val category = AppStart.nextOf(CategoryDetailsActivity::class.java)
        assertTrue(AppStart.waitForText(category, "Fruits & Vegetables"))
    }

    @Test
    fun aLandingPageShowsTheSectionsOfItsPage() {
        val home = AppStart.home()
        // Launches the landing page straight from its navigation intent with page id 1, so no home
        // click or sign-in is needed.
        val page = AppStart.launch(NavigationActions.getStartIntentForLandingPage(home, "1", "Deals"))
        assertTrue(AppStart.waitForText(page, "Deals of the day"))
        assertTrue(AppStart.waitForText(page, "Orange juice"))
    }
}
