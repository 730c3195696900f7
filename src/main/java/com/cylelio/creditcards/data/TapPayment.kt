/*
 * Implements CreditCardManager by driving the Tap goSell SDK for card entry and by calling
 * CreditCardsApi for saved-card upkeep. pay and save each build a fresh SDKSession, register the
 * caller's delegate, describe the customer and transaction, then start the SDK on the given
 * activity, so results reach the caller only through that delegate. The two flows differ in
 * transaction mode, tokenizing a card versus saving one, and only save sets an amount. The suspend
 * methods turn any unsuccessful HTTP reply into NetworkError, and getSavedCards also throws
 * NoContent when a successful reply has no body.
 */
package com.cylelio.creditcards.data

import android.app.Activity
import com.squareup.anvil.annotations.ContributesBinding
import com.cylelio.creditcards.domain.CreditCardManager
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.models.cart.Customer
import com.cylelio.models.creditcard.SavedCardsResponse
import com.cylelio.network.NetworkError
import com.cylelio.network.NoContent
import com.cylelio.network.getErrorMessage
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import company.tap.gosellapi.internal.api.models.PhoneNumber
import company.tap.gosellapi.open.controllers.SDKSession
import company.tap.gosellapi.open.delegate.SessionDelegate
import company.tap.gosellapi.open.enums.CardType
import company.tap.gosellapi.open.enums.TransactionMode
import company.tap.gosellapi.open.models.TapCurrency
import java.math.BigDecimal
import javax.inject.Inject

@DaggerActivityScope
@ContributesBinding(ActivityScope::class)
class TapPayment @Inject constructor(
    private val appSettings: AppSettingsStorage,
    private val api: CreditCardsApi
) : CreditCardManager {

    override fun pay(context: Activity, delegate: SessionDelegate, customer: Customer, tapId: String) {
        // A new session on every call keeps settings from one flow out of the next; the delegate
        // is added first so it is in place before the session starts.
        val sdkSession = SDKSession()
        sdkSession.addSessionDelegate(delegate)

        // Instantiate a session
        sdkSession.instantiatePaymentDataSource()

        // Initiate a checkout session
        sdkSession.setTransactionCurrency(TapCurrency("KWD"))
        // The Tap customer is keyed by tapId; the phone pairs the stored country code with the
        // customer's mobile number, or an empty number when mobile or its number is null.
        val tapCustomer = company.tap.gosellapi.open.models.Customer.CustomerBuilder(tapId).email(customer.email)
            .phone(PhoneNumber(appSettings.getCountryCode(), customer.mobile?.mobileNo.orEmpty()))
            .firstName(customer.fullName).build()
        sdkSession.setCustomer(tapCustomer)

        sdkSession.setPostURL("")

        // Choose payment method
        sdkSession.setCardType(CardType.ALL)

        // Define the transaction type
        sdkSession.setTransactionMode(TransactionMode.TOKENIZE_CARD)

        sdkSession.setPaymentType("Android")
        // 3-D Secure is required, and the user may enter a cardholder name and save the card.
        sdkSession.isRequires3DSecure(true)

        sdkSession.isUserAllowedToEnableCardHolderName(true)
        sdkSession.isUserAllowedToSaveCard(true)

        // Start comes last so every setting above is applied before the SDK opens on the activity.
        sdkSession.start(context)
    }

    override fun save(context: Activity, delegate: SessionDelegate, customer: Customer, tapId: String) {
        val sdkSession = SDKSession()
        sdkSession.addSessionDelegate(delegate)

        // Instantiate a session
        sdkSession.instantiatePaymentDataSource()

        // Initiate a checkout session
        sdkSession.setTransactionCurrency(TapCurrency("KWD"))
        val tapCustomer = company.tap.gosellapi.open.models.Customer.CustomerBuilder(tapId).email(customer.email)
            .phone(PhoneNumber(appSettings.getCountryCode(), customer.mobile?.mobileNo.orEmpty()))
            .firstName(customer.fullName).build()
        sdkSession.setCustomer(tapCustomer)

        sdkSession.setPostURL("")

        // Unlike pay, the save flow sets an amount on the session.
        sdkSession.setAmount(BigDecimal("0.1"))
        // Choose payment method
        sdkSession.setCardType(CardType.ALL)

        // Define the transaction type
        sdkSession.setTransactionMode(TransactionMode.SAVE_CARD)

        sdkSession.setPaymentType("Android")
        sdkSession.isRequires3DSecure(true)
        sdkSession.isUserAllowedToEnableCardHolderName(true)
        sdkSession.isUserAllowedToSaveCard(true)

        sdkSession.start(context)
    }

    /**
     * A non-2xx reply becomes NetworkError with the HTTP code and parsed message; a 2xx reply with
     * a null body throws NoContent rather than returning null.
     */
    override suspend fun getSavedCards(): SavedCardsResponse {
        val response = api.getSavedCards()

        if (!response.isSuccessful) throw NetworkError(response.code(), response.getErrorMessage())

        return response.body() ?: throw NoContent
    }

    /**
     * Any 2xx reply counts as success and the body is ignored.
     */
    override suspend fun deleteCard(cardId: String) {
        val response = api.deleteCard(cardId)
        if (!response.isSuccessful) throw NetworkError(response.code(), response.getErrorMessage())
    }

    /**
     * Uses the same error mapping as deleteCard.
     */
    override suspend fun makeCardDefault(cardId: String) {
        val response = api.makeCardDefault(cardId)
        if (!response.isSuccessful) throw NetworkError(response.code(), response.getErrorMessage())
    }

}
