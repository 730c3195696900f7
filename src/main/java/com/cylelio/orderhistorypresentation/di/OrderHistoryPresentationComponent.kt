/*
 * Declares a Dagger component contribution that Anvil merges for ActivityScope, exposing the
 * ViewModelFactory and injecting OrderHistoryActivity's fields.
 */
package com.cylelio.orderhistorypresentation.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.common.ViewModelFactory
import com.cylelio.orderhistorypresentation.OrderHistoryActivity
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope

@ContributesTo(ActivityScope::class)
@DaggerActivityScope
interface OrderHistoryPresentationComponent {
    fun viewModelFactory(): ViewModelFactory

    fun inject(orderHistoryActivity: OrderHistoryActivity)
}
