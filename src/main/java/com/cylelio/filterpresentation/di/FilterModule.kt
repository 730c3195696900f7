/*
 * Supplies PriceFilterFormatter to the ActivityScope graph, and the scope annotation on the
 * provider method keeps one instance per scope.
 */
package com.cylelio.filterpresentation.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.filterpresentation.PriceFilterFormatter
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import dagger.Module
import dagger.Provides

@DaggerActivityScope
@ContributesTo(ActivityScope::class)
@Module
class FilterModule {

    @DaggerActivityScope
    @Provides
    fun providePriceFormatter(): PriceFilterFormatter = PriceFilterFormatter()
}
