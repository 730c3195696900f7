/*
 * Builds TrackOrderVM instances for Dagger by holding one Provider for each of the view model's
 * three dependencies. Each get() call resolves all three providers and passes the results to
 * newInstance, which calls the TrackOrderVM constructor directly. The static create method wraps
 * providers in a new factory, and newInstance builds the view model from dependencies that are
 * already resolved.
 */
package com.cylelio.trackorderpresentation

import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.marketing.MarketingTracker
import com.cylelio.orderhistoryservices.domain.GetOrderDetailsUseCase
import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
)
class TrackOrderVM_Factory(
  private val getOrderDetailsUseCase: Provider<GetOrderDetailsUseCase>,
  private val appSettingsStorage: Provider<AppSettingsStorage>,
  private val marketingTracker: Provider<MarketingTracker>
) : Factory<TrackOrderVM> {
  /**
   * Every call asks each provider again, so the providers' own scoping decides whether
   * dependencies are shared between view models.
   */
  public override fun `get`(): TrackOrderVM =
      newInstance(getOrderDetailsUseCase.get(), appSettingsStorage.get(), marketingTracker.get())

  public companion object {
    @JvmStatic
    public fun create(
      getOrderDetailsUseCase: Provider<GetOrderDetailsUseCase>,
      appSettingsStorage: Provider<AppSettingsStorage>,
      marketingTracker: Provider<MarketingTracker>
    ): TrackOrderVM_Factory = TrackOrderVM_Factory(getOrderDetailsUseCase, appSettingsStorage,
        marketingTracker)

    @JvmStatic
    public fun newInstance(getOrderDetailsUseCase: GetOrderDetailsUseCase,
        appSettingsStorage: AppSettingsStorage, marketingTracker: MarketingTracker): TrackOrderVM =
        TrackOrderVM(getOrderDetailsUseCase, appSettingsStorage, marketingTracker)
  }
}
