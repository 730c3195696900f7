package com.cylelio.productsuicomponents.compose

import com.cylelio.android.start.AppStart
import com.cylelio.cart.CartCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Quick add on a product card: the first tap adds the product's sku, plus and minus then change its cart line. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductCardTest {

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
    fun quickAddAddsTheProductAndChangesItsQuantity() {
        AppStart.signIn()
        val home = AppStart.home()
        assertTrue(AppStart.waitForText(home, "Croissant"))

        // Plus on the card of a product with one sku adds it.
        assertTrue(AppStart.clickAfter(home, "Arabic bread"))
        assertTrue(AppStart.waitUntil { AppStart.serverCart()["2011"] == 1 && CartCache.find("2011")?.loading == false })
        // The card now shows minus, the count and plus: plus sets the quantity of the same line.
        AppStart.idle(1_000)
        assertTrue(AppStart.clickAfter(home, "Arabic bread", 1))
        assertTrue(AppStart.waitUntil { AppStart.serverCart()["2011"] == 2 && CartCache.find("2011")?.loading == false })
        AppStart.idle(1_000)
        assertTrue(AppStart.clickAfter(home, "Arabic bread", 0))
        assertTrue(AppStart.waitUntil { AppStart.serverCart()["2011"] == 1 })
        assertEquals(mapOf("2011" to 1), AppStart.serverCart())
    }
}
