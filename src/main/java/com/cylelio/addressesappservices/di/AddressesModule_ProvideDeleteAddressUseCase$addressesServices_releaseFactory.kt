/*
 * Produces DeleteAddress for the graph by resolving the repository and dispatcher providers and
 * delegating to AddressesModule.provideDeleteAddressUseCase, following the same pattern as the
 * other use case factories in this package.
 */
package com.cylelio.addressesappservices.di

import com.cylelio.addressesappservices.domain.repo.AddressRepository
import com.cylelio.addressesappservices.domain.usecase.DeleteAddress
import com.cylelio.common.util.AppCoroutineDispatchers
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Holds providers, not values, so dependencies are looked up only when get runs.
 */
class `AddressesModule_ProvideDeleteAddressUseCase$addressesServices_releaseFactory`(
  private val module: AddressesModule,
  private val repo: Provider<AddressRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>
) : Factory<DeleteAddress> {
  /**
   * Repo is resolved before dispatchers; each call yields a new DeleteAddress from the module.
   */
  override fun `get`(): DeleteAddress {
    val repository = repo.get()
    val dispatchersValue = dispatchers.get()
    return provideDeleteAddressUseCase(module, repository, dispatchersValue)
  }

  companion object {
    @JvmStatic
    fun create(
      module: AddressesModule,
      repo: Provider<AddressRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>
    ): `AddressesModule_ProvideDeleteAddressUseCase$addressesServices_releaseFactory` =
        `AddressesModule_ProvideDeleteAddressUseCase$addressesServices_releaseFactory`(module, repo, dispatchers)

    /**
     * Null from the module is rejected by checkNotNull with a NullPointerException carrying this
     * message.
     */
    @JvmStatic
    internal fun provideDeleteAddressUseCase(
      module: AddressesModule,
      repo: AddressRepository,
      dispatchers: AppCoroutineDispatchers
    ): DeleteAddress = Preconditions.checkNotNull(module.provideDeleteAddressUseCase(repo,
        dispatchers), "Cannot return null from a non-@Nullable @Provides method")
  }
}
