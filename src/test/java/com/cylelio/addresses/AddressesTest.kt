package com.cylelio.addresses

import com.cylelio.actions.NavigationActions
import com.cylelio.android.start.AppStart
import com.cylelio.db.location.LocationCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The saved addresses of the account: list, make default, delete, deliver here. */
@RunWith(RobolectricTestRunner::class)
class AddressesTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppStart.startBackend()
        }
    }

    @After
    fun reset() = AppStart.reset()

    private fun openAddresses(): android.app.Activity {
        AppStart.signIn()
        val home = AddressSteps.start()
        val addresses = AppStart.launch(NavigationActions.getStartIntentForAddressesActivity(home, validateAddress = false))
        AddressSteps.shows(addresses, "Home, Salmiya")
        AddressSteps.shows(addresses, "Work, Jahra")
        return addresses
    }

    @Test
    fun savedAddressesAreMadeDefaultDeletedAndDeliveredTo() {
        val addresses = openAddresses()

        // Work is not the default: its "make default" button makes it so on the server.
        assertTrue(AppStart.click(addresses, "Default label"))
        assertTrue(AppStart.waitUntil(60_000) { AddressSteps.serverAddresses()["Work"]?.getBoolean("isDefault") == true })
        assertFalse(AddressSteps.serverAddresses().getValue("Home").getBoolean("isDefault"))

        // Deleting Work takes it off the server and off the list.
        AddressSteps.clickIcon(addresses, "Work, Jahra", 1)
        assertTrue(AppStart.waitUntil(60_000) { AddressSteps.serverAddresses().keys == setOf("Home") })
        assertTrue(AppStart.waitUntil(60_000) { "Work, Jahra" !in AppStart.texts(addresses) })

        // From the account, "deliver to this address" makes it the delivery location and goes back.
        assertTrue(AppStart.waitUntil(60_000) { AppStart.click(addresses, "Deliver to this address") })
        assertEquals("Home(Salmiya)", LocationCache.currentAddress.value?.savedAddress?.name)
        assertTrue(addresses.isFinishing)
    }
}
