/*
 * Drives the home delivery-address sheet against the test backend. With a device location set and
 * a user signed in, picking a saved address must make the server mark it as default and the app's
 * location cache adopt it. The backend starts once for the class, and AppStart is reset after each
 * test.
 */
package com.cylelio.deliveryaddressessheet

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

/** The home sheet that picks where to deliver: a saved address. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowLocationServices::class], instrumentedPackages = [ShadowLocationServices.INSTRUMENTED])
class DeliveryAddressesSheetTest {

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
    fun aSavedAddressPickedInTheSheetBecomesTheDefaultDeliveryAddress() {
        // Gives the location shadow a device position before the app starts and asks for one.
        ShadowLocationServices.setDevice(29.335, 48.075)
        AppStart.signIn()
        val home = AddressSteps.start()
        AddressSteps.shows(home, "Home")
        // Tapping Home opens the sheet, which must list the saved Work address in Jahra.
        assertTrue(AppStart.click(home, "Home"))
        AddressSteps.shows(home, "Work, Jahra")

        assertTrue(AppStart.click(home, "Work, Jahra"))
        // Polls the server's own copy of the addresses for up to 60 000 ms until Work carries
        // isDefault.
        assertTrue(AppStart.waitUntil(60_000) { AddressSteps.serverAddresses()["Work"]?.getBoolean("isDefault") == true })
        // The app takes the new default as its delivery address once the server has answered.
        assertTrue(AppStart.waitUntil { LocationCache.currentAddress.value?.savedAddress?.name == "Work(Jahra)" })
    }
}
