package com.cylelio.paymentpresentation

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Reports the payment page to PaymentActions: a progress indicator while a page loads, and the
 * outcome once the page reaches a URL with a result parameter (CAPTURED is paid, any other value
 * failed). tel: and mailto: links leave the web view for the dialer or an email app.
 */
class CustomWebViewClient(private val actions: PaymentActions) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        return when {
            url.startsWith("tel:") -> {
                actions.fireIntentToDialer(url)
                true
            }
            url.startsWith("mailto:") -> {
                actions.fireIntentToEmailApps(url)
                true
            }
            else -> false
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        actions.showProgress()
    }

    override fun onPageFinished(view: WebView, url: String) {
        actions.hideProgress()
        val result = Uri.parse(url).getQueryParameter("result") ?: return
        if (result == "CAPTURED") actions.showSuccess() else actions.showErrorMessage()
    }
}
