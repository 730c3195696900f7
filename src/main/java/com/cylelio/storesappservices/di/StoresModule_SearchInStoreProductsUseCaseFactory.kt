/*
 * Builds a SearchInStoreProductsUseCase for Dagger from a StoresModule plus providers of
 * StoreRepository and AppCoroutineDispatchers. The get method resolves both providers, repository
 * first, and passes the instances to the static searchInStoreProductsUseCase, which calls the
 * module and rejects a null result.
 */
package com.cylelio.storesappservices.di

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.storesappservices.domain.repo.StoreRepository
import com.cylelio.storesappservices.domain.usecase.SearchInStoreProductsUseCase
import dagger.`internal`.Factory
import dagger.`internal`.Preconditions
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class StoresModule_SearchInStoreProductsUseCaseFactory(
  private val module: StoresModule,
  private val repository: Provider<StoreRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>,
) : Factory<SearchInStoreProductsUseCase> {
  /**
   * Both providers are asked again on each call, so whether the same repository is reused depends
   * on how those providers are scoped.
   */
  override fun `get`(): SearchInStoreProductsUseCase =
      searchInStoreProductsUseCase(module, repository.get(), dispatchers.get())

  public companion object {
    // Only wraps the arguments, and no provider is resolved until get runs.
    @JvmStatic
    public fun create(
      module: StoresModule,
      repository: Provider<StoreRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>,
    ): StoresModule_SearchInStoreProductsUseCaseFactory =
        StoresModule_SearchInStoreProductsUseCaseFactory(module, repository, dispatchers)

    @JvmStatic
    public fun searchInStoreProductsUseCase(
      module: StoresModule,
      repository: StoreRepository,
      dispatchers: AppCoroutineDispatchers,
    ): SearchInStoreProductsUseCase =
        Preconditions.checkNotNull(module.searchInStoreProductsUseCase(repository, dispatchers),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
