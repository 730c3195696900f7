package com.cylelio.map

import com.cylelio.actions.NavigationActions
import com.cylelio.addaddresspresentation.AddAddressActivity
import com.cylelio.addresses.AddressSteps
import com.cylelio.android.start.AppStart
import com.cylelio.locationservices.ShadowLocationServices
import com.cylelio.models.GPSInfo
import com.cylelio.models.addresses.AddressModel
import com.cylelio.network.NetworkError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The address form for a point picked on the map. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowLocationServices::class], instrumentedPackages = [ShadowLocationServices.INSTRUMENTED])
class MapTest {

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
    fun aPointOutsideEveryAreaOpensTheFormWithoutAnArea() {
        AppStart.signIn()
        val home = AddressSteps.start()
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            crashes += e
            handler?.uncaughtException(thread, e)
        }
        try {
            // The area lookup answers 404 for a point in the country outside every area.
            val outside = AddressModel(gpsInfo = GPSInfo(29.0, 47.5))
            val form = AppStart.launch(NavigationActions.getStartIntentForAddAddressesActivity(home, outside, validateAddress = false))
            AddressSteps.shows(form, "Save address")
            AppStart.settle(1000)
            assertFalse(form.isFinishing)
            assertEquals(emptyList<Throwable>(), crashes.filterIsInstance<NetworkError>())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }
}
