/*
 * Builds MapVM instances from six dependencies. The class holds one Provider per dependency. get()
 * asks each Provider for a value and hands all six to newInstance, which calls the MapVM
 * constructor directly. create only wraps the Providers in a factory, so no dependency is resolved
 * until get() is called.
 */
package com.cylelio.map

import com.cylelio.cart.domain.usecases.DeleteStoreFromCart
import com.cylelio.cart.domain.usecases.ValidateUserCartWithLocation
import com.cylelio.db.countries.CountriesStorage
import com.cylelio.locationservices.domain.CheckLocationSettingsUseCase
import com.cylelio.locationservices.domain.GetAddressUseCase
import com.cylelio.locationservices.domain.GetCurrentLocationUseCase

import dagger.internal.Factory

import javax.inject.Provider

public class MapVM_Factory(
  private val getCurrentLocationUseCase: Provider<GetCurrentLocationUseCase>,
  private val checkLocationSettingsUseCase: Provider<CheckLocationSettingsUseCase>,
  private val countriesStorage: Provider<CountriesStorage>,
  private val validateUserCartWithLocation: Provider<ValidateUserCartWithLocation>,
  private val deleteStoreFromCart: Provider<DeleteStoreFromCart>,
  private val getAddressUseCase: Provider<GetAddressUseCase>,
) : Factory<MapVM> {
  /**
   * Every call constructs a new MapVM. Whether the six dependencies are shared between calls
   * depends on how each Provider is bound.
   */
  public override fun `get`(): MapVM = newInstance(
      getCurrentLocationUseCase.get(),
      checkLocationSettingsUseCase.get(),
      countriesStorage.get(),
      validateUserCartWithLocation.get(),
      deleteStoreFromCart.get(),
      getAddressUseCase.get(),
  )

  public companion object {
    @JvmStatic
    public fun create(
      getCurrentLocationUseCase: Provider<GetCurrentLocationUseCase>,
      checkLocationSettingsUseCase: Provider<CheckLocationSettingsUseCase>,
      countriesStorage: Provider<CountriesStorage>,
      validateUserCartWithLocation: Provider<ValidateUserCartWithLocation>,
      deleteStoreFromCart: Provider<DeleteStoreFromCart>,
      getAddressUseCase: Provider<GetAddressUseCase>,
    ): MapVM_Factory = MapVM_Factory(
        getCurrentLocationUseCase,
        checkLocationSettingsUseCase,
        countriesStorage,
        validateUserCartWithLocation,
        deleteStoreFromCart,
        getAddressUseCase,
    )

    // Static, so a caller that already holds resolved dependencies can build a MapVM without any
    // Provider.
    @JvmStatic
    public fun newInstance(
      getCurrentLocationUseCase: GetCurrentLocationUseCase,
      checkLocationSettingsUseCase: CheckLocationSettingsUseCase,
      countriesStorage: CountriesStorage,
      validateUserCartWithLocation: ValidateUserCartWithLocation,
      deleteStoreFromCart: DeleteStoreFromCart,
      getAddressUseCase: GetAddressUseCase,
    ): MapVM = MapVM(
        getCurrentLocationUseCase,
        checkLocationSettingsUseCase,
        countriesStorage,
        validateUserCartWithLocation,
        deleteStoreFromCart,
        getAddressUseCase,
    )
  }
}
