/*
 * Supplies GetStoresWithProductsUseCase by forwarding to
 * StoresModule.getStoresWithProductsUseCase. The factory keeps the module and two Providers, and
 * it resolves them only when get() is called. That lets the component build the factory before a
 * repository or dispatchers exist. The static helper holds the actual call and the null guard, so
 * both get() and outside callers share one path.
 */
package com.cylelio.storesappservices.di

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.storesappservices.domain.repo.StoreRepository
import com.cylelio.storesappservices.domain.usecase.GetStoresWithProductsUseCase

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import kotlin.jvm.JvmStatic

class StoresModule_GetStoresWithProductsUseCaseFactory(
  private val module: StoresModule,
  private val repository: Provider<StoreRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>
) : Factory<GetStoresWithProductsUseCase> {
  override fun get(): GetStoresWithProductsUseCase =
      getStoresWithProductsUseCase(module, repository.get(), dispatchers.get())

  companion object {
    @JvmStatic
    fun create(
      module: StoresModule,
      repository: Provider<StoreRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>
    ): StoresModule_GetStoresWithProductsUseCaseFactory =
        StoresModule_GetStoresWithProductsUseCaseFactory(module, repository, dispatchers)

    @JvmStatic
    fun getStoresWithProductsUseCase(
      module: StoresModule,
      repository: StoreRepository,
      dispatchers: AppCoroutineDispatchers
    ): GetStoresWithProductsUseCase = Preconditions.checkNotNull(module.getStoresWithProductsUseCase(repository,
        dispatchers), "Cannot return null from a non-@Nullable @Provides method")
  }
}
