package com.lorsanex.placescomponents

import com.cylelio.addresses.AddressSteps
import com.cylelio.android.start.AppStart
import com.cylelio.android.start.ShadowCameraUpdateFactory
import com.cylelio.locationservices.ShadowLocationServices
import com.cylelio.map.ShadowBitmapDescriptorFactory
import com.cylelio.map.ShadowGoogleMap
import com.cylelio.map.ShadowMapView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The place search on the address map, through the served Places SDK, answered by the Places server's stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [
        ShadowLocationServices::class, ShadowCameraUpdateFactory::class, ShadowGoogleMap::class, ShadowMapView::class,
        ShadowBitmapDescriptorFactory::class, ShadowPlaces::class
    ],
    instrumentedPackages = [ShadowLocationServices.INSTRUMENTED, ShadowPlaces.INSTRUMENTED]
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
    fun aPlaceFoundByNameMovesTheMapThere() {
        ShadowLocationServices.setDevice(29.335, 48.075)
        AppStart.signIn()
        val home = AddressSteps.start()
        val map = AddressSteps.addAddressMap(home)
        AddressSteps.shows(map, "Salmiya, Kuwait")

        // The query goes to Places (its client made by the app's start); no area's name holds it, so the list ends empty.
        assertTrue(AppStart.type(map, "Qurain"))
        assertTrue(AppStart.waitUntil(60_000) { !map.placesVM.viewState.value.loading })
        assertEquals(emptyList<Any>(), map.placesVM.viewState.value.predictions)

        assertTrue(AppStart.type(map, "jab"))
        AddressSteps.shows(map, "Jabriya")
        assertTrue(AppStart.click(map, "Jabriya"))
        AddressSteps.shows(map, "Jabriya, Kuwait")
        assertFalse(map.isFinishing)
    }
}
