/*
 * Runs the whole app UI through the AppStart helpers against the stub backend, on a tall
 * w411dp-h1400dp screen with native graphics. The backend starts once per class, and
 * AppStart.reset runs after each test. Views are found and clicked by their visible text, and
 * results are confirmed on the server's cart or favourites endpoint rather than only on screen.
 */
package com.cylelio.productdetailspresentation

import com.cylelio.android.start.AppStart
import com.cylelio.imagesgallerypresentation.FullScreenActivity
import com.velrivex.verificationpresentation.VerificationFlowActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A product's page from its home card: details, related items, adding to the basket and the full-screen images. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductDetailsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Starts the shared stub backend once, before any test of the class opens a screen.
            AppStart.startBackend()
        }
    }

    /**
     * Puts AppStart back in its reset state after every test, so one test's sign-in or cart does
     * not leak into the next.
     */
    @After
    fun reset() = AppStart.reset()

    @Test
    fun aProductsPageShowsItAndAddsItToTheBasket() {
        // Signed in first, since the add is checked in the server's cart for this customer.
        AppStart.signIn()
        val home = AppStart.home()
        assertTrue(AppStart.waitForText(home, "Apples"))
        assertTrue(AppStart.click(home, "Apples"))
        val details = AppStart.nextOf(ProductDetailsActivity::class.java)
        for (text in listOf("Crisp red apples", "KWD 0.600", "Related items", "Bananas", "Tomatoes")) {
            assertTrue(text, AppStart.waitForText(details, text))
        }

        assertTrue(AppStart.click(details, "Add to basket"))
        // The wait shows the sku 1021 line arrived; the equality after it shows that this line is
        // the only one in the cart.
        assertTrue(AppStart.waitUntil { AppStart.serverCart()["1021"] == 1 })
        assertEquals(mapOf("1021" to 1), AppStart.serverCart())

        // The images above the name open full screen.
        assertTrue(AppStart.clickAfter(details, "Apples", -1))
        // The gallery is opened with the product's image urls as a string list extra, which must
        // not be empty.
        val gallery = AppStart.nextOf(FullScreenActivity::class.java)
        assertTrue(gallery.intent.getStringArrayListExtra("urls")!!.isNotEmpty())
    }

    @Test
    fun theHeartFavoursTheProductAndAPickedSkuIsTheOneAdded() {
        // Starts as a guest, so the first favourites tap cannot reach the server.
        val home = AppStart.home()
        assertTrue(AppStart.waitForText(home, "Bananas"))
        assertTrue(AppStart.click(home, "Bananas"))
        val bananas = AppStart.nextOf(ProductDetailsActivity::class.java)
        assertTrue(AppStart.waitForText(bananas, "Ripe bananas from Ecuador"))
        // A guest's tap asks her to sign in.
        assertTrue(AppStart.click(bananas, "Favorites"))
        AppStart.nextOf(VerificationFlowActivity::class.java)

        // Signing in after the page is already open lets the same page's next tap go through.
        AppStart.signIn()
        // Reads the server's favourite products each time it is called and looks for the product's
        // description text.
        val favourites = { AppStart.serverGet("api/customers/favourite-products").contains("Ripe bananas") }
        assertTrue(AppStart.click(bananas, "Favorites"))
        assertTrue(AppStart.waitUntil(condition = favourites))
        // A second tap removes the product, so the same check must turn false.
        assertTrue(AppStart.click(bananas, "Favorites"))
        assertTrue(AppStart.waitUntil { !favourites() })

        assertTrue(AppStart.click(home, "Apples"))
        val apples = AppStart.nextOf(ProductDetailsActivity::class.java)
        assertTrue(AppStart.waitForText(apples, "2 kg"))
        // Picking the 2 kg option makes the add send sku 1022 instead of the default 1021.
        assertTrue(AppStart.click(apples, "2 kg"))
        assertTrue(AppStart.click(apples, "Add to basket"))
        assertTrue(AppStart.waitUntil { AppStart.serverCart()["1022"] == 1 })
        assertEquals(mapOf("1022" to 1), AppStart.serverCart())
    }
}
