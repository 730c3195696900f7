/*
 * Drives the address form end to end under Robolectric on a tall screen, against a backend started
 * once for the class and reset after each test. The test opens the saved addresses and taps the
 * first undescribed icon after Home's card to edit it. It checks that an empty building blocks
 * saving. It then saves a building and new directions and reads the address back from the server.
 */
package com.cylelio.addaddresspresentation

import com.cylelio.actions.NavigationActions
import com.cylelio.addresses.AddressSteps
import com.cylelio.android.start.AppStart
import com.cylelio.android.start.ShadowCameraUpdateFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The address form: a saved address edited and saved. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCameraUpdateFactory::class], qualifiers = "w411dp-h1400dp")
class AddressFormTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppStart.startBackend()
        }

        // The form's fields in their order on the screen.
        const val STREET = 0
        /**
         * Index 2 in the order of the form's text fields; the street at 0 is used here only as a
         * place to move focus.
         */
        const val BUILDING = 2
    }

    @After
    fun reset() = AppStart.reset()

    @Test
    fun anEditedDefaultAddressIsSavedWithItsRequiredFieldsAndStaysDefault() {
        AppStart.signIn()
        val home = AddressSteps.start()
        val addresses = AppStart.launch(NavigationActions.getStartIntentForAddressesActivity(home, validateAddress = false))
        AddressSteps.shows(addresses, "Home, Salmiya")
        // Index 0 is the first icon with an empty description after the card's text, the one that
        // opens this address in the form.
        AddressSteps.clickIcon(addresses, "Home, Salmiya", 0)
        val form = AppStart.nextOf(AddAddressActivity::class.java)
        AddressSteps.shows(form, "Blue door")

        // A building left empty is marked required once the field is left, and the address can't be saved.
        AddressSteps.typeInto(form, BUILDING, "")
        AddressSteps.focus(form, BUILDING)
        AddressSteps.focus(form, STREET)
        AddressSteps.shows(form, "Required label")
        assertFalse(AppStart.click(form, "Save address"))

        AddressSteps.typeInto(form, BUILDING, "14")
        assertTrue(AppStart.typeInto(form, "Blue door", "Green door"))
        assertTrue(AppStart.click(form, "Save address"))
        // The form finishing within 60 seconds is taken as the save completing; only then is the
        // server asked for the stored address.
        assertTrue(AppStart.waitUntil(60_000) { form.isFinishing })
        val saved = AddressSteps.serverAddresses().getValue("Home")
        assertEquals("14", saved.getString("building"))
        assertEquals("Green door", saved.getString("extraDirections"))
        // Editing and saving must leave the default flag set, as Home was the default before the
        // edit.
        assertTrue(saved.getBoolean("isDefault"))
    }
}
