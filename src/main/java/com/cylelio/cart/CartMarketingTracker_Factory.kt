/*
 * Builds CartMarketingTracker instances for Dagger from two providers. get resolves both providers
 * on each call and passes the results to newInstance, which calls the constructor directly. create
 * only wraps the given providers in a new factory, so no dependency is resolved until get runs.
 */
package com.cylelio.cart

import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.marketing.MarketingTracker
import dagger.internal.Factory
import javax.inject.Provider

class CartMarketingTracker_Factory(
    private val marketingTracker: Provider<MarketingTracker>,
    private val appSettingsStorage: Provider<AppSettingsStorage>
) : Factory<CartMarketingTracker> {

    override fun get() = newInstance(marketingTracker.get(), appSettingsStorage.get())

    companion object {

        @JvmStatic
        fun create(
            marketingTracker: Provider<MarketingTracker>,
            appSettingsStorage: Provider<AppSettingsStorage>
        ) = CartMarketingTracker_Factory(marketingTracker, appSettingsStorage)

        @JvmStatic
        fun newInstance(
            marketingTracker: MarketingTracker,
            appSettingsStorage: AppSettingsStorage
        ) = CartMarketingTracker(marketingTracker, appSettingsStorage)
    }
}
