/*
 * Checks the payment web view client by recording, in order, every call it makes on a fake
 * PaymentActions screen. Page events and link requests are fed in directly, and the whole recorded
 * sequence is compared at once.
 */
package com.cylelio.paymentpresentation

import android.app.Application
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The payment page's outcome as the web view client reports it to the payment screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomWebViewClientTest {

    /**
     * Each callback appends one word, so both the count and the order of calls are checked.
     */
    private val reported = mutableListOf<String>()
    private val screen = object : PaymentActions {
        override fun showErrorMessage() { reported += "failure" }
        override fun fireIntentToEmailApps(url: String) { reported += "email $url" }
        override fun fireIntentToDialer(url: String) { reported += "dial $url" }
        override fun showSuccess() { reported += "success" }
        override fun showProgress() { reported += "progress" }
        override fun hideProgress() { reported += "done" }
    }

    /**
     * A minimal main-frame GET request; only its url matters to what this test checks.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun thePageReportsSuccessOrFailureByItsResultAndHandsOnPhoneAndMailLinks() {
        val client = CustomWebViewClient(screen)
        val view = WebView(ApplicationProvider.getApplicationContext())
        val page = "http://127.0.0.1/mobile-app/payments/pay_1"

        // onPageStarted gives progress, and each onPageFinished gives done. A url whose result is
        // CAPTURED then adds success, and one whose result is DECLINED adds failure, so four calls
        // give six entries.
        client.onPageStarted(view, page, null)
        client.onPageFinished(view, page)
        client.onPageFinished(view, "$page?result=CAPTURED")
        client.onPageFinished(view, "$page?result=DECLINED")
        assertEquals(listOf("progress", "done", "done", "success", "done", "failure"), reported)

        reported.clear()
        // Phone and mail links are handed to the dialer or to email apps and return true; the
        // payment page itself returns false and reports nothing.
        assertTrue(client.shouldOverrideUrlLoading(view, request("tel:+96522000000")))
        assertTrue(client.shouldOverrideUrlLoading(view, request("mailto:help@example.com")))
        assertFalse(client.shouldOverrideUrlLoading(view, request(page)))
        assertEquals(listOf("dial tel:+96522000000", "email mailto:help@example.com"), reported)
    }
}
