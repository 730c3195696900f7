/*
 * Places an order directly through the server's cart API, then opens the track-order screen for
 * its reference three times. Between the openings it advances the server's clock, expecting
 * placed, out-for-delivery and delivered in turn. The requests in call use the session id the app
 * stored, sent as a bearer token, so signIn must run before placeOrder.
 */
package com.cylelio.trackorderpresentation

import backend.Backend
import com.cylelio.actions.NavigationActions
import com.cylelio.android.start.AppStart
import com.cylelio.db.di.DBComponent
import com.cylelio.scopes.ComponentHolder
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Tracking an order the signed-in user placed, opened by the app's track-order intent as the order moves on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderDetailsJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppStart.startBackend()
        }
    }

    @After
    fun reset() = AppStart.reset()

    /** Places a cash order of six 1011 to Salmiya as the signed-in user; answers its reference number (the cart's). */
    private fun placeOrder(): String {
        // Only the answer to adding the line is kept, because the reference number is read from
        // it. The place-order answer is discarded.
        val cart = call("api/turbo/cart/order-items", """{"sku":{"id":"1011"},"qty":6}""")
        call(
            "api/turbo/cart/place-order",
            """{"address":{"gpsInfo":{"latitude":29.335,"longitude":48.075}},"paymentInformation":{"method":"CASH_ON_DELIVERY"}}"""
        )
        // Takes the first referenceNumber string in the cart JSON. If there is none, error fails
        // the test with the whole body as its message.
        return Regex("\"referenceNumber\":\"([^\"]+)\"").find(cart)?.groupValues?.get(1) ?: error(cart)
    }

    /**
     * Sends body as a JSON POST. For codes of 400 and above, reading inputStream would throw, so
     * errorStream is read instead. A failure's body therefore comes back as text.
     */
    private fun call(path: String, body: String): String {
        val token = ComponentHolder.component<DBComponent>().appSettingsStorage().getSessionId()
        val connection = URL(Backend.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("Authorization", "Bearer $token")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        val ok = connection.responseCode < 400
        return (if (ok) connection.inputStream else connection.errorStream).bufferedReader().readText()
    }

    @Test
    fun aPlacedOrderIsFollowedFromPlacedToDelivered() {
        AppStart.signIn()
        val home = AppStart.home()
        val reference = placeOrder()
        // A local function, so each check launches a new screen from the same intent and
        // reference.
        fun details() = AppStart.launch(NavigationActions.getStartIntentForTrackOrder(home, reference))

        var screen = details()
        // The screen's texts are the failure message, so a failed wait shows what was on screen.
        assertTrue(AppStart.texts(screen).toString(), AppStart.waitForText(screen, "Order placed msg"))
        assertTrue("Order #$reference" in AppStart.texts(screen))
        // The order's address has no name: nothing reads "null".
        assertFalse(AppStart.texts(screen).toString(), AppStart.texts(screen).any { "null" in it })

        // Advances by 2 x 15 x 60 = 1800 of Backend.advanceTime's units, twice the later step of
        // 900.
        Backend.advanceTime(2 * 15 * 60L)
        screen = details()
        assertTrue(AppStart.texts(screen).toString(), AppStart.waitForText(screen, "Order out for delivery msg"))

        Backend.advanceTime(15 * 60L)
        screen = details()
        assertTrue(AppStart.texts(screen).toString(), AppStart.waitForText(screen, "Order delivered msg"))
    }
}
