/*
 * Dagger factory that builds LocationComposeVM from five injected providers. get resolves every
 * provider at call time and hands the results to newInstance, which calls the constructor with the
 * same argument order. create only wraps providers without resolving them, so no dependency is
 * built until get runs.
 */
package com.cylelio.locationmappresentation

import com.cylelio.addressesappservices.domain.repo.AddressRepository
import com.cylelio.db.countries.CountriesStorage
import com.cylelio.locationservices.domain.CheckLocationSettingsUseCase
import com.cylelio.locationservices.domain.GetAddressUseCase
import com.cylelio.locationservices.domain.GetCurrentLocationUseCase
import dagger.internal.Factory
import javax.inject.Provider

public class LocationComposeVM_Factory(
  private val getAddressUseCase: Provider<GetAddressUseCase>,
  private val getCurrentLocationUseCase: Provider<GetCurrentLocationUseCase>,
  private val checkLocationSettingsUseCase: Provider<CheckLocationSettingsUseCase>,
  private val countriesStorage: Provider<CountriesStorage>,
  private val addressRepository: Provider<AddressRepository>,
) : Factory<LocationComposeVM> {
  /**
   * Each call resolves all five providers again. Whether instances are shared therefore depends on
   * how each Provider is scoped.
   */
  public override fun `get`(): LocationComposeVM =
      newInstance(getAddressUseCase.get(), getCurrentLocationUseCase.get(),
      checkLocationSettingsUseCase.get(), countriesStorage.get(), addressRepository.get())

  public companion object {
    // @JvmStatic lets Java callers use create and newInstance as static methods on the factory
    // class.
    @JvmStatic
    public fun create(
      getAddressUseCase: Provider<GetAddressUseCase>,
      getCurrentLocationUseCase: Provider<GetCurrentLocationUseCase>,
      checkLocationSettingsUseCase: Provider<CheckLocationSettingsUseCase>,
      countriesStorage: Provider<CountriesStorage>,
      addressRepository: Provider<AddressRepository>,
    ): LocationComposeVM_Factory = LocationComposeVM_Factory(getAddressUseCase,
        getCurrentLocationUseCase,
        checkLocationSettingsUseCase, countriesStorage, addressRepository)

    // newInstance takes already-built dependencies and constructs the view model directly,
    // bypassing every Provider.
    @JvmStatic
    public fun newInstance(
      getAddressUseCase: GetAddressUseCase,
      getCurrentLocationUseCase: GetCurrentLocationUseCase,
      checkLocationSettingsUseCase: CheckLocationSettingsUseCase,
      countriesStorage: CountriesStorage,
      addressRepository: AddressRepository,
    ): LocationComposeVM = LocationComposeVM(getAddressUseCase, getCurrentLocationUseCase,
        checkLocationSettingsUseCase, countriesStorage, addressRepository)
  }
}
