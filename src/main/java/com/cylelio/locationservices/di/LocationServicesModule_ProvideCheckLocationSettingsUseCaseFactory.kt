/*
 * Supplies CheckLocationSettingsUseCase on demand by resolving a LocationRepo and
 * AppCoroutineDispatchers from their Providers and passing both to
 * LocationServicesModule.provideCheckLocationSettingsUseCase. The create method only stores the
 * Providers, deferring all lookups until get() is called.
 */
package com.cylelio.locationservices.di

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.locationservices.domain.CheckLocationSettingsUseCase
import com.cylelio.locationservices.domain.LocationRepo

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class LocationServicesModule_ProvideCheckLocationSettingsUseCaseFactory(
  private val locationRepo: Provider<LocationRepo>,
  private val appCoroutineDispatchers: Provider<AppCoroutineDispatchers>
) : Factory<CheckLocationSettingsUseCase> {
  /**
   * Both Providers are read on every call, in the same order as the module parameters.
   */
  public override fun `get`(): CheckLocationSettingsUseCase =
      provideCheckLocationSettingsUseCase(locationRepo.get(), appCoroutineDispatchers.get())

  public companion object {
    @JvmStatic
    public fun create(locationRepo: Provider<LocationRepo>,
        appCoroutineDispatchers: Provider<AppCoroutineDispatchers>):
        LocationServicesModule_ProvideCheckLocationSettingsUseCaseFactory =
        LocationServicesModule_ProvideCheckLocationSettingsUseCaseFactory(locationRepo,
        appCoroutineDispatchers)

    @JvmStatic
    public fun provideCheckLocationSettingsUseCase(locationRepo: LocationRepo,
        appCoroutineDispatchers: AppCoroutineDispatchers): CheckLocationSettingsUseCase =
        Preconditions.checkNotNull(LocationServicesModule.provideCheckLocationSettingsUseCase(locationRepo,
        appCoroutineDispatchers),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
