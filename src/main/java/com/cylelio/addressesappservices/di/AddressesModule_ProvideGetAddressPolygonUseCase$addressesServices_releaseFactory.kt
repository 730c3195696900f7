/*
 * Produces GetAddressPolygon for the graph: get pulls the repository and dispatchers from their
 * providers and passes them to AddressesModule.provideGetAddressPolygonUseCase, which constructs
 * the use case.
 */
package com.cylelio.addressesappservices.di

import com.cylelio.addressesappservices.domain.repo.AddressRepository
import com.cylelio.addressesappservices.domain.usecase.GetAddressPolygon
import com.cylelio.common.util.AppCoroutineDispatchers
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class `AddressesModule_ProvideGetAddressPolygonUseCase$addressesServices_releaseFactory`(
  private val module: AddressesModule,
  private val repo: Provider<AddressRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>
) : Factory<GetAddressPolygon> {
  /**
   * No instance is kept, so every call repeats both lookups and constructs another use case
   * through the module.
   */
  override fun `get`(): GetAddressPolygon {
    val repository = repo.get()
    val dispatchersValue = dispatchers.get()
    return provideGetAddressPolygonUseCase(module, repository, dispatchersValue)
  }

  companion object {
    /**
     * create only stores the module and providers; nothing is resolved until get is called.
     */
    @JvmStatic
    fun create(
      module: AddressesModule,
      repo: Provider<AddressRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>
    ): `AddressesModule_ProvideGetAddressPolygonUseCase$addressesServices_releaseFactory` =
        `AddressesModule_ProvideGetAddressPolygonUseCase$addressesServices_releaseFactory`(module, repo, dispatchers)

    /**
     * Fails fast with NullPointerException if the module returns null, despite the non-null return
     * type promised to callers.
     */
    @JvmStatic
    internal fun provideGetAddressPolygonUseCase(
      module: AddressesModule,
      repo: AddressRepository,
      dispatchers: AppCoroutineDispatchers
    ): GetAddressPolygon = Preconditions.checkNotNull(module.provideGetAddressPolygonUseCase(repo,
        dispatchers), "Cannot return null from a non-@Nullable @Provides method")
  }
}
