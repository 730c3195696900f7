/*
 * Opens search from home as a guest, then checks the landing's sections, the results of a
 * submitted query, and that the query shows up under recent searches once the field is cleared.
 * Every check waits on text in the home activity itself.
 */
package com.cylelio.searchpresentation.searchscreen

import com.cylelio.android.start.AppStart
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Search from home: the search landing's sections, the products found for a query, and the recent searches. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Starts the shared stub backend once; AppStart.reset runs after each test.
            AppStart.startBackend()
        }
    }

    @After
    fun reset() = AppStart.reset()

    @Test
    fun aQueryFindsItsProductsAndIsKeptAsARecentSearch() {
        val home = AppStart.home()
        assertTrue(AppStart.click(home, "Search"))
        assertTrue(AppStart.waitForText(home, "Popular"))
        assertTrue(AppStart.waitForText(home, "Bananas"))

        // submit = true sends the query instead of only typing it.
        assertTrue(AppStart.type(home, "apple", submit = true))
        assertTrue(AppStart.waitForText(home, "Apples"))

        // With the query cleared, the landing lists the query searched.
        AppStart.type(home, "")
        // On failure, the message lists every text on screen to show what the landing drew
        // instead.
        assertTrue(AppStart.texts(home).toString(), AppStart.waitForText(home, "Recent searches"))
        assertTrue(AppStart.texts(home).contains("apple"))
    }
}
