/*
 * Adds three items through the real cart repository against the stub server, then reads the
 * process-wide CartCache that the repository fills from the server's answers. The cache is keyed
 * by product, holds each sku of that product with its quantity, and is looked up by any of its sku
 * ids. Because the cache outlives a test, it is cleared before each test together with the
 * server's data, so counts start from zero.
 */
package com.cylelio.cart

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.cylelio.android.start.AppStart
import com.cylelio.cart.data.CartAPI
import com.cylelio.cart.data.CartRepositoryImpl
import com.cylelio.db.appsettings.AppSettingStorageImpl
import com.cylelio.models.cart.AddingItemParams
import com.cylelio.models.cart.AddingItemSkuParams
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The cart cache as the cart repository fills it from the stub server's answers; product cards and the
 * purchase and cart events read it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartCacheTest {

    /**
     * The stub server is started once per class; each test only resets its data.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppStart.startBackend()
        }
    }

    /**
     * A plain Application with real SharedPreferences backs the settings the repository reads.
     */
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val settings = AppSettingStorageImpl(context.getSharedPreferences("settings", Context.MODE_PRIVATE))

    @Before
    fun seed() {
        Backend.reset()
        CartCache.clear()
    }

    @Test
    fun eachProductIsCachedWithItsNameStoreQuantityAndSkus() {
        // A signed-in Retrofit is used, so the adds go to the seeded customer's cart.
        val repository = CartRepositoryImpl(StubBackend.retrofit().create(CartAPI::class.java), settings)
        runBlocking {
            // Skus 1021 and 1022 belong to the same product, so the second and third adds merge
            // into one cache entry with a total of 1 + 3 = 4.
            repository.addItemToCart(AddingItemParams(0.45, 2, AddingItemSkuParams("1011", 0.45)))
            repository.addItemToCart(AddingItemParams(0.3, 1, AddingItemSkuParams("1021", 0.3)))
            repository.addItemToCart(AddingItemParams(0.5, 3, AddingItemSkuParams("1022", 0.5)))
        }

        // The lookup key is a sku id, but the result is the whole product entry.
        val bananas = CartCache.find("1011")!!
        assertEquals("Bananas", bananas.productName)
        assertEquals("Market", bananas.storeName)
        assertEquals(2, bananas.totalQty)
        val apples = CartCache.find("1022")!!
        assertEquals("Apples", apples.productName)
        assertEquals(4, apples.totalQty)
        assertEquals(setOf("1021", "1022"), apples.skus.keys)
        // The cart count sums quantities over all lines rather than counting products: 2 + 1 + 3 =
        // 6.
        assertEquals(6, CartCache.cartCount.value)
    }
}
