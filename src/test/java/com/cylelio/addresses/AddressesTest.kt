package com.cylelio.addresses

import com.cylelio.actions.ADDRESSES_MODE_CHECKOUT
import com.cylelio.actions.NavigationActions
import com.cylelio.android.start.AppStart
import com.cylelio.cart.data.CartAPI
import com.cylelio.models.cart.AddingItemParams
import com.cylelio.models.cart.AddingItemSkuParams
import com.cylelio.network.di.NetworkComponent
import com.cylelio.scopes.ComponentHolder
import kotlinx.coroutines.runBlocking
import com.cylelio.db.location.LocationCache
import org.junit.After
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

        // Deleting Work takes it off the server and off the list; the server answers 204 with no body.
        AddressSteps.clickIcon(addresses, "Work, Jahra", 1)
        assertTrue(AppStart.waitUntil(60_000) { AddressSteps.serverAddresses().keys == setOf("Home") })
        assertTrue(AppStart.waitUntil(60_000) { "Work, Jahra" !in AppStart.texts(addresses) })

        // From the account, "deliver to this address" makes it the delivery location and goes back.
        assertTrue(AppStart.waitUntil(60_000) { AppStart.click(addresses, "Deliver to this address") })
        assertTrue(AppStart.waitUntil { LocationCache.currentAddress.value?.savedAddress?.name == "Home(Salmiya)" })
        assertTrue(addresses.isFinishing)
    }

    @Test
    fun anAddressTheCartsStoresCannotReachOffersToTakeThemOutOfTheCart() {
        AppStart.signIn()
        // The bakery's bread in the cart: the bakery does not deliver to Jahra.
        runBlocking {
            ComponentHolder.component<NetworkComponent>().retrofit().create(CartAPI::class.java)
                .addItemToCart(AddingItemParams(0.15, 20, AddingItemSkuParams("2011", 0.15)))
        }
        val home = AddressSteps.start()
        val addresses = AppStart.launch(
            NavigationActions.getStartIntentForAddressesActivity(home, ADDRESSES_MODE_CHECKOUT, validateAddress = true)
        )
        AddressSteps.shows(addresses, "Work, Jahra")
        // Work's card comes first (the cart can't be delivered there); its "deliver here" shows the bakery's sheet.
        assertTrue(AppStart.click(addresses, "Deliver to this address"))
        AddressSteps.shows(addresses, "Bakery")
        assertTrue(AppStart.click(addresses, "Delete"))
        assertTrue(AppStart.waitUntil(60_000) { "2011" !in AppStart.serverCart() })
    }
}
