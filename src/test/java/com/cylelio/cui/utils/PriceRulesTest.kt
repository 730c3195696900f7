/*
 * Checks the price, count, checkout-threshold and delivery-slot helpers, reading strings through
 * the application context, where the test expects the English texts.
 */
package com.cylelio.cui.utils

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PriceRulesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun priceHasThreeDecimalsInEnglishDigitsWhateverTheLocale() {
        // The default locale is process-wide, so finally restores it even when an assertion fails,
        // and later tests in the JVM are not left in Arabic.
        val saved = Locale.getDefault()
        try {
            // With Arabic as the default, the output must still use Latin digits and a dot as the
            // decimal point.
            Locale.setDefault(Locale("ar"))
            assertEquals("KWD 12.500", formatPrice(12.5, context, "KWD"))
            // Rounds to three decimals: 0.1249 becomes 0.125.
            assertEquals("0.125", formatPriceWithoutCurrency(0.1249))
        } finally {
            Locale.setDefault(saved)
        }
    }

    @Test
    fun anOrderLineCountReadsXAndTheCount() {
        assertEquals("x 6", 6.formatToCount(context).toString())
    }

    @Test
    fun checkoutNeedsTheMinimumAfterDeliveryFeesUnlessDeliveryIsFree() {
        // The delivery fee comes off before the minimum: 10.0 − 2.0 = 8.0 meets 8.0, while 9.9 −
        // 2.0 = 7.9 falls short.
        assertTrue(isCheckoutEnabled(total = 10.0, freeDelivery = false, deliveryFee = 2.0, minOrder = 8.0))
        assertFalse(isCheckoutEnabled(total = 9.9, freeDelivery = false, deliveryFee = 2.0, minOrder = 8.0))
        // Free delivery skips the fee, so 9.9 passes.
        assertTrue(isCheckoutEnabled(total = 9.9, freeDelivery = true, deliveryFee = 2.0, minOrder = 8.0))
        // A null total disables checkout even with free delivery and no minimum.
        assertFalse(isCheckoutEnabled(total = null, freeDelivery = true, deliveryFee = 0.0, minOrder = 0.0))
    }

    @Test
    fun deliverySlotFarAheadShowsItsDateAndAnUnreadableSlotShowsClosed() {
        // A slot in a far-off year shows its day and month, read day first; a time that cannot be
        // read gives Closed.
        assertEquals("5 Jan", formatDeliverySlot("05/01/2099", "10:00", context))
        assertEquals("Closed", formatDeliverySlot("05/01/2099", "ten", context))
    }
}
