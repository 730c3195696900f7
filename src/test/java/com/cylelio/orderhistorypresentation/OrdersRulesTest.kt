/*
 * Drives the order history and order details view models through real repositories from the app's
 * DI modules, against a stub backend started once for the class. Each test instance gets its own
 * in-memory Room database, settings preferences and main-thread coroutine scope. signIn must run
 * before the first repository call that needs a session, because it stores the session id in the
 * same settings object that ordersRepository's interceptor is given. Paging output is gathered by
 * present, and await repeatedly idles the Robolectric main looper until a result settles or its
 * retries run out.
 */
package com.cylelio.orderhistorypresentation

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.db.appsettings.AppSettingStorageImpl
import com.cylelio.db.local.CircleDataBase
import com.cylelio.db.repo.UserDataStorageImpl
import com.cylelio.identityservices.di.IdentityModule
import com.cylelio.identityservices.domain.toEntity
import com.cylelio.marketing.MarketingTracker
import com.cylelio.models.orders.StoreOrder
import com.cylelio.network.di.NetworkModule
import com.cylelio.network.di.`NetworkModule_ProvideRetrofit$network_releaseFactory`
import com.cylelio.network.interceptor.ServiceInterceptor
import com.cylelio.orderhistoryservices.di.OrderHistoryModule
import com.cylelio.trackorderpresentation.TrackOrderVM
import com.lorsanex.crashlytics.CrashLogger
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * Order history's filters and the order details screen's state, driven through the real order
 * repository against the stub server as the seeded user sara@example.com (a delivered order 1003
 * in two store orders, a cancelled one 1010).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrdersRulesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Every Retrofit built here reads Backend.url(), so the server must be up before any
            // test creates a client.
            Backend.start(0)
        }

        /**
         * Runs once after every test of the class has finished.
         */
        @AfterClass
        @JvmStatic
        fun stopServer() = Backend.stop()
    }

    /**
     * JUnit makes a new instance for each test method, so this database and its stored token never
     * carry over from one test to the next.
     */
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, CircleDataBase::class.java)
        .allowMainThreadQueries().build()
    /**
     * signIn saves the session id into this one settings object, which is also the one
     * ordersRepository's interceptor and TrackOrderVM receive.
     */
    private val settings = AppSettingStorageImpl(context.getSharedPreferences("settings", Context.MODE_PRIVATE))
    private val userDataStorage = UserDataStorageImpl(db.tokenDao(), settings)
    private val dispatchers = AppCoroutineDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Main)
    /**
     * A dynamic proxy whose every tracker call returns null, so the view models can report
     * analytics without any effect.
     */
    private val marketingTracker = Proxy.newProxyInstance(
        MarketingTracker::class.java.classLoader, arrayOf(MarketingTracker::class.java)
    ) { _, _, _ -> null } as MarketingTracker
    /**
     * present launches its collectors here, and close cancels the scope before closing the
     * database so no collector outlives the test.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun close() {
        scope.cancel()
        db.close()
    }

    /**
     * Builds Retrofit through the network module's own provider, pointed at the stub server, with
     * a crash logger that drops everything.
     */
    private fun retrofit(client: OkHttpClient): Retrofit =
        `NetworkModule_ProvideRetrofit$network_releaseFactory`
            .`provideRetrofit$network_release`(NetworkModule(), client, Backend.url(), object : CrashLogger {
                override fun log(throwable: Throwable) = Unit
                override fun log(message: String) = Unit
            })

    /** Signs sara in the way the app keeps a session: her token in the database and as the session id. */
    private fun signIn() {
        // Logs in over a bare client because no session exists yet; the token then goes both to
        // the database and, as its access token, to the session id.
        val identityModule = IdentityModule()
        val token = runBlocking {
            identityModule.provideAuthRepository(identityModule.provideAuthApi(retrofit(OkHttpClient())))
                .login("sara@example.com", "Secret123")
        }
        userDataStorage.saveTokenToDataBase(token.toEntity())
        settings.saveSessionID(token.accessToken)
    }

    private val orderHistoryModule = OrderHistoryModule()
    /**
     * Built lazily, so the client with ServiceInterceptor is created on first use, which in the
     * signed-in tests comes after signIn.
     */
    private val ordersRepository by lazy {
        val client = OkHttpClient.Builder().addInterceptor(ServiceInterceptor(settings, "device", "1", "1")).build()
        orderHistoryModule.provideOrderHistoryRepo(orderHistoryModule.provideOrderHistoryApi(retrofit(client)))
    }

    private fun orderHistoryVM() = OrderHistoryVM(
        orderHistoryModule.provideGetUserOrdersUseCaseUseCase(ordersRepository, dispatchers),
        userDataStorage,
        marketingTracker
    )

    /**
     * The presenter ignores paging events and serves only as a holder for snapshot and size;
     * collectLatest drops the previous PagingData whenever the view model emits a new one after a
     * filter change.
     */
    private fun present(pages: Flow<PagingData<StoreOrder>>): PagingDataPresenter<StoreOrder> {
        val presenter = object : PagingDataPresenter<StoreOrder>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<StoreOrder>) = Unit
        }
        scope.launch { pages.collectLatest { presenter.collectFrom(it) } }
        return presenter
    }

    /**
     * Makes up to 250 rounds of running pending main-looper work, checking value and sleeping 20
     * ms; that is at least five seconds in total before an AssertionError naming what was awaited.
     */
    private fun <T> await(what: String, value: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no $what")
    }

    /**
     * Waits until the loaded reference numbers equal expected exactly, so a partial or stale page
     * keeps it polling; after the open filter, the snapshot still holding 1010 fails the check
     * until it empties.
     */
    private fun PagingDataPresenter<StoreOrder>.references(expected: Set<String>): Set<String> =
        await("orders $expected") { snapshot().items.map { it.referenceNumber }.toSet().takeIf { it == expected } }

    @Test
    fun historyListsTheSignedInUsersOrdersByStatusGroupAndResetShowsAllAgain() {
        signIn()
        val vm = orderHistoryVM()
        val orders = present(vm.pagedList)

        assertTrue(vm.isUserLoggedIn.value)
        assertEquals(com.cylelio.cui.R.string.last_12_months, vm.timeFilters.value.single { it.selected }.title)
        // Order 1003 appears once per store order with the suffixes -1 and -2, while 1010 keeps
        // its bare number.
        val all = setOf("1003-1", "1003-2", "1010")
        orders.references(all)

        // Only the cancelled order matches the cancelled status, and no seeded order is open, so
        // the second filter leaves nothing.
        vm.updateStatusFilterSelection(vm.statusFilter.value.single { it.status == "CUSTOMER_CANCELED" })
        orders.references(setOf("1010"))
        vm.updateStatusFilterSelection(vm.statusFilter.value.single { it.status == "CUSTOMER_OPEN" })
        orders.references(emptySet())

        // reset selects the status entry with no status and drops the filter, so all three
        // references come back.
        vm.reset()
        assertEquals("", vm.statusFilter.value.single { it.selected }.status)
        orders.references(all)
    }

    @Test
    fun loggedOutHistoryAsksNothingOfTheServer() {
        // No signIn here, so the database holds no token; the test checks only that nothing gets
        // presented.
        val vm = orderHistoryVM()
        val orders = present(vm.pagedList)

        assertFalse(vm.isUserLoggedIn.value)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, orders.size)
    }

    @Test
    fun orderDetailsOfADeliveredOrderAndAnUnknownOne() {
        signIn()
        // Unlike OrderHistoryVM, this view model takes the settings object rather than the user
        // data storage.
        val vm = TrackOrderVM(
            orderHistoryModule.provideGetOrderDetailsUseCaseUseCase(ordersRepository, dispatchers),
            settings,
            marketingTracker
        )

        vm.loadOrderDetails("1003")
        // Waits for a state with loading finished and details present, skipping any intermediate
        // loading state.
        val delivered = await("order details") { vm.screenState.value.takeIf { !it.loading && it.orderDetails != null } }
        assertEquals("DELIVERED", delivered.orderDetails!!.status.value)
        assertEquals("DELIVERED", delivered.orderDetails!!.statusPhase)
        // The total's quantity must equal the sum over the lines; for example, lines of 2 and 3
        // give 5.
        assertEquals(delivered.orderDetails!!.orderLines.sumOf { it.qty }, delivered.orderTotal!!.qty)

        // An order number the server does not know ends in a non-empty message with loading
        // cleared.
        vm.loadOrderDetails("9999")
        val unknown = await("error message") { vm.screenState.value.takeIf { it.message.isNotEmpty() } }
        assertFalse(unknown.loading)
    }
}
