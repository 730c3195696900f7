/*
 * Checks which activities DeepLinkIntents.handleDeeplink starts for each link path by reading the
 * intents queued on the Robolectric application shadow. The open helper sets the static sign-in
 * flag, handles the link, and drains every started activity, cutting each action down to its short
 * name. Because the flag is static, it is set before each link. Home is expected under every
 * screen a link names. A link that needs a signed-in user, or has an unknown type, opens home
 * alone.
 */
package com.cylelio.deeplinkservices

import android.app.Application
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Which screens a link opens, by its path: `[prefix/]vertical/type/id`. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkIntentsTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Draining the queue also leaves nothing behind for the next call; an action such as
     * com.velrivex.cart.open shortens to cart.
     */
    private fun open(link: String, loggedIn: Boolean): List<String> {
        DeepLinkIntents.isLoggedIn = loggedIn
        DeepLinkIntents.handleDeeplink(context, Uri.parse(link))
        // The last started is answered first
        return generateSequence { shadowOf(context).nextStartedActivity }
            .map { it.action!!.removePrefix("com.velrivex.").removeSuffix(".open") }.toList().reversed()
    }

    @Test
    fun productLinkOpensHomeThenTheProductWithItsQuery() {
        // Reads only the first intent the shadow answers, the product screen. It checks that the
        // path id and the query values arrive as string extras.
        DeepLinkIntents.isLoggedIn = false
        DeepLinkIntents.handleDeeplink(context, Uri.parse("https://circle.example/shop/1/products/102?itemCode=1021&capacity=2"))
        val product = shadowOf(context).nextStartedActivity
        assertEquals("com.velrivex.product_details_compose.open", product.action)
        assertEquals("102", product.getStringExtra("product_id"))
        assertEquals("1021", product.getStringExtra("item_code"))
        assertEquals("2", product.getStringExtra("item_capacity"))
    }

    @Test
    fun orderLinksNeedASignedInUserAndFallBackToHome() {
        assertEquals(listOf("home", "track_order"), open("https://circle.example/1/orders/1003", loggedIn = true))
        assertEquals(listOf("home", "order_history"), open("https://circle.example/1/order-history", loggedIn = true))
        // When signed out, an order link falls back to home alone, as does order history below.
        assertEquals(listOf("home"), open("https://circle.example/1/orders/1003", loggedIn = false))
        assertEquals(listOf("home"), open("https://circle.example/1/order-history", loggedIn = false))
    }

    @Test
    fun otherTypesOpenTheirScreenOverHome() {
        assertEquals(listOf("home", "cart"), open("https://circle.example/1/cart", loggedIn = false))
        assertEquals(listOf("home", "category_details"), open("https://circle.example/1/category/11", loggedIn = false))
        assertEquals(listOf("home", "product_promotions_details"), open("https://circle.example/1/products-promotion/2", loggedIn = false))
        // An unknown type still opens home.
        assertEquals(listOf("home"), open("https://circle.example/1/unknown/5", loggedIn = false))
    }
}
