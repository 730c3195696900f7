/*
 * Builds CheckoutViewModel by hand from the real cart repository and order tracker, with
 * do-nothing proxies for marketing and location. It seeds the server's cart, starts the model on
 * the customer's default address and waits until the first checkout has loaded. The test then
 * checks that the chosen payment type survives each new checkout the model fetches, and that a
 * typed coupon reaches the server's cart.
 */
package com.cylelio.checkoutpresentation

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.cylelio.android.start.AppStart
import com.cylelio.addressesappservices.data.AddressesAPI
import com.cylelio.cart.OrderTracker
import com.cylelio.cart.StubBackend
import com.cylelio.cart.data.CartAPI
import com.cylelio.cart.data.CartRepositoryImpl
import com.cylelio.db.appsettings.AppSettingStorageImpl
import com.cylelio.locationservices.domain.GetCurrentLocationUseCase
import com.cylelio.locationservices.domain.LocationRepo
import com.cylelio.marketing.MarketingTracker
import com.cylelio.models.cart.AddingItemParams
import com.cylelio.models.cart.AddingItemSkuParams
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Checkout's view model through the real cart repository against the stub server, with a cart of
 * ten bananas (KWD 4.500) for the signed-in customer's default address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckoutViewModelTest {

    /**
     * The server starts once per class; seed resets its data before each test.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppStart.startBackend()
        }
    }

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val settings = AppSettingStorageImpl(context.getSharedPreferences("settings", Context.MODE_PRIVATE))

    /** Interfaces whose calls the test does not look at (analytics, the device's location): every call does nothing. */
    private inline fun <reified T> nothing(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Without the reset, each test's added bananas would pile onto the cart left by an earlier
     * test.
     */
    @Before
    fun seed() = Backend.reset()

    /**
     * Each call signs in anew, adds ten bananas and waits for the first checkout to settle.
     */
    private fun checkoutVM(): CheckoutViewModel {
        val retrofit = StubBackend.retrofit()
        val cartRepository = CartRepositoryImpl(retrofit.create(CartAPI::class.java), settings)
        val home = runBlocking {
            cartRepository.addItemToCart(AddingItemParams(0.45, 10, AddingItemSkuParams("1011", 0.45)))
            // The default address is required: first throws if none has isDefault set to true, and
            // a null flag counts as not default.
            retrofit.create(AddressesAPI::class.java).getAddresses().body()!!.first { it.isDefault == true }
        }
        val vm = CheckoutViewModel(
            cartRepository,
            OrderTracker(nothing<MarketingTracker>(), settings),
            GetCurrentLocationUseCase(nothing<LocationRepo>()),
            settings,
        )
        vm.init(home)
        // Both conditions are needed, since payment types may appear while a refresh is still
        // running.
        StubBackend.await("the checkout") { vm.viewState.value.paymentTypes.isNotEmpty() && !vm.viewState.value.refreshing }
        return vm
    }

    /**
     * The cart is compared by identity, so any newly fetched cart counts even if it equals the old
     * one. If the action starts no fetch, the wait times out.
     */
    private fun CheckoutViewModel.awaitNewCheckout(action: () -> Unit) {
        val before = viewState.value.cart
        action()
        StubBackend.await("a new checkout") { viewState.value.cart !== before && !viewState.value.refreshing }
    }

    @Test
    fun aRefreshKeepsTheChosenPaymentTypeAndSendsTheTypedCoupon() {
        val vm = checkoutVM()
        // With no choice made yet, the first payment type is the selected one; single fails if
        // none or several are marked.
        assertEquals(vm.viewState.value.paymentTypes[0], vm.viewState.value.paymentTypes.single { it.selected })

        val chosen = vm.viewState.value.paymentTypes[1].paymentMethodType
        // Selecting is not awaited by itself; the wallet toggle that follows fetches a new
        // checkout, whose payment types must still mark the chosen one.
        vm.updateSelectedPaymentTypes(vm.viewState.value.paymentTypes[1])
        vm.awaitNewCheckout { vm.updateWalletUsage(true) }
        assertEquals(chosen, vm.viewState.value.paymentTypes.single { it.selected }.paymentMethodType)

        // The coupon is only typed here; the refresh sends it, and the code is read back from the
        // refreshed cart's payment summary.
        vm.updateCoupon("WELCOME10")
        vm.awaitNewCheckout { vm.refresh() }
        assertEquals("WELCOME10", vm.viewState.value.cart?.cart?.paymentSummary?.couponDiscount?.code)
        assertEquals(chosen, vm.viewState.value.paymentTypes.single { it.selected }.paymentMethodType)
    }
}
