/*
 * Places an order for three of item 1022 through the checkout reached from home, then follows the
 * success screen to that order's details. After the success screen is recreated, it is checked
 * again before its button is used. On the details screen, the test checks the payment line and the
 * purchased items as the server reports them. The backend starts once for the class, and reset
 * runs after each test.
 */
package com.cylelio.successpresentation

import com.cylelio.android.start.AppStart
import com.cylelio.android.start.ShadowCameraUpdateFactory
import com.cylelio.checkoutpresentation.BuyFlow
import com.cylelio.trackorderpresentation.OrderDetailsActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Order success after a placed order, then tracking it from there. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp", shadows = [ShadowCameraUpdateFactory::class])
class OrderSuccessJobTest {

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
    fun theUserSeesTheOrderAndTracksIt() {
        val checkout = BuyFlow.checkoutFromHome("1022" to 3)
        // The click is the condition given to waitUntil, and the assert checks the wait's result.
        assertTrue(AppStart.waitUntil { AppStart.click(checkout, "Place this order") })
        val placed = AppStart.nextOf(OrderSuccessActivity::class.java)
        assertTrue(AppStart.waitForText(placed, "View order details"))
        // A rotation keeps the order shown.
        val success = AppStart.recreate(placed)
        // The recreated activity must show the same button text as the first one before it is
        // clicked.
        assertTrue(AppStart.waitForText(success, "View order details"))
        assertTrue(AppStart.click(success, "View order details"))
        val details = AppStart.nextOf(OrderDetailsActivity::class.java)
        // The cash order of three apples placed above, as the server reports it.
        assertTrue(AppStart.waitForText(details, "Pay Cash on delivery by payment method"))
        // containsAll checks that the texts are present, not their order. "Purchased items (1)"
        // counts one line, even though that line holds three units.
        assertTrue(AppStart.texts(details).containsAll(listOf("Purchased items (1)", "Apples", "KWD 4.700")))
    }
}
