/*
 * Takes callbacks from the goSell payment session for the saved-cards screen and turns them into
 * calls on SavedCardsVM. Those calls show or hide loading, set a message text, refresh, or mark a
 * card as saved. Session start and async payment start show loading. Most failure callbacks hide
 * loading and refresh. Payment, tokenization and card-list callbacks are empty, so those events
 * leave the view model unchanged.
 */
package com.velrivex.savedcardspresentation

import company.tap.gosellapi.internal.api.callbacks.GoSellError
import company.tap.gosellapi.internal.api.models.Authorize
import company.tap.gosellapi.internal.api.models.Charge
import company.tap.gosellapi.internal.api.models.Token
import company.tap.gosellapi.open.delegate.SessionDelegate
import company.tap.gosellapi.open.models.CardsList

class SavedCardsTapDelegateImpl(private val vm: SavedCardsVM) : SessionDelegate {
    override fun authorizationFailed(authorize: Authorize?) {
        // A null authorize or a null descriptor still updates the message, using an empty string.
        vm.updateMessage(authorize?.statementDescriptor ?: "")
        vm.refresh()

    }

    override fun authorizationSucceed(authorize: Authorize) {
    }

    override fun cardSaved(charge: Charge) {
        vm.refresh()
        vm.updateCardSaved()
    }

    override fun cardSavingFailed(charge: Charge) {
        // As in the other failure paths, the message is set before refresh runs.
        vm.updateMessage(charge.statementDescriptor ?: "")
        vm.refresh()
    }

    override fun cardTokenizedSuccessfully(token: Token) {
    }

    override fun cardTokenizedSuccessfully(token: Token, saveCardEnabled: Boolean) {

    }
    override fun paymentInitiated(charge: Charge?) {
    }

    override fun sdkError(goSellError: GoSellError?) {
        vm.updateMessage(goSellError?.errorMessage ?: "")
        vm.hideLoading()
        vm.refresh()
    }

    override fun sessionCancelled() {
        vm.hideLoading()
        vm.refresh()
    }

    /**
     * Unlike the other failure callbacks, this one hides loading but does not refresh.
     */
    override fun sessionFailedToStart() {
        vm.hideLoading()
    }
    override fun sessionHasStarted() {
    }
    override fun sessionIsStarting() {
        vm.showLoading()
    }

    override fun savedCardsList(cardsList: CardsList) {
    }
    override fun paymentSucceed(charge: Charge) {

    }

    override fun paymentFailed(charge: Charge?) {

    }

    override fun googlePayFailed(error: String?) {

    }

    override fun userEnabledSaveCardOption(saveCardEnabled: Boolean) {

    }

    override fun invalidCardDetails() {
        vm.hideLoading()
        vm.refresh()
    }

    override fun backendUnknownError(message: String?) {
        vm.hideLoading()
        vm.refresh()
    }

    override fun invalidTransactionMode() {
        vm.hideLoading()
        vm.refresh()
    }

    override fun invalidCustomerID() {
        vm.hideLoading()
        vm.refresh()
    }

    override fun asyncPaymentStarted(charge: Charge) {
        vm.showLoading()
    }
}
