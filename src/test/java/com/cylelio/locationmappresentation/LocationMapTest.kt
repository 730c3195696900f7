package com.cylelio.locationmappresentation

import com.cylelio.actions.NavigationActions
import com.cylelio.addresses.AddressSteps
import com.cylelio.android.start.AppStart
import com.cylelio.db.location.LocationCache
import com.cylelio.locationservices.ShadowLocationServices
import com.cylelio.mainpresentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The full-screen map where a guest without a delivery location sets one at the start. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowLocationServices::class], instrumentedPackages = [ShadowLocationServices.INSTRUMENTED])
class LocationMapTest {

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
    fun theDeviceLocationIsConfirmedAsTheDeliveryLocation() {
        // The delivery location is set again from home, as its sheet and deep links do. Without Google Play services
        // the map never moves: its point stays at the app's default one, in Sharq, where the device is too.
        ShadowLocationServices.setDevice(LocationCache.DEFAULT_LAT, LocationCache.DEFAULT_LNG)
        val home = AddressSteps.start()
        val map = AppStart.launch(NavigationActions.getStartIntentForLocationMap(home, openHome = true))
        AddressSteps.shows(map, "Sharq, Kuwait")
        LocationCache.updateAddress(LocationCache.CachedAddress(0.0, 0.0, null, null))

        assertTrue(AppStart.click(map, "Confirm location"))
        val cached = LocationCache.currentAddress.value
        assertEquals(LocationCache.DEFAULT_LAT, cached?.lat)
        assertEquals(LocationCache.DEFAULT_LNG, cached?.lng)
        AppStart.nextOf(MainActivity::class.java)
    }

    @Test
    fun locationSwitchedOffUsesTheDefaultPointAndAsksToTurnItOnWithoutAskingPermissionAgain() {
        ShadowLocationServices.setDevice(29.335, 48.075, enabled = false)
        val map = AddressSteps.start { it is LocationComposeActivity }
        AddressSteps.shows(map, "Sharq, Kuwait")
        assertNull(shadowOf(map).lastRequestedPermission)

        // The screen checks the settings again each time it comes back (from the turn-on dialog, say). At the start the
        // dialog is asked for only when the check's answer reaches a frame before the address lookup of the map's first
        // idle camera clears it, and within the check's 1 s (its answer waits for the main thread): not in every run.
        val before = shadowOf(map).lastIntentSenderRequest
        val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        instrumentation.callActivityOnPause(map)
        instrumentation.callActivityOnResume(map)
        assertTrue(AppStart.waitUntil { shadowOf(map).lastIntentSenderRequest.let { it != null && it !== before } })
        assertNull(shadowOf(map).lastRequestedPermission)
    }
}
