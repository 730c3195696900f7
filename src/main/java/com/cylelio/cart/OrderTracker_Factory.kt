/*
 * Dagger factory for OrderTracker. Each call to get resolves both providers and passes the results
 * to newInstance, which calls the constructor, so the factory itself builds a fresh OrderTracker
 * on every get. create only wraps the providers and resolves nothing.
 */
package com.cylelio.cart

import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.marketing.MarketingTracker
import dagger.internal.Factory
import javax.inject.Provider

class OrderTracker_Factory(
  private val marketingTracker: Provider<MarketingTracker>,
  private val appSettingsStorage: Provider<AppSettingsStorage>,
) : Factory<OrderTracker> {
  override fun get(): OrderTracker = newInstance(marketingTracker.get(), appSettingsStorage.get())

  companion object {
    @JvmStatic
    fun create(marketingTracker: Provider<MarketingTracker>,
        appSettingsStorage: Provider<AppSettingsStorage>): OrderTracker_Factory =
        OrderTracker_Factory(marketingTracker, appSettingsStorage)

    @JvmStatic
    fun newInstance(marketingTracker: MarketingTracker, appSettingsStorage: AppSettingsStorage):
        OrderTracker = OrderTracker(marketingTracker, appSettingsStorage)
  }
}
