/*
 * Builds SkuListVM from the real products and cart modules over Retrofit against the stub backend,
 * with every request carrying the bearer token of the seeded customer. newVM logs in, wires the
 * use cases, loads product 101 and waits for its skus, then returns the view model together with
 * the repository. Tests then check wish state through the repository and the added cart line
 * through CartCache, polling the main looper until each result shows.
 */
package com.cylelio.skuspresentation

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.cylelio.android.start.AppStart
import com.cylelio.cart.CartCache
import com.cylelio.cart.CartMarketingTracker
import com.cylelio.cart.di.CartModule
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.db.appsettings.AppSettingStorageImpl
import com.cylelio.identityservices.di.IdentityModule
import com.cylelio.network.di.NetworkModule
import com.cylelio.network.di.`NetworkModule_ProvideRetrofit$network_releaseFactory`
import com.cylelio.productsappservices.di.ProductsModule
import com.cylelio.productsappservices.domain.ProductsRepository
import com.cylelio.marketing.MarketingTracker
import com.lorsanex.crashlytics.CrashLogger
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * The SKU sheet's wish list, driven through the real products repository against the stub server
 * as a signed-in customer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SkuListVMTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Starts the backend through AppStart, so AppStart.reset can restore its state after
            // each test.
            AppStart.startBackend()
        }
    }

    @After
    fun reset() = AppStart.reset()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val dispatchers = AppCoroutineDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Main)
    /**
     * Crash reports are dropped; Retrofit needs a logger but none of these checks read it.
     */
    private val crashLogger = object : CrashLogger {
        override fun log(throwable: Throwable) = Unit
        override fun log(message: String) = Unit
    }

    /**
     * Builds Retrofit through the network module's own provider, pointed at the stub server's url.
     */
    private fun retrofit(client: OkHttpClient): Retrofit =
        `NetworkModule_ProvideRetrofit$network_releaseFactory`
            .`provideRetrofit$network_release`(NetworkModule(), client, Backend.url(), crashLogger)

    /** A client that sends the bearer of the seeded customer, as the app's interceptor does. */
    private fun signedInClient(): OkHttpClient {
        // Logs in over a bare client, then adds the access token as an Authorization bearer header
        // to every request of the returned client; each call logs in again.
        val identityModule = IdentityModule()
        val identity = identityModule.provideAuthRepository(identityModule.provideAuthApi(retrofit(OkHttpClient())))
        val token = runBlocking { identity.login("sara@example.com", "Secret123") }.accessToken
        return OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().addHeader("Authorization", "Bearer $token").build())
            }
            .build()
    }

    /**
     * Runs pending main-looper work up to 250 times with 20 ms sleeps, returning as soon as
     * condition holds and throwing otherwise.
     */
    private fun await(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }

    private fun newVM(): Pair<SkuListVM, ProductsRepository> {
        // One Retrofit serves both the products and cart repositories, so both send the same
        // bearer token.
        val retrofit = retrofit(signedInClient())
        val settings = AppSettingStorageImpl(context.getSharedPreferences("settings", Context.MODE_PRIVATE))
        val products = ProductsModule()
        val repository = products.provideProductsRepo(products.provideProductsAPIInterface(retrofit))
        val cart = CartModule()
        // Analytics are no part of these rules: every tracker call does nothing.
        val noTracking = Proxy.newProxyInstance(
            MarketingTracker::class.java.classLoader, arrayOf(MarketingTracker::class.java)
        ) { _, _, _ -> null } as MarketingTracker
        // The add-to-cart use case is built from the real cart repository, with its marketing
        // tracker wrapping the no-op proxy.
        val addItemToCart = cart.provideAddItemToCart(
            cart.provideCartRepository(cart.provideCartAPIInterface(retrofit), settings),
            dispatchers,
            CartMarketingTracker(noTracking, settings)
        )
        val vm = SkuListVM(
            products.provideGetProductDetailsUseCase(repository, dispatchers),
            products.provideWishProduct(repository, dispatchers),
            products.provideUnWishProduct(repository, dispatchers),
            settings,
            addItemToCart,
        )
        // Waiting for a non-empty sku list here lets the tests index skus[0] right away.
        vm.getDetails("101")
        await { vm.viewState.value.skus.isNotEmpty() }
        return vm to repository
    }

    @Test
    fun wishAndUnwishReachTheServer() {
        val (vm, repository) = newVM()
        // Asks the server afresh on each call; the wish is made by sku id but checked by the
        // product id 101.
        val wished = { runBlocking { repository.getWishedProducts() }.any { it.id == "101" } }
        val skuId = vm.viewState.value.skus[0].id

        vm.wishProduct(skuId)
        await(wished)

        vm.unWishProduct(skuId)
        await { !wished() }
        // After the wait, this states the final outcome: the product is no longer wished.
        assertFalse(wished())
    }

    @Test
    fun addingASkuKeepsItsOrderLineForLaterQuantityChanges() {
        val (vm, _) = newVM()
        val sku = vm.viewState.value.skus[0]

        // Asks for two of the first sku and waits for the view model's success flag.
        vm.addItemToCart(sku, 2)
        await { vm.viewState.value.addedItemSuccessfully }

        // CartCache is looked up by sku id, and the entry's skus map holds the line; getValue
        // throws if that sku has no line.
        val line = CartCache.find(sku.id)!!.skus.getValue(sku.id)
        assertEquals(2, line.qty)
        // The order line's id, not the product id, is what a quantity change sends.
        assertTrue(line.orderLineId.isNotEmpty())
        // The line's id must differ from the product id, which shows the two are not confused.
        assertNotEquals(CartCache.find(sku.id)!!.productId, line.orderLineId)
    }
}
