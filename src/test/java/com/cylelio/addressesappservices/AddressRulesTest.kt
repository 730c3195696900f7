/*
 * Tests two address rules below the UI by wiring the app's real repositories, use cases and view
 * model by hand against a stub server that runs for the whole class. Each test signs in through
 * the identity repository, keeps the token in settings and an in-memory Room database, and reads
 * addresses back with GetAddresses. The first test edits the default address through AddAddressVM
 * and checks what the server stored. The second drives CheckLocationExpiry with a fake device
 * location to check which saved address it offers and how it holds off repeat lookups.
 */
package com.cylelio.addressesappservices

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.cylelio.addaddresspresentation.AddAddressVM
import com.cylelio.addressesappservices.data.AddressesAPI
import com.cylelio.addressesappservices.data.RemoteAddresses
import com.cylelio.addressesappservices.domain.usecase.AddAddress
import com.cylelio.addressesappservices.domain.usecase.GetAddresses
import com.cylelio.addressesappservices.domain.usecase.UpdateAddress
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.db.appsettings.AppSettingStorageImpl
import com.cylelio.db.countries.CountriesStorageImpl
import com.cylelio.db.entities.TokenEntity
import com.cylelio.db.local.CircleDataBase
import com.cylelio.db.location.LocationCache
import com.cylelio.db.location.toCached
import com.cylelio.db.repo.UserDataStorageImpl
import com.cylelio.identityservices.di.IdentityModule
import com.cylelio.locationservices.data.GeocodingApi
import com.cylelio.locationservices.data.LocationFinder
import com.cylelio.locationservices.data.LocationGeoCoder
import com.cylelio.locationservices.data.LocationRepoImpl
import com.cylelio.locationservices.domain.CheckLocationExpiry
import com.cylelio.locationservices.domain.GetAddressUseCase
import com.cylelio.locationservices.domain.GetCurrentAddressUseCase
import com.cylelio.locationservices.domain.LocationRepo
import com.cylelio.marketing.MarketingTracker
import com.cylelio.models.CountryModelWithCities
import com.cylelio.models.location.LocationRetrieveSuccess
import com.cylelio.network.di.NetworkModule
import com.cylelio.network.di.`NetworkModule_ProvideRetrofit$network_releaseFactory`
import com.cylelio.network.interceptor.ServiceInterceptor
import com.google.android.gms.location.LocationServices
import com.lorsanex.crashlytics.CrashLogger
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The address form's save and the location-expiry check on start, through the app's repositories
 * against the stub server, signed in as the seeded user (Home in Salmiya is default, Work in Jahra).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressRulesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The server starts once for the class; its URL is kept in a system property until
            // stopServer clears it after the last test.
            Backend.start(0)
            System.setProperty("backend.url", Backend.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty("backend.url")
            Backend.stop()
        }
    }

    /**
     * JUnit builds a new instance for each test, so each test gets fresh values for these fields:
     * a new in-memory database, settings wrapper and Retrofit.
     */
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Discards both kinds of log call; it is handed to the network, countries and geocoder code
     * that need a logger.
     */
    private val crashLogger = object : CrashLogger {
        override fun log(throwable: Throwable) = Unit
        override fun log(message: String) = Unit
    }
    /**
     * Room rejects queries on the main thread unless this is set, and signIn inserts the token
     * synchronously from the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, CircleDataBase::class.java)
        .allowMainThreadQueries().build()
    private val settings = AppSettingStorageImpl(context.getSharedPreferences("settings", Context.MODE_PRIVATE))
    /**
     * Builds Retrofit with the network module's provider, pointed at the stub server. Its client
     * carries a ServiceInterceptor given the same settings that signIn later writes the session ID
     * into.
     */
    private val retrofit = `NetworkModule_ProvideRetrofit$network_releaseFactory`.`provideRetrofit$network_release`(
        NetworkModule(),
        OkHttpClient.Builder().addInterceptor(ServiceInterceptor(settings, "device", "1", "1")).build(),
        Backend.url(),
        crashLogger
    )
    /**
     * Work dispatched to Main runs only when the main looper is idled, which is why view-model
     * results are awaited with awaitMain.
     */
    private val dispatchers = AppCoroutineDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Main)
    private val addresses = RemoteAddresses(retrofit.create(AddressesAPI::class.java))
    private val getAddresses = GetAddresses(addresses, dispatchers)

    @After
    fun close() {
        // Resetting the stub server after each test keeps one test's saved changes from reaching
        // the next.
        db.close()
        Backend.reset()
    }

    /**
     * Must run before any address call: it logs in, saves the session ID in settings and inserts
     * the token row that UserDataStorageImpl reads in the expiry test.
     */
    private fun signIn() {
        val identityRepo = IdentityModule().run { provideAuthRepository(provideAuthApi(retrofit)) }
        val token = runBlocking { identityRepo.login("sara@example.com", "Secret123") }
        settings.saveSessionID(token.accessToken)
        // accessToken!! fails the test right here if the login returned no token.
        db.tokenDao().insert(TokenEntity(token.accessToken!!, "sara@example.com", "55500001", "Sara Ahmad"))
    }

    /**
     * single throws unless exactly one saved address has this name, so a missing or duplicated
     * name fails at the lookup.
     */
    private fun savedAddress(name: String) =
        runBlocking { getAddresses.executeSync(GetAddresses.Params(isForCheckout = false)) }.single { it.addressName == name }

    /**
     * Polls up to 250 times, idling the main looper and then sleeping 20 ms, so a condition gets
     * roughly 250 × 20 ms = 5 s plus idle time before the AssertionError.
     */
    private fun awaitMain(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("the view model did not get there")
    }

    @Test
    fun editedDefaultAddressSavedOutsideCheckoutStaysDefaultWithItsGeocodedTextAndArea() {
        signIn()
        val countries = CountriesStorageImpl(context.getSharedPreferences("countries", Context.MODE_PRIVATE), crashLogger)
        countries.saveCountries(listOf(CountryModelWithCities(id = "1", name = "Kuwait", phoneCode = "965", otpSeconds = 60)))
        val geocodingApi = retrofit.create(GeocodingApi::class.java)
        val geoCoder = LocationGeoCoder(geocodingApi, crashLogger, context, settings)
        val locationRepo = LocationRepoImpl(
            geoCoder,
            LocationFinder(LocationServices.getFusedLocationProviderClient(context), geoCoder),
            geocodingApi
        )
        // Every tracker call returns null and does nothing; a tracker method with a primitive
        // return type would throw on that null.
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MarketingTracker::class.java)) { _, _, _ -> null }
            as MarketingTracker
        val vm = AddAddressVM(
            AddAddress(addresses, dispatchers), UpdateAddress(addresses, dispatchers), countries,
            GetAddressUseCase(locationRepo), locationRepo, tracker
        )

        val home = savedAddress("Home")
        assertTrue(home.isDefault == true)
        // forCheckout = false is the case under test, an edit made outside checkout.
        vm.updateDataModels(home, forCheckout = false)
        // Waits until the view model has resolved the area for the address's point and stopped
        // loading, so the area and geocoded text are checked before any edit.
        awaitMain { vm.viewState.value.addressToEdit.area != null && !vm.viewState.value.loading }
        assertEquals("Salmiya", vm.viewState.value.addressToEdit.area?.name)
        assertTrue(vm.viewState.value.addressToEdit.googleAddress.orEmpty().contains("Salmiya"))

        vm.updateBuilding("14")
        // process saves through UpdateAddress; completion is seen only through success in the view
        // state, which awaitMain polls.
        vm.process()
        awaitMain { vm.viewState.value.success }

        // Read back from the server again, so these checks see what was stored, not the view
        // model's copy.
        val saved = savedAddress("Home")
        assertEquals("14", saved.building)
        assertTrue(saved.isDefault == true)
        assertTrue(saved.googleAddress.orEmpty().contains("Salmiya"))
    }

    @Test
    fun locationExpiryPrefersTheNearestSavedAddressAndAsksAtMostEveryTenMinutes() {
        signIn()
        // A var so the fake device can report a different fix in the later steps of the same test.
        var fix = LocationRetrieveSuccess(29.3452, 47.6601, "Jahra, Kuwait")
        // Only detektMyLocation should be reached; each other member fails the test with error if
        // the check calls it.
        val device = object : LocationRepo {
            override suspend fun detektMyLocation(context: Context) = fix
            override suspend fun getCurrentLocation() = error("not asked")
            override suspend fun getAddress(lat: Double, lng: Double) = error("not asked")
            override suspend fun checkLocationSettings(context: Context) = error("not asked")
            override suspend fun getGoogleAreaName(lat: Double, lng: Double) = error("not asked")
            override suspend fun getAreaName(lat: Double, lng: Double) = error("not asked")
        }
        val expiry = CheckLocationExpiry(
            GetCurrentAddressUseCase(device), getAddresses, UserDataStorageImpl(db.tokenDao(), settings),
            context.getSharedPreferences("location", Context.MODE_PRIVATE), dispatchers, context
        )
        // Seeds the shared location cache with Home, the address the check compares the device fix
        // against.
        LocationCache.updateAddress(savedAddress("Home").toCached())

        // Near Work, about 40 km from the cached Home: changed, and Work is offered.
        val moved = runBlocking { expiry.check() }
        assertTrue(moved.isExpired)
        assertEquals("Work(Jahra)", moved.newAddress?.savedAddress?.name)

        // Within ten minutes of that answer nothing is looked up.
        fix = LocationRetrieveSuccess(29.335, 48.075, "Salmiya, Kuwait")
        val again = runBlocking { expiry.check() }
        assertFalse(again.isExpired)
        assertNull(again.newAddress)

        // After the period, a fix at the cached address is not a change.
        expiry.resetTime()
        val same = runBlocking { expiry.check() }
        assertFalse(same.isExpired)
        assertEquals("Home(Salmiya)", same.newAddress?.savedAddress?.name)
    }
}
