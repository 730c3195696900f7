/*
 * Walks a signed-in user from home to the favourites screen and opens a product from it. It then
 * takes that product off the list with the card's heart and checks both the server's list and the
 * screen. The backend starts once per class, and AppStart is reset after each test.
 */
package com.cylelio.favoritespresentation

import com.cylelio.android.start.AppStart
import com.cylelio.productdetailspresentation.ProductDetailsActivity
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The customer's favourites, from the account screen: open one, or take it off the list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FavoritesTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppStart.startBackend()
        }
    }

    @After
    fun reset() = AppStart.reset()

    /**
     * Reads the server's favourites directly, as each product's id, so removal is checked where it
     * is stored and not only on screen.
     */
    private fun favourites(): List<String> {
        val products = JSONArray(AppStart.serverGet("api/customers/favourite-products"))
        return (0 until products.length()).map { products.getJSONObject(it).getString("id") }
    }

    @Test
    fun favouritesOpenAProductAndTakeOneOffTheList() {
        AppStart.signIn()
        val home = AppStart.home()
        assertTrue(AppStart.click(home, "Account"))
        assertTrue(AppStart.waitForText(home, "Favorites"))
        assertTrue(AppStart.click(home, "Favorites"))
        val favorites = AppStart.nextOf(FavoritesActivity::class.java)
        // The list fills in after the screen opens, so the test waits for the product's name.
        assertTrue(AppStart.waitForText(favorites, "Apples"))

        assertTrue(AppStart.click(favorites, "Apples"))
        val details = AppStart.nextOf(ProductDetailsActivity::class.java)
        // Product details for Apples must show its description text.
        assertTrue(AppStart.waitForText(details, "Crisp red apples"))

        // The heart on the card (the first clickable inside it) takes it off the list.
        assertTrue(AppStart.clickAfter(favorites, "Apples"))
        // Removal goes through the server, so the test polls until the server's list is empty.
        assertTrue(AppStart.waitUntil { favourites().isEmpty() })
        // The card must then be gone from the favourites screen as well.
        assertEquals(false, AppStart.texts(favorites).contains("Apples"))
    }
}
