/*
 * Builds CheckLocationExpiry on demand from six Providers: get() resolves each one in the order
 * the module function declares them and forwards them to
 * LocationServicesModule.provideCheckLocationExpiry. The static create entry point only stores the
 * Providers, so no dependency is resolved until get() runs. The static provider wraps the module
 * call in a null check.
 */
package com.cylelio.locationservices.di

import android.content.Context
import android.content.SharedPreferences

import com.cylelio.addressesappservices.domain.usecase.GetAddresses
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.db.repo.UserDataStorage
import com.cylelio.locationservices.domain.CheckLocationExpiry
import com.cylelio.locationservices.domain.GetCurrentAddressUseCase

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

/**
 * The SharedPreferences Provider here must be the one bound under the "location" name, matching
 * the qualifier on the module parameter.
 */
public class LocationServicesModule_ProvideCheckLocationExpiryFactory(
  private val getCurrentAddressUseCase: Provider<GetCurrentAddressUseCase>,
  private val sharedPreferences: Provider<SharedPreferences>,
  private val getAddresses: Provider<GetAddresses>,
  private val userDataStorage: Provider<UserDataStorage>,
  private val appCoroutineDispatchers: Provider<AppCoroutineDispatchers>,
  private val context: Provider<Context>
) : Factory<CheckLocationExpiry> {
  /**
   * Each get() resolves all six Providers again, so unscoped dependencies would yield fresh
   * objects on every call while scoped ones return their shared instance.
   */
  public override fun `get`(): CheckLocationExpiry = provideCheckLocationExpiry(getCurrentAddressUseCase.get(),
      sharedPreferences.get(), getAddresses.get(), userDataStorage.get(),
      appCoroutineDispatchers.get(), context.get())

  public companion object {
    @JvmStatic
    public fun create(
      getCurrentAddressUseCase: Provider<GetCurrentAddressUseCase>,
      sharedPreferences: Provider<SharedPreferences>,
      getAddresses: Provider<GetAddresses>,
      userDataStorage: Provider<UserDataStorage>,
      appCoroutineDispatchers: Provider<AppCoroutineDispatchers>,
      context: Provider<Context>
    ): LocationServicesModule_ProvideCheckLocationExpiryFactory = LocationServicesModule_ProvideCheckLocationExpiryFactory(getCurrentAddressUseCase,
        sharedPreferences, getAddresses, userDataStorage, appCoroutineDispatchers, context)

    // The argument order must match LocationServicesModule.provideCheckLocationExpiry exactly,
    // because SharedPreferences and Context are passed by position and a swap of same-typed values
    // would not fail at compile time.
    @JvmStatic
    public fun provideCheckLocationExpiry(
      getCurrentAddressUseCase: GetCurrentAddressUseCase,
      sharedPreferences: SharedPreferences,
      getAddresses: GetAddresses,
      userDataStorage: UserDataStorage,
      appCoroutineDispatchers: AppCoroutineDispatchers,
      context: Context
    ): CheckLocationExpiry = Preconditions.checkNotNull(LocationServicesModule.provideCheckLocationExpiry(getCurrentAddressUseCase,
        sharedPreferences, getAddresses, userDataStorage, appCoroutineDispatchers, context),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
