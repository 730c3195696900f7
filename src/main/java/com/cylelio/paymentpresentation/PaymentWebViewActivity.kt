/*
 * Hosts a payment page in a WebView loaded from the redirect_url intent extra, and implements
 * PaymentActions for the CustomWebViewClient, which receives this activity. onCreate inflates the
 * binding, injects from the application's PaymentComponent, and then wires the toolbar, WebView,
 * back button and swipe layout. The swipe layout's refreshing indicator serves as the progress
 * display. Hardware back first steps through WebView history, and otherwise asks for confirmation
 * before closing.
 */
package com.cylelio.paymentpresentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebChromeClient
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.cylelio.actions.NavigationActions
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.baseactivitypresentation.changeStatusBarColor
import com.cylelio.baseactivitypresentation.changeStatusBarIconsColor
import com.cylelio.cui.R
import com.cylelio.cui.utils.gone
import com.cylelio.paymentpresentation.databinding.ActivityPaymentWebViewBinding
import com.cylelio.paymentpresentation.di.PaymentComponent
import com.cylelio.scopes.ComponentCreator

class PaymentWebViewActivity : LocaleAwareActivity(), PaymentActions {

    private lateinit var binding: ActivityPaymentWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        (application as ComponentCreator).createComponent<PaymentComponent>().inject(this)
        // Every setup step reads binding, so these calls must follow its assignment above.
        setupToolbar()
        setupPaymentWebView()
        closeScreen()
        setRefreshLayout()
    }

    private fun setupToolbar() {
        changeStatusBarIconsColor(this, binding.root)
        changeStatusBarColor(this)
        binding.toolbarHeader.screenTitle.text = getString(R.string.payment)
        binding.toolbarHeader.btnFilter.gone()
    }

    private fun closeScreen() {
        binding.toolbarHeader.btnBack.setOnClickListener {
            // This routes through onBackPressed, so the toolbar button always shows the dialog and
            // never steps back through WebView history.
            onBackPressed()
        }
    }

    private fun setupPaymentWebView() {
        binding.paymentWebView.webViewClient = CustomWebViewClient(this)
        binding.paymentWebView.webChromeClient = WebChromeClient()
        binding.paymentWebView.settings.javaScriptEnabled = true
        // The non-null assertion throws if the activity was started without a redirect_url extra,
        // and the crash happens inside onCreate.
        binding.paymentWebView.loadUrl(intent.getStringExtra("redirect_url")!!)
        // Acts only on key release, so one press is handled once. Returning true consumes back
        // when the WebView has history. Returning false leaves the key to the activity's normal
        // back handling, which ends in the confirmation dialog.
        binding.paymentWebView.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP) {
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (binding.paymentWebView.canGoBack()) {
                        binding.paymentWebView.goBack()
                        return@setOnKeyListener true
                    }
                }
            }
            false
        }
    }

    override fun showSuccess() {
        // This activity is not finished here, so it stays on the back stack beneath the success
        // screen.
        startActivity(NavigationActions.getStartIntentForSuccess(binding.root.context))
    }

    override fun fireIntentToDialer(url: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        // The url is parsed unchanged, so it must carry its scheme, e.g. tel:. ACTION_DIAL only
        // pre-fills the dialer.
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    override fun fireIntentToEmailApps(url: String) {
        // ACTION_SENDTO offers only apps that handle the url's scheme, such as mailto.
        startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
    }

    override fun showErrorMessage() {
        Toast.makeText(this, getString(R.string.payment_faild), Toast.LENGTH_LONG).show()
        // A caller waiting for a result sees the payment as cancelled before the screen closes.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun showProgress() {
        binding.swipeToRefresh.isRefreshing = true
    }

    override fun hideProgress() {
        binding.swipeToRefresh.isRefreshing = false
    }

    /**
     * Not cancelable, so the user must choose. Yes stops any in-flight page load before finishing,
     * and no simply dismisses the dialog.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.cancel_payment))
            .setPositiveButton(getString(R.string.yes)) { _, _ ->
                binding.paymentWebView.stopLoading()
                finish()
            }.setNegativeButton(getString(R.string.no), null)
            .setCancelable(false).create().show()
    }

    private fun setRefreshLayout() {
        binding.swipeToRefresh.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorAddToCart
        )
        // A pull does not reload the page; it only clears the indicator that the pull itself
        // turned on.
        binding.swipeToRefresh.setOnRefreshListener {
            hideProgress()
        }
    }
}
