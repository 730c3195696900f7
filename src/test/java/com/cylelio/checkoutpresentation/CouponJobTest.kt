package com.cylelio.checkoutpresentation

import com.cylelio.android.start.AppStart
import com.cylelio.android.start.ShadowCameraUpdateFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Coupons at checkout: a typed code is applied, shown in the payment summary and removed; then one picked from all
 * the vouchers is applied from its details. The server's cart carries each applied coupon.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp", shadows = [ShadowCameraUpdateFactory::class])
class CouponJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppStart.startBackend()
        }
    }

    @After
    fun reset() = AppStart.reset()

    private fun serverCoupon(): String? = runBlocking { BuyFlow.cartAPI().getCart().body()?.paymentSummary?.couponDiscount?.code }

    @Test
    fun theUserAppliesATypedCouponRemovesItAndPicksAVoucher() {
        // Four apples of 1.400: SAVE1 takes KWD 1 off from 5, WELCOME10 10% from 3.
        val checkout = BuyFlow.checkoutFromHome("1022" to 4)
        assertTrue(AppStart.typeInto(checkout, "Enter a coupon code", "SAVE1"))
        assertTrue(AppStart.click(checkout, "APPLY"))
        assertTrue(AppStart.waitForText(checkout, "Coupon SAVE1 savings"))
        assertEquals("SAVE1", serverCoupon())

        assertTrue(AppStart.click(checkout, "REMOVE"))
        assertTrue(AppStart.waitUntil { AppStart.texts(checkout).none { it.contains("Coupon SAVE1 savings") } })
        assertEquals(null, serverCoupon())

        assertTrue(AppStart.click(checkout, "See all coupons"))
        assertTrue(AppStart.waitForText(checkout, "All coupons"))
        // A voucher's card holds its Details button, then its Apply; its details show its minimum spend.
        assertTrue(AppStart.clickAfter(checkout, "WELCOME10", 0))
        assertTrue(AppStart.waitForText(checkout, "\"WELCOME10\""))
        assertTrue(AppStart.waitForText(checkout, "3.000 KD"))
        assertTrue(AppStart.click(checkout, "Apply"))
        assertTrue(AppStart.waitForText(checkout, "Coupon WELCOME10 savings"))
        assertEquals("WELCOME10", serverCoupon())
    }
}
