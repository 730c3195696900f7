/*
 * Lets code holding the AppScope component pull the MarketingTracker binding out of the graph
 * directly.
 */
package com.cylelio.marketing.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.marketing.MarketingTracker
import com.cylelio.scopes.AppScope
import javax.inject.Singleton

@ContributesTo(AppScope::class)
@Singleton
interface MarketingComponent {
    fun analyticsTracker(): MarketingTracker
}
