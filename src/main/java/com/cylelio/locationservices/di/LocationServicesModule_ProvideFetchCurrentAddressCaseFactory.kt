/*
 * Supplies GetCurrentAddressUseCase instances to Dagger by asking LocationServicesModule to build
 * one from a LocationRepo. create only stores the repo provider. Each get call fetches the repo
 * and runs the module method again, so this class keeps no instance.
 */
package com.cylelio.locationservices.di

import com.cylelio.locationservices.domain.GetCurrentAddressUseCase
import com.cylelio.locationservices.domain.LocationRepo

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class LocationServicesModule_ProvideFetchCurrentAddressCaseFactory(
  private val locationRepo: Provider<LocationRepo>
) : Factory<GetCurrentAddressUseCase> {
  /**
   * Resolves the repo afresh, then hands it to the static builder below.
   */
  override fun `get`(): GetCurrentAddressUseCase =
      provideFetchCurrentAddressCase(locationRepo.get())

  public companion object {
    @JvmStatic
    public fun create(locationRepo: Provider<LocationRepo>):
        LocationServicesModule_ProvideFetchCurrentAddressCaseFactory =
        LocationServicesModule_ProvideFetchCurrentAddressCaseFactory(locationRepo)

    @JvmStatic
    public fun provideFetchCurrentAddressCase(locationRepo: LocationRepo):
        GetCurrentAddressUseCase = Preconditions.checkNotNull(
            LocationServicesModule.provideFetchCurrentAddressCase(locationRepo), "Cannot return null from a non-@Nullable @Provides method")
  }
}
