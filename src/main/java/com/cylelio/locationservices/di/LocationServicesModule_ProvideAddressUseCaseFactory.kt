/*
 * Supplies GetAddressUseCase on demand: a factory holds a Provider of LocationRepo and, on each
 * request, fetches the repo and hands it to LocationServicesModule.provideAddressUseCase.
 */
package com.cylelio.locationservices.di

import com.cylelio.locationservices.domain.GetAddressUseCase
import com.cylelio.locationservices.domain.LocationRepo

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class LocationServicesModule_ProvideAddressUseCaseFactory(
  private val locationRepo: Provider<LocationRepo>
) : Factory<GetAddressUseCase> {
  /**
   * The factory keeps no instance, so each call builds anew unless a scoped wrapper around it
   * caches the result.
   */
  public override fun `get`(): GetAddressUseCase = provideAddressUseCase(locationRepo.get())

  public companion object {
    @JvmStatic
    public fun create(locationRepo: Provider<LocationRepo>): LocationServicesModule_ProvideAddressUseCaseFactory = LocationServicesModule_ProvideAddressUseCaseFactory(locationRepo)

    @JvmStatic
    public fun provideAddressUseCase(locationRepo: LocationRepo): GetAddressUseCase = Preconditions.checkNotNull(LocationServicesModule.provideAddressUseCase(locationRepo), "Cannot return null from a non-@Nullable @Provides method")
  }
}
