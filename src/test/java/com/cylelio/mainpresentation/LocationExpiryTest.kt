package com.cylelio.mainpresentation

import com.cylelio.addresses.AddressSteps
import com.cylelio.android.start.AppStart
import com.cylelio.db.location.LocationCache
import com.cylelio.locationservices.ShadowLocationServices
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** On start, a device far from the delivery address offers the saved address it is now at. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowLocationServices::class], instrumentedPackages = [ShadowLocationServices.INSTRUMENTED])
class LocationExpiryTest {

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
    fun aDeviceAtAnotherSavedAddressIsOfferedThatAddress() {
        // The default address is Home in Salmiya; the device is at Work in Jahra.
        ShadowLocationServices.setDevice(29.345, 47.66)
        AppStart.signIn()
        val home = AddressSteps.start()
        AddressSteps.shows(home, "Work, Block 1, Main road")

        assertTrue(AppStart.click(home, "Change"))
        // The app takes the offered address as its delivery address once its call has answered.
        assertTrue(AppStart.waitUntil { LocationCache.currentAddress.value?.savedAddress?.name == "Work(Jahra)" })
    }
}
