/*
 * Drives the add-address flow end to end against the test backend, with the map, camera, marker
 * images and location all replaced by the shadows in the class's Config. One test opens the
 * address form straight from an intent and checks that a 404 from the area lookup neither closes
 * the form nor escapes as a NetworkError on any thread. The other drags the map through two points
 * and saves the second one, then reads the saved address back from the server. The backend starts
 * once for the class and the app is reset after each test.
 */
package com.cylelio.map

import com.cylelio.actions.NavigationActions
import com.cylelio.addaddresspresentation.AddAddressActivity
import com.cylelio.addresses.AddressSteps
import com.cylelio.android.start.AppStart
import com.cylelio.android.start.ShadowCameraUpdateFactory
import com.cylelio.locationservices.ShadowLocationServices
import com.cylelio.models.GPSInfo
import com.cylelio.models.addresses.AddressModel
import com.cylelio.network.NetworkError
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A point picked on the map and the address form for it. */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [
        ShadowLocationServices::class, ShadowCameraUpdateFactory::class, ShadowGoogleMap::class, ShadowMapView::class,
        ShadowBitmapDescriptorFactory::class
    ],
    instrumentedPackages = [ShadowLocationServices.INSTRUMENTED],
    qualifiers = "w411dp-h1400dp"
)
class MapTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Runs once before the first test, so every test in the class talks to the same
            // backend.
            AppStart.startBackend()
        }
    }

    /**
     * JUnit runs this after each test, whether it passed or failed.
     */
    @After
    fun reset() = AppStart.reset()

    @Test
    fun aPointOutsideEveryAreaOpensTheFormWithoutAnArea() {
        AppStart.signIn()
        val home = AddressSteps.start()
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Collects every uncaught throwable from any thread and still forwards it to the previous
        // handler, which may be null, so a crash keeps its usual effect while the test can inspect
        // it.
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            crashes += e
            handler?.uncaughtException(thread, e)
        }
        try {
            // The area lookup answers 404 for a point in the country outside every area.
            val outside = AddressModel(gpsInfo = GPSInfo(29.0, 47.5))
            // Opens the form directly for the outside point, with validateAddress = false, without
            // going through the map.
            val form = AppStart.launch(NavigationActions.getStartIntentForAddAddressesActivity(home, outside, validateAddress = false))
            AddressSteps.shows(form, "Save address")
            // Lets pending work run so that the area lookup's 404 has been handled before the
            // checks below.
            AppStart.settle(1000)
            assertFalse(form.isFinishing)
            // Only NetworkError crashes count here; comparing against an empty list puts any that
            // occurred in the failure message.
            assertEquals(emptyList<Throwable>(), crashes.filterIsInstance<NetworkError>())
        } finally {
            // Restores the earlier handler so later tests do not keep collecting into this list.
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun aPointDraggedOnTheMapInTheCountryIsSavedAsANewAddress() {
        // Set before sign-in and start, so the device's fix is already in place when the map asks
        // for it.
        ShadowLocationServices.setDevice(29.335, 48.075)
        AppStart.signIn()
        val home = AddressSteps.start()
        val map = AddressSteps.addAddressMap(home)
        // The map opens on the device, in Salmiya.
        AddressSteps.shows(map, "Salmiya, Kuwait")

        // Dragged out of the country, the point is not delivered to and can't be confirmed.
        ShadowGoogleMap.drag(ShadowGoogleMap.last!!, LatLng(27.0, 45.0))
        AddressSteps.shows(map, "Location is not deliverable")
        // The confirm action is checked by its label being absent from every text on screen.
        assertFalse("Confirm" in AppStart.texts(map))

        // Dragged to Jahra, the point is looked up anew and is far from the device; delivered to, it opens the form for
        // a new address there.
        ShadowGoogleMap.drag(ShadowGoogleMap.last!!, LatLng(29.35, 47.65))
        AddressSteps.shows(map, "Jahra, Kuwait")
        // The new point is 0.425 degrees of longitude from the device, about 41 km east-west at
        // this latitude.
        AddressSteps.shows(map, "Current location is far")
        assertTrue(AppStart.click(map, "Deliver to new location"))
        val form = AppStart.nextOf(AddAddressActivity::class.java)
        AddressSteps.shows(form, "Jahra, Kuwait")
        // Fields are filled by index 0 to 6; the empty string leaves field 5 blank, and field 7 is
        // skipped.
        listOf("Main road", "1", "9", "2", "3", "", "Office").forEachIndexed { field, value ->
            AddressSteps.typeInto(form, field, value)
        }
        AddressSteps.typeInto(form, 8, "55500002")
        assertTrue(AppStart.click(form, "Save address"))
        // The longer 60_000 timeout covers the save call to the backend before the form closes.
        assertTrue(AppStart.waitUntil(60_000) { form.isFinishing })
        // getValue throws if the server holds no address named Office, so a failed save fails the
        // test here.
        val saved = AddressSteps.serverAddresses().getValue("Office")
        // The 1e-9 tolerance requires the dragged point to be saved without rounding.
        assertEquals(29.35, saved.getJSONObject("gpsInfo").getDouble("latitude"), 1e-9)
        assertEquals(47.65, saved.getJSONObject("gpsInfo").getDouble("longitude"), 1e-9)
        assertEquals("Jahra, Kuwait", saved.getString("gmapsAddress"))
        assertEquals("Jahra", saved.getJSONObject("area").getString("name"))
    }
}
