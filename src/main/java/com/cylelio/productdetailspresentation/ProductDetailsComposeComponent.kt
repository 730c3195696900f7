/*
 * Lets Dagger inject a ProductDetailsActivity in the activity scope; Anvil merges this interface
 * into that scope's component.
 */
package com.cylelio.productdetailspresentation

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope

@DaggerActivityScope
@ContributesTo(ActivityScope::class)
interface ProductDetailsComposeComponent {
   fun inject(activity: ProductDetailsActivity)
}
