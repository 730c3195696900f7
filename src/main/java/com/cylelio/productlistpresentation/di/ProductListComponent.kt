/*
 * Anvil merges this interface into the ActivityScope component so ProductListFragment can receive
 * its injected members.
 */
package com.cylelio.productlistpresentation.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.productlistpresentation.ProductListFragment
import com.cylelio.scopes.ActivityScope

@ContributesTo(ActivityScope::class)
interface ProductListComponent {
    fun inject(productsFragment: ProductListFragment)
}
