/*
 * Adds an injection entry point for SavedCreditCardsActivity to the ActivityScope component
 * through Anvil.
 */
package com.velrivex.savedcardspresentation

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.scopes.ActivityScope

@ContributesTo(scope = ActivityScope::class)
interface SavedCreditCardComponent {
    fun inject(activity: SavedCreditCardsActivity)
}
