/*
 * Callbacks a payment screen exposes for errors, outbound intents, success and progress.
 */
package com.cylelio.paymentpresentation

interface PaymentActions {
    fun showErrorMessage()
    fun fireIntentToEmailApps(url: String)
    fun fireIntentToDialer(url: String)
    fun showSuccess()
    fun showProgress()
    fun hideProgress()
}
