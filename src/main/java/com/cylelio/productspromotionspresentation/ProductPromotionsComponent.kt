/*
 * Adds an injection entry point for ProductPromotionActivity to the component Anvil merges for
 * ActivityScope.
 */
package com.cylelio.productspromotionspresentation

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.scopes.ActivityScope

@ContributesTo(ActivityScope::class)
interface ProductPromotionsComponent {
    fun inject(activity: ProductPromotionActivity)
}
