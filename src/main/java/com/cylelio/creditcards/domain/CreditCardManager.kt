/*
 * Declares the app's card operations: suspending calls to fetch saved cards and to make a card
 * default or delete it by id, plus non-suspending calls that start saving or paying from an
 * Activity through a SessionDelegate.
 */
package com.cylelio.creditcards.domain

import android.app.Activity
import com.cylelio.models.cart.Customer
import com.cylelio.models.creditcard.SavedCardsResponse
import company.tap.gosellapi.open.delegate.SessionDelegate

const val PAYMENT_TYPE = "Android"

interface CreditCardManager {
    suspend fun getSavedCards(): SavedCardsResponse

    suspend fun makeCardDefault(cardId: String)

    suspend fun deleteCard(cardId: String)

    fun save(context: Activity, delegate: SessionDelegate, customer: Customer, tapId: String)

    fun pay(context: Activity, delegate: SessionDelegate, customer: Customer, tapId: String)
}
