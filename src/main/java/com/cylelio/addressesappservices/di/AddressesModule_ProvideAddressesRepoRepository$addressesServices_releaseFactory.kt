/*
 * Produces AddressRepository for the graph: get resolves the AddressesAPI provider and passes the
 * result to AddressesModule.provideAddressesRepoRepository, which wraps it in RemoteAddresses.
 */
package com.cylelio.addressesappservices.di

import com.cylelio.addressesappservices.data.AddressesAPI
import com.cylelio.addressesappservices.domain.repo.AddressRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class `AddressesModule_ProvideAddressesRepoRepository$addressesServices_releaseFactory`(
  private val `module`: AddressesModule,
  private val api: Provider<AddressesAPI>
) : Factory<AddressRepository> {
  /**
   * The API is resolved on every call before the module is invoked; this factory holds no
   * repository of its own.
   */
  override fun `get`(): AddressRepository {
    val apiValue = api.get()
    return provideAddressesRepoRepository(module, apiValue)
  }

  companion object {
    @JvmStatic
    fun create(module: AddressesModule, api: Provider<AddressesAPI>):
        `AddressesModule_ProvideAddressesRepoRepository$addressesServices_releaseFactory` =
        `AddressesModule_ProvideAddressesRepoRepository$addressesServices_releaseFactory`(module, api)

    /**
     * Usable without a factory instance when the API is already at hand; a null result from the
     * module raises NullPointerException with the given message.
     */
    @JvmStatic
    internal fun provideAddressesRepoRepository(module: AddressesModule, api: AddressesAPI):
        AddressRepository = Preconditions.checkNotNull(module.provideAddressesRepoRepository(api),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
