/*
 * Lets Dagger fill CheckoutActivity's injected members, contributed through Anvil to the
 * ActivityScope component.
 */
package com.cylelio.checkoutpresentation.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.checkoutpresentation.CheckoutActivity
import com.cylelio.scopes.ActivityScope

@ContributesTo(ActivityScope::class)
interface CheckoutComponent {

  fun inject(composeActivity: CheckoutActivity)
}
