/*
 * Forwards goSell SDK session callbacks to a CheckoutViewModel, turning SDK events into loading,
 * error, refresh and payment calls. The SDK drives the order: sessionIsStarting shows loading, and
 * sessionHasStarted or paymentFailed stops it. A saved card or a tokenized card starts a payment
 * with its id, and SDK or backend errors are shown as messages. Callbacks with empty bodies leave
 * the view model unchanged.
 */
package com.cylelio.checkoutpresentation.tap

import com.cylelio.checkoutpresentation.CheckoutViewModel
import company.tap.gosellapi.internal.api.callbacks.GoSellError
import company.tap.gosellapi.internal.api.models.Authorize
import company.tap.gosellapi.internal.api.models.Charge
import company.tap.gosellapi.internal.api.models.Token
import company.tap.gosellapi.open.delegate.SessionDelegate
import company.tap.gosellapi.open.models.CardsList

class CircleSessionDelegate(
  private val checkoutComposeVM: CheckoutViewModel
) : SessionDelegate {
  override fun paymentFailed(charge: Charge?) {
    checkoutComposeVM.stopLoading()
  }

  override fun cardSaved(charge: Charge) {
    // A card with no id is passed on as an empty string, so the payment call still happens.
    checkoutComposeVM.payUsingAnewCard(charge.card?.id ?: "")
  }

  override fun cardSavingFailed(charge: Charge) {
    checkoutComposeVM.refresh()
  }

  override fun cardTokenizedSuccessfully(token: Token) {
    checkoutComposeVM.payUsingToken(token.id)
  }

  override fun savedCardsList(cardsList: CardsList) {

  }

  override fun authorizationFailed(authorize: Authorize?) {

  }

  /**
   * Only the single-argument overload starts a token payment, and this one does nothing with the
   * token.
   */
  override fun cardTokenizedSuccessfully(token: Token, saveCardEnabled: Boolean) {

  }

  override fun paymentInitiated(charge: Charge?) {

  }

  override fun sdkError(goSellError: GoSellError?) {
    // A missing error or message becomes an empty string, whereas backendUnknownError passes its
    // nullable message through unchanged.
    checkoutComposeVM.showError(goSellError?.errorMessage ?: "")
  }

  override fun sessionHasStarted() {
    checkoutComposeVM.stopLoading()
  }

  override fun invalidCustomerID() {

  }

  override fun backendUnknownError(message: String?) {
    checkoutComposeVM.showError(message)
  }

  override fun paymentSucceed(charge: Charge) {
  }

  override fun authorizationSucceed(authorize: Authorize) {

  }

  override fun invalidTransactionMode() {

  }

  override fun userEnabledSaveCardOption(saveCardEnabled: Boolean) {

  }

  override fun googlePayFailed(error: String?) {

  }

  override fun invalidCardDetails() {
    checkoutComposeVM.showError("invalidCardDetails")
  }

  override fun sessionFailedToStart() {

  }

  override fun sessionCancelled() {

  }

  override fun asyncPaymentStarted(charge: Charge) {

  }

  override fun sessionIsStarting() {
    checkoutComposeVM.loading()
  }
}
