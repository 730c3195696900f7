package com.cylelio.filterpresentation

import com.cylelio.android.start.AppStart
import com.cylelio.productspromotionspresentation.ProductPromotionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The filter sheet of a promotion's products: a sort order, applied to the list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FilterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppStart.startBackend()
        }
    }

    @After
    fun reset() = AppStart.reset()

    private fun order(activity: android.app.Activity) =
        AppStart.texts(activity).filter { it in listOf("Apples", "Orange juice", "Bananas", "Arabic bread") }

    @Test
    fun sortingAPromotionByPriceReordersItsProducts() {
        val home = AppStart.home()
        // "View all" beside the home row.
        assertTrue(AppStart.waitForText(home, "Deals of the day"))
        assertTrue(AppStart.clickAfter(home, "Deals of the day"))
        val promotion = AppStart.nextOf(ProductPromotionActivity::class.java)
        assertTrue(AppStart.waitForText(promotion, "Arabic bread"))
        // The header shows its title a moment after the screen opens.
        assertTrue(AppStart.waitForText(promotion, "Deals of the day"))

        // The icon beside the title opens the filter sheet.
        assertTrue(AppStart.clickAfter(promotion, "Deals of the day"))
        assertTrue(AppStart.waitForText(promotion, "Price: high to low"))
        // The sort options stand side by side in the sheet.
        assertTrue(AppStart.click(promotion, "Price: high to low"))
        assertTrue(AppStart.click(promotion, "Apply"))

        assertTrue(AppStart.waitUntil { order(promotion) == listOf("Orange juice", "Apples", "Bananas", "Arabic bread") })
        assertEquals(listOf("Orange juice", "Apples", "Bananas", "Arabic bread"), order(promotion))
    }
}
