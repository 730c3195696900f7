/*
 * Builds the categories landing use case for Dagger by delegating to VerticalsModule. The class
 * holds the module and two providers. get() resolves both providers at call time and hands the
 * values to the static companion method, which calls the module and rejects a null result.
 */
package com.velrivex.verticals.di

import com.velrivex.verticals.VerticalsRepositories
import com.velrivex.verticals.usecase.GetMultiStoresVerticalLandingCategoriesUseCase
import com.cylelio.common.util.AppCoroutineDispatchers
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class VerticalsModule_GetMultiStoresVerticalLandingCategoriesUseCaseFactory(
  private val module: VerticalsModule,
  private val repo: Provider<VerticalsRepositories>,
  private val appCoroutineDispatchers: Provider<AppCoroutineDispatchers>
) : Factory<GetMultiStoresVerticalLandingCategoriesUseCase> {
  /**
   * No instance is cached here, so every call resolves the providers again and asks the module for
   * a new use case.
   */
  override fun `get`(): GetMultiStoresVerticalLandingCategoriesUseCase =
      getMultiStoresVerticalLandingCategoriesUseCase(module, repo.get(), appCoroutineDispatchers.get())

  public companion object {
    @JvmStatic
    fun create(
      module: VerticalsModule,
      repo: Provider<VerticalsRepositories>,
      appCoroutineDispatchers: Provider<AppCoroutineDispatchers>
    ): VerticalsModule_GetMultiStoresVerticalLandingCategoriesUseCaseFactory =
        VerticalsModule_GetMultiStoresVerticalLandingCategoriesUseCaseFactory(module, repo,
            appCoroutineDispatchers)

    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // returns null; otherwise the value passes through unchanged.
    @JvmStatic
    fun getMultiStoresVerticalLandingCategoriesUseCase(
      module: VerticalsModule,
      repo: VerticalsRepositories,
      appCoroutineDispatchers: AppCoroutineDispatchers
    ): GetMultiStoresVerticalLandingCategoriesUseCase =
        Preconditions.checkNotNull(module.getMultiStoresVerticalLandingCategoriesUseCase(repo,
            appCoroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method")
  }
}
