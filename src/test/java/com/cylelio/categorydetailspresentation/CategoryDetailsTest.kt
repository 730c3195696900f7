/*
 * Drives the whole app from its home screen against the stub server: it opens a category from a
 * home banner, waits for the tab titles and products the server seeds, then opens a product and
 * search from the category screen. The tall screen qualifier gives the category list more height.
 */
package com.cylelio.categorydetailspresentation

import com.cylelio.android.start.AppStart
import com.cylelio.productdetailspresentation.ProductDetailsActivity
import com.cylelio.searchpresentation.searchscreen.SearchActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A category from a home banner: its sub-categories as tabs, each with its products; search and product from there. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CategoryDetailsTest {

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
    fun aCategoryShowsItsSubCategoriesWithTheirProducts() {
        // The home screen loads from the server, so the test waits for the heading before
        // clicking.
        val home = AppStart.home()
        assertTrue(AppStart.waitForText(home, "For you"))
        // The click target is the element after the "For you" heading, which the next assertion
        // expects to open the category screen.
        assertTrue(AppStart.clickAfter(home, "For you"))
        val category = AppStart.nextOf(CategoryDetailsActivity::class.java)
        // Each text is passed as the assertion message, so a failure names the text that never
        // appeared.
        for (text in listOf("Fruits & Vegetables", "Fruits", "Vegetables", "Bananas", "Tomatoes", "Out of stock")) {
            assertTrue(text, AppStart.waitForText(category, text))
        }

        // Tomatoes is the product opened; its details screen shows a longer name.
        assertTrue(AppStart.click(category, "Tomatoes"))
        val details = AppStart.nextOf(ProductDetailsActivity::class.java)
        assertTrue(AppStart.waitForText(details, "Vine tomatoes"))

        // The icon beside the title opens search.
        assertTrue(AppStart.clickAfter(category, "Fruits & Vegetables"))
        AppStart.nextOf(SearchActivity::class.java)
    }
}
