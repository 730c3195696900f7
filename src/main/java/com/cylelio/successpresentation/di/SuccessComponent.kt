/*
 * Anvil merges this interface into the activity-scoped component, whose inject call fills
 * OrderSuccessActivity's fields.
 */
package com.cylelio.successpresentation.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.scopes.ActivityScope
import com.cylelio.successpresentation.OrderSuccessActivity

@ContributesTo(ActivityScope::class)
interface SuccessComponent {
    fun inject(orderSuccessActivity: OrderSuccessActivity)
}
