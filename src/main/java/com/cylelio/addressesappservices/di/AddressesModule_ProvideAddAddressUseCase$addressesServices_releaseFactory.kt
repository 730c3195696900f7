/*
 * Produces AddAddress instances for the Dagger graph by resolving the repository and dispatchers
 * providers and handing them to AddressesModule.provideAddAddressUseCase. The static provide
 * method builds the use case from values that are already resolved.
 */
package com.cylelio.addressesappservices.di

import com.cylelio.addressesappservices.domain.repo.AddressRepository
import com.cylelio.addressesappservices.domain.usecase.AddAddress
import com.cylelio.common.util.AppCoroutineDispatchers
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class `AddressesModule_ProvideAddAddressUseCase$addressesServices_releaseFactory`(
  private val module: AddressesModule,
  private val repo: Provider<AddressRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>
) : Factory<AddAddress> {
  /**
   * Nothing is cached here: each call resolves both providers, repo first, and invokes the module
   * again.
   */
  override fun `get`(): AddAddress {
    val repository = repo.get()
    val dispatchersValue = dispatchers.get()
    return provideAddAddressUseCase(module, repository, dispatchersValue)
  }

  companion object {
    @JvmStatic
    fun create(
      module: AddressesModule,
      repo: Provider<AddressRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>
    ): `AddressesModule_ProvideAddAddressUseCase$addressesServices_releaseFactory` =
        `AddressesModule_ProvideAddAddressUseCase$addressesServices_releaseFactory`(module, repo, dispatchers)

    /**
     * checkNotNull throws a NullPointerException with this message if the module method ever
     * returns null.
     */
    @JvmStatic
    internal fun provideAddAddressUseCase(
      module: AddressesModule,
      repo: AddressRepository,
      dispatchers: AppCoroutineDispatchers
    ): AddAddress = Preconditions.checkNotNull(module.provideAddAddressUseCase(repo, dispatchers),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
