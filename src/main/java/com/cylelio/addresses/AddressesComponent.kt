/*
 * Anvil adds this interface to the component for ActivityScope, so that component offers
 * inject(AddressesActivity) to fill the activity's injected fields.
 */
package com.cylelio.addresses

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope

@DaggerActivityScope
@ContributesTo(ActivityScope::class)
interface AddressesComponent {
    fun inject(addresses: AddressesActivity)
}
