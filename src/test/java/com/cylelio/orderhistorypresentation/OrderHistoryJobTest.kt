/*
 * As the seeded signed-in user, opens order history from the account tab, opens the cancelled
 * order's details, then applies the Open orders filter and waits until neither done order is
 * listed. Each wait on text carries the screen's texts in its failure message.
 */
package com.cylelio.orderhistorypresentation

import com.cylelio.android.start.AppStart
import com.cylelio.trackorderpresentation.OrderDetailsActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Order history from the account screen, as the seeded user sara (orders 1003 delivered, 1010 cancelled). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderHistoryJobTest {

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
    fun theSignedInUserFiltersHerOrdersByStatusAndOpensOne() {
        AppStart.signIn()
        val home = AppStart.home()
        AppStart.click(home, "Account")
        // The failure message is built before the wait, so it shows the texts as they were when
        // the wait began.
        assertTrue(AppStart.texts(home).toString(), AppStart.waitForText(home, "Order history"))
        AppStart.click(home, "Order history")
        val history = AppStart.nextOf(OrderHistoryActivity::class.java)
        assertTrue(AppStart.texts(history).toString(), AppStart.waitForText(history, "Delivered new"))
        assertTrue(AppStart.texts(history).contains("Canceled"))

        // Clicks the order row shown with the Canceled status, which opens its details.
        AppStart.click(history, "Canceled")
        val details = AppStart.nextOf(OrderDetailsActivity::class.java)
        assertTrue(AppStart.texts(details).toString(), AppStart.waitForText(details, "Order cancelled msg"))
        assertTrue("Order #1010" in AppStart.texts(details))

        // Both orders are done: the open ones are none of them.
        AppStart.click(history, "Open orders")
        AppStart.click(history, "Apply")
        // Polls until both status labels are gone, since the filtered list may arrive after the
        // Apply click returns.
        assertTrue(AppStart.texts(history).toString(), AppStart.waitUntil {
            AppStart.texts(history).let { "Canceled" !in it && "Delivered new" !in it }
        })
    }
}
