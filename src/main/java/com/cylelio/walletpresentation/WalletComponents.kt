/*
 * Adds to the ActivityScope component an entry point that injects WalletActivity.
 */
package com.cylelio.walletpresentation

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.scopes.ActivityScope

@ContributesTo(scope = ActivityScope::class)
interface WalletComponents {
    fun inject(activity : WalletActivity)
}
