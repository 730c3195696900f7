/*
 * Runs a cash order end to end: BuyFlow puts three of sku 1022 into the server's cart and walks
 * from the app's start to checkout. The checkout screen's texts are then checked before the order
 * is placed. The camera shadow lets the checkout's map preview move its camera.
 */
package com.cylelio.checkoutpresentation

import com.cylelio.android.start.AppStart
import com.cylelio.android.start.ShadowCameraUpdateFactory
import com.cylelio.successpresentation.OrderSuccessActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The checkout job from the app's start: the default address, the delivery time, cash on delivery, placing the order. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp", shadows = [ShadowCameraUpdateFactory::class])
class CheckoutJobTest {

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
    fun theUserPlacesACashOrder() {
        val checkout = BuyFlow.checkoutFromHome("1022" to 3)
        // The whole text list is the failure message, so a missing label shows what the screen did
        // show.
        val texts = AppStart.texts(checkout)
        assertTrue(texts.toString(), texts.containsAll(listOf("Deliver to Home(Salmiya)", "25 mins", "Available balance KWD 6.000", "Cash on delivery")))
        assertTrue(AppStart.click(checkout, "Place this order"))
        val success = AppStart.nextOf(OrderSuccessActivity::class.java)
        assertTrue(AppStart.waitForText(success, "Order success title"))
        // A placed order empties the server's cart, read back through the app's own API.
        assertEquals(emptyMap<String, Int>(), BuyFlow.serverCart())
    }
}
