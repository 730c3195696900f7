package com.cylelio.checkoutpresentation

import com.cylelio.android.start.AppStart
import com.cylelio.android.start.ShadowCameraUpdateFactory
import com.cylelio.paymentpresentation.PaymentWebViewActivity
import company.tap.gosellapi.open.controllers.SDKSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Paying with a new card in the card SDK's sheet: the sheet declines the card (the user sees why), then, once the
 * test approves cards, the card's token places the order, which goes on to the card's payment page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp", shadows = [ShadowCameraUpdateFactory::class])
class CardPaymentJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppStart.startBackend()
        }
    }

    @After
    fun reset() {
        SDKSession.setApproved(false)
        AppStart.reset()
    }

    @Test
    fun aDeclinedCardIsShownAndAnApprovedOnePlacesTheOrder() {
        val checkout = BuyFlow.checkoutFromHome("1022" to 3)
        assertTrue(AppStart.click(checkout, "Add new card"))
        assertTrue(AppStart.waitUntil { AppStart.click(checkout, "ADD CARD AND PLACE ORDER") })
        assertTrue(AppStart.waitForText(checkout, SDKSession.DECLINED))
        assertEquals(mapOf("1022" to 3), BuyFlow.serverCart())

        SDKSession.setApproved(true)
        assertTrue(AppStart.waitUntil { AppStart.click(checkout, "ADD CARD AND PLACE ORDER") })
        AppStart.nextOf(PaymentWebViewActivity::class.java)
        assertEquals(emptyMap<String, Int>(), BuyFlow.serverCart())
    }
}
