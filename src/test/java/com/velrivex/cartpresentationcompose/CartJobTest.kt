/*
 * Seeds the signed-in user's server cart through the app's own CartAPI, then opens the cart from
 * home. It changes quantities with the stepper and compares the result with AppStart.serverCart
 * before proceeding to checkout. The second test covers the age-restricted consent question: it
 * refuses once, then consents. clickBeside finds the stepper's icon buttons by their position next
 * to a quantity's text in the node list from AppStart.nodes, so it depends on that list's order.
 */
package com.velrivex.cartpresentationcompose

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cylelio.android.start.AppStart
import com.cylelio.cart.data.CartAPI
import com.cylelio.changelanguagepresentation.ChangeLanguageActivity
import com.cylelio.checkoutpresentation.CheckoutActivity
import com.cylelio.mainpresentation.MainActivity
import com.cylelio.models.cart.AddingItemParams
import com.cylelio.models.cart.AddingItemSkuParams
import com.cylelio.network.di.NetworkComponent
import com.cylelio.scopes.ComponentHolder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The cart job from the app's start: the signed-in user's lines, a quantity change, a delete and proceeding to checkout. */
// Tall enough that the cart's lazy list composes all three lines whatever banner stands above them.
@Config(qualifiers = "h1400dp")
@RunWith(RobolectricTestRunner::class)
class CartJobTest {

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
     * Created on each call from the app's own Retrofit in NetworkComponent, so it reaches the same
     * server the screens use.
     */
    private fun cartAPI() = ComponentHolder.component<NetworkComponent>().retrofit().create(CartAPI::class.java)

    /** Clicks the first clickable node after (or before) the node showing [text], as the stepper's icon buttons have no text; waits for both. */
    private fun clickBeside(activity: Activity, text: String, after: Boolean) {
        // Set inside the wait's lambda and read after it. It stays null on any pass that finds no
        // button.
        var click: (() -> Boolean)? = null
        val found = AppStart.waitUntil {
            val nodes = AppStart.nodes(activity)
            // at is -1 when no node shows text. takeIf then drops the range, click becomes null
            // and the pass fails.
            val at = nodes.indexOfFirst { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            // With the text at index 5 of 9 nodes, after scans 6 to 8 and before scans 4 down to
            // 0, so the nearest clickable node on that side is chosen.
            val range = if (after) (at + 1 until nodes.size) else (at - 1 downTo 0)
            click = range.takeIf { at >= 0 }?.firstNotNullOfOrNull { nodes[it].config.getOrNull(SemanticsActions.OnClick)?.action }
            click != null
        }
        assertTrue(found)
        // found is true only if the last pass set click, so !! holds here.
        click!!.invoke()
        AppStart.idle()
    }

    @Test
    fun theUserChangesAQuantityDeletesALineAndProceedsToCheckout() {
        AppStart.signIn()
        runBlocking {
            // Quantities 2, 3 and 1 of 1011, 1022 and 1031. The 0.45 and 1.4 match the prices in
            // the free-delivery sum below.
            cartAPI().addItemToCart(AddingItemParams(0.45, 2, AddingItemSkuParams("1011", 0.45)))
            cartAPI().addItemToCart(AddingItemParams(1.4, 3, AddingItemSkuParams("1022", 1.4)))
            cartAPI().addItemToCart(AddingItemParams(0.35, 1, AddingItemSkuParams("1031", 0.35)))
        }
        AppStart.launch()
        val language = AppStart.nextOf(ChangeLanguageActivity::class.java)
        AppStart.waitForText(language, "English")
        AppStart.click(language, "English")
        val main = AppStart.nextOf(MainActivity::class.java)
        assertTrue(AppStart.waitForText(main, "Basket"))
        AppStart.click(main, "Basket")
        val cart = AppStart.nextOf(CartActivity::class.java)
        // Waits up to 40_000, longer than the other waits, for a cart line to show.
        assertTrue(AppStart.waitForText(cart, "Tomatoes", 40_000))

        // The first node reading "2" is 1011's quantity. The clickable after it raises that
        // quantity to 3.
        clickBeside(cart, "2", after = true)
        assertTrue(AppStart.waitUntil { AppStart.serverCart()["1011"] == 3 })
        // The clickable before "1" on 1031's line lowers it from 1, which removes the line from
        // the server cart.
        clickBeside(cart, "1", after = false)
        assertTrue(AppStart.waitUntil { "1031" !in AppStart.serverCart() })
        // 3 x 0.450 + 3 x 1.400 = 5.550, 4.450 short of the seeded free-delivery threshold of 10.
        assertTrue(AppStart.waitForText(cart, "Add KWD 4.450 to enjoy free delivery"))
        // Exact equality, so no line other than these two may remain.
        assertEquals(mapOf("1011" to 3, "1022" to 3), AppStart.serverCart())

        // The click is the wait's condition, because checkout can be pressed only once the cart
        // has been worked out.
        assertTrue(AppStart.waitUntil { AppStart.click(cart, "Proceed to checkout") })
        val checkout = AppStart.nextOf(CheckoutActivity::class.java)
        // Reaching checkout shows the delivery address.
        assertTrue(AppStart.waitForText(checkout, "Deliver to Home(Salmiya)"))
    }

    @Test
    fun anAgeRestrictedLineAsksForConsentBeforeCheckout() {
        AppStart.signIn()
        // Five of item 3031 only, the age-restricted line.
        runBlocking { cartAPI().addItemToCart(AddingItemParams(0.6, 5, AddingItemSkuParams("3031", 0.6))) }
        val main = AppStart.home()
        assertTrue(AppStart.waitForText(main, "Basket"))
        AppStart.click(main, "Basket")
        val cart = AppStart.nextOf(CartActivity::class.java)
        // 5 x 0.600 passes the seeded minimum order of 2.5 (checkout is enabled once the cart has been worked out).
        assertTrue(AppStart.waitForText(cart, "Energy drink", 40_000))

        assertTrue(AppStart.waitUntil { AppStart.click(cart, "Proceed to checkout") })
        // The consent question appears on the cart screen itself, not in a new activity.
        assertTrue(AppStart.waitForText(cart, "I do not consent"))
        assertTrue(AppStart.click(cart, "I do not consent"))
        assertTrue(AppStart.waitForText(cart, "Please remove age restricted item"))

        // After refusing, the user stays on the cart, so checkout is asked for again.
        assertTrue(AppStart.waitUntil { AppStart.click(cart, "Proceed to checkout") })
        assertTrue(AppStart.waitForText(cart, "I consent"))
        assertTrue(AppStart.click(cart, "I consent"))
        // Consenting moves on to checkout.
        val checkout = AppStart.nextOf(CheckoutActivity::class.java)
        assertTrue(AppStart.waitForText(checkout, "Deliver to Home(Salmiya)"))
    }
}
