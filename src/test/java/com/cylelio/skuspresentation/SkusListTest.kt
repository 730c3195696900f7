package com.cylelio.skuspresentation

import backend.Backend
import com.cylelio.android.start.AppStart
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The SKU sheet a card opens for a product with several SKUs: add the one chosen, or wish for one out of stock. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SkusListTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppStart.startBackend()
        }
    }

    @After
    fun reset() = AppStart.reset()

    private fun wished(): List<String> {
        val skus = JSONArray(AppStart.serverGet("api/customers/wished-skus"))
        return (0 until skus.length()).map { skus.getJSONObject(it).getString("id") }
    }

    @Test
    fun theSheetAddsTheChosenSkuAndWishesForOneOutOfStock() {
        AppStart.signIn()
        // Apples come in 1 kg and 2 kg; the 2 kg is sold out.
        Backend.editCatalogue { seed ->
            @Suppress("UNCHECKED_CAST")
            val apples = (seed["products"] as List<Map<String, Any>>).first { it["id"] == "102" }
            @Suppress("UNCHECKED_CAST")
            (apples["skus"] as List<MutableMap<String, Any>>).first { it["id"] == "1022" }["stock"] = 0.0
        }
        val home = AppStart.home()
        assertTrue(AppStart.waitForText(home, "Apples"))
        // Plus on a card of a product with several skus opens the sheet.
        assertTrue(AppStart.clickAfter(home, "Apples"))
        // The sheet's options stand side by side.
        assertTrue(AppStart.waitForText(home, "2 kg"))

        assertTrue(AppStart.click(home, "2 kg"))
        assertTrue(AppStart.click(home, "Add to wish list"))
        assertTrue(AppStart.waitUntil { wished() == listOf("1022") })
        assertTrue(AppStart.texts(home).contains("Remove from wish list"))

        assertTrue(AppStart.click(home, "1 kg"))
        assertTrue(AppStart.click(home, "Add to cart"))
        assertTrue(AppStart.waitUntil { AppStart.serverCart() == mapOf("1021" to 1) })
        assertEquals(listOf("1022"), wished())
    }
}
