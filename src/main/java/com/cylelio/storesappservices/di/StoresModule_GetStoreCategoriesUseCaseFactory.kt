/*
 * Supplies GetStoreCategoriesUseCase to the dependency graph by wrapping
 * StoresModule.getStoreCategoriesUseCase in a Factory. create() only stores the module and the two
 * Providers, and nothing is resolved at that point. get() asks each Provider for its value and
 * passes both to the static helper, which calls the module method.
 */
package com.cylelio.storesappservices.di

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.storesappservices.domain.repo.StoreRepository
import com.cylelio.storesappservices.domain.usecase.GetStoreCategoriesUseCase

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import kotlin.jvm.JvmStatic

class StoresModule_GetStoreCategoriesUseCaseFactory(
  private val module: StoresModule,
  private val repository: Provider<StoreRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>
) : Factory<GetStoreCategoriesUseCase> {
  override fun get(): GetStoreCategoriesUseCase =
      getStoreCategoriesUseCase(module, repository.get(), dispatchers.get())

  companion object {
    @JvmStatic
    fun create(
      module: StoresModule,
      repository: Provider<StoreRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>
    ): StoresModule_GetStoreCategoriesUseCaseFactory =
        StoresModule_GetStoreCategoriesUseCaseFactory(module, repository, dispatchers)

    @JvmStatic
    fun getStoreCategoriesUseCase(
      module: StoresModule,
      repository: StoreRepository,
      dispatchers: AppCoroutineDispatchers
    ): GetStoreCategoriesUseCase = Preconditions.checkNotNull(module.getStoreCategoriesUseCase(repository,
        dispatchers), "Cannot return null from a non-@Nullable @Provides method")
  }
}
