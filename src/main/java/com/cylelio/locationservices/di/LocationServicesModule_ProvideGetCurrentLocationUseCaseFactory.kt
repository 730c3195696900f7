/*
 * Hands out GetCurrentLocationUseCase objects by feeding a LocationRepo to LocationServicesModule.
 * create wraps the provider without touching it. get asks the provider for a repo each time before
 * calling the module, so no instance is kept here.
 */
package com.cylelio.locationservices.di

import com.cylelio.locationservices.domain.GetCurrentLocationUseCase
import com.cylelio.locationservices.domain.LocationRepo

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class LocationServicesModule_ProvideGetCurrentLocationUseCaseFactory(
  private val locationRepo: Provider<LocationRepo>
) : Factory<GetCurrentLocationUseCase> {
  override fun `get`(): GetCurrentLocationUseCase =
      provideGetCurrentLocationUseCase(locationRepo.get())

  public companion object {
    @JvmStatic
    public fun create(locationRepo: Provider<LocationRepo>):
        LocationServicesModule_ProvideGetCurrentLocationUseCaseFactory =
        LocationServicesModule_ProvideGetCurrentLocationUseCaseFactory(locationRepo)

    // Static entry point for callers that already hold a repo; a null result becomes a
    // NullPointerException.
    @JvmStatic
    public fun provideGetCurrentLocationUseCase(locationRepo: LocationRepo):
        GetCurrentLocationUseCase = Preconditions.checkNotNull(
            LocationServicesModule.provideGetCurrentLocationUseCase(locationRepo), "Cannot return null from a non-@Nullable @Provides method")
  }
}
