/*
 * Opens a home row's full list and checks that its products appear on ProductPromotionActivity,
 * both for a promotion row and for the recent order row. Clicking the element after a row title
 * opens the list.
 */
package com.cylelio.productspromotionspresentation

import com.cylelio.android.start.AppStart
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** "View all" beside a home row: every product of the promotion, or of the customer's recent orders. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductPromotionTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Starts the shared stub backend once for the class; AppStart.reset clears app state
            // after each test.
            AppStart.startBackend()
        }
    }

    @After
    fun reset() = AppStart.reset()

    @Test
    fun viewAllShowsEveryProductOfAPromotionAndOfTheRecentItems() {
        // Signed in because the recent order row comes from this customer's past orders.
        AppStart.signIn()
        val home = AppStart.home()
        assertTrue(AppStart.waitForText(home, "Deals of the day"))
        assertTrue(AppStart.clickAfter(home, "Deals of the day"))
        val promotion = AppStart.nextOf(ProductPromotionActivity::class.java)
        for (text in listOf("Deals of the day", "Apples", "Orange juice", "Bananas", "Arabic bread")) {
            assertTrue(text, AppStart.waitForText(promotion, text))
        }

        // The home activity is still there underneath, so the second row is opened from it without
        // going back.
        assertTrue(AppStart.clickAfter(home, "Your Recent Order"))
        val recent = AppStart.nextOf(ProductPromotionActivity::class.java)
        for (text in listOf("Your Recent Order", "Bananas", "Water", "Arabic bread")) {
            assertTrue(text, AppStart.waitForText(recent, text))
        }
    }
}
