package com.cylelio.checkoutpresentation

import com.cylelio.android.start.AppStart
import com.cylelio.cart.data.CartAPI
import com.cylelio.changelanguagepresentation.ChangeLanguageActivity
import com.cylelio.mainpresentation.MainActivity
import com.cylelio.models.cart.AddingItemParams
import com.cylelio.models.cart.AddingItemSkuParams
import com.cylelio.network.di.NetworkComponent
import com.cylelio.scopes.ComponentHolder
import com.velrivex.cartpresentationcompose.CartActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The way to checkout the buy jobs share: the seeded user's cart with [skus] (sku id to quantity), then home, cart, checkout. */
object BuyFlow {

    fun cartAPI(): CartAPI = ComponentHolder.component<NetworkComponent>().retrofit().create(CartAPI::class.java)

    /** The server's cart, as sku id to quantity. */
    fun serverCart(): Map<String, Int> = runBlocking {
        cartAPI().getCart().body()?.orderLines.orEmpty().associate { it.sku.id.orEmpty() to it.qty }
    }

    fun checkoutFromHome(vararg skus: Pair<String, Int>): CheckoutActivity {
        AppStart.signIn()
        runBlocking { skus.forEach { (sku, qty) -> cartAPI().addItemToCart(AddingItemParams(0.0, qty, AddingItemSkuParams(sku, 0.0))) } }
        AppStart.launch()
        AppStart.click(AppStart.nextOf(ChangeLanguageActivity::class.java), "English")
        val main = AppStart.nextOf(MainActivity::class.java)
        assertTrue(AppStart.waitForText(main, "Basket"))
        AppStart.click(main, "Basket")
        val cart = AppStart.nextOf(CartActivity::class.java)
        assertTrue(AppStart.waitUntil { AppStart.click(cart, "Proceed to checkout") })
        val checkout = AppStart.nextOf(CheckoutActivity::class.java)
        assertTrue(AppStart.waitForText(checkout, "Cash on delivery"))
        // Activities the start left queued are not the ones the checkout opens.
        val application = shadowOf(RuntimeEnvironment.getApplication())
        while (application.nextStartedActivity != null) Unit
        return checkout
    }
}
