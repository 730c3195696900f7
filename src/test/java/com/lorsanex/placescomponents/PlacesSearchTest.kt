package com.lorsanex.placescomponents

import com.cylelio.addresses.AddressSteps
import com.cylelio.android.start.AppStart
import com.cylelio.android.start.ShadowCameraUpdateFactory
import com.cylelio.locationservices.ShadowLocationServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The place search on the address map, through the served Places SDK, whose server can't be reached here. */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [ShadowLocationServices::class, ShadowCameraUpdateFactory::class],
    instrumentedPackages = [ShadowLocationServices.INSTRUMENTED]
)
class PlacesSearchTest {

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
    fun aSearchThePlacesServerCannotAnswerEndsWithAnEmptyList() {
        ShadowLocationServices.setDevice(29.335, 48.075)
        AppStart.signIn()
        val home = AddressSteps.start()
        val map = AddressSteps.addAddressMap(home)
        AddressSteps.shows(map, "Search for delivery location")

        // The query goes to Places (its client made by the app's start); with no answer the list stops loading, empty.
        assertTrue(AppStart.type(map, "Salmiya"))
        assertTrue(AppStart.waitUntil(60_000) { !map.placesVM.viewState.value.loading })
        assertEquals(emptyList<Any>(), map.placesVM.viewState.value.predictions)
        AddressSteps.shows(map, "Salmiya")
        assertFalse(map.isFinishing)
    }
}
