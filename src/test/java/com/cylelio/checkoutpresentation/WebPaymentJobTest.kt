package com.cylelio.checkoutpresentation

import android.webkit.WebView
import com.cylelio.android.start.AppStart
import com.cylelio.android.start.ShadowCameraUpdateFactory
import com.cylelio.paymentpresentation.PaymentWebViewActivity
import com.cylelio.successpresentation.OrderSuccessActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Paying by KNET in the payment web view: the order's redirect URL opens in the web view; the payment page (the test
 * pays on it, as the user would) ends at its URL with result=CAPTURED, which the app reads as success.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp", shadows = [ShadowCameraUpdateFactory::class])
class WebPaymentJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppStart.startBackend()
        }
    }

    @After
    fun reset() = AppStart.reset()

    /** Robolectric's web view loads no pages: the page is fetched here and its end reported as the web view would. */
    private fun finishPage(page: PaymentWebViewActivity, url: String) {
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().close()
        val webView = page.findViewById<WebView>(com.cylelio.paymentpresentation.R.id.paymentWebView)
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        AppStart.idle()
    }

    @Test
    fun aCapturedKnetPaymentEndsAtOrderSuccess() {
        val checkout = BuyFlow.checkoutFromHome("1022" to 3)
        assertTrue(AppStart.click(checkout, "KNET"))
        assertTrue(AppStart.waitUntil { AppStart.click(checkout, "Place this order") })
        val page = AppStart.nextOf(PaymentWebViewActivity::class.java)
        val webView = page.findViewById<WebView>(com.cylelio.paymentpresentation.R.id.paymentWebView)
        val url = shadowOf(webView).lastLoadedUrl
        assertTrue(url, url.contains("/payments/"))
        finishPage(page, "$url?result=CAPTURED")
        val success = AppStart.nextOf(OrderSuccessActivity::class.java)
        assertTrue(AppStart.waitForText(success, "Order success title"))
    }
}
