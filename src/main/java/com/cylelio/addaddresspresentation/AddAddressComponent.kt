/*
 * Anvil contributes this interface to the activity-scoped graph, and its inject method fills the
 * activity's injected fields.
 */
package com.cylelio.addaddresspresentation

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope

@ContributesTo(ActivityScope::class)
@DaggerActivityScope
interface AddAddressComponent {
    fun inject(addAddressActivity: AddAddressActivity)
}
