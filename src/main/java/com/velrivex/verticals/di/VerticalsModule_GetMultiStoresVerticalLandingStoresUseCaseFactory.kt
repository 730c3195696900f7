/*
 * Creates the stores landing use case for Dagger in the same way, as a Factory that wraps
 * VerticalsModule and providers for the repository and dispatchers. get() resolves the providers,
 * and the companion's static method calls the module's provider method and null-checks the result.
 */
package com.velrivex.verticals.di

import com.velrivex.verticals.VerticalsRepositories
import com.velrivex.verticals.usecase.GetMultiStoresVerticalLandingStoresUseCase
import com.cylelio.common.util.AppCoroutineDispatchers
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class VerticalsModule_GetMultiStoresVerticalLandingStoresUseCaseFactory(
  private val module: VerticalsModule,
  private val repo: Provider<VerticalsRepositories>,
  private val appCoroutineDispatchers: Provider<AppCoroutineDispatchers>
) : Factory<GetMultiStoresVerticalLandingStoresUseCase> {
  override fun `get`(): GetMultiStoresVerticalLandingStoresUseCase =
      getMultiStoresVerticalLandingStoresUseCase(module, repo.get(), appCoroutineDispatchers.get())

  public companion object {
    // Only stores the providers; nothing is resolved until get() is called.
    @JvmStatic
    fun create(
      module: VerticalsModule,
      repo: Provider<VerticalsRepositories>,
      appCoroutineDispatchers: Provider<AppCoroutineDispatchers>
    ): VerticalsModule_GetMultiStoresVerticalLandingStoresUseCaseFactory =
        VerticalsModule_GetMultiStoresVerticalLandingStoresUseCaseFactory(module, repo,
            appCoroutineDispatchers)

    // Callable without a factory instance when the caller already has the resolved repository and
    // dispatchers; a null from the module fails with a NullPointerException.
    @JvmStatic
    fun getMultiStoresVerticalLandingStoresUseCase(
      module: VerticalsModule,
      repo: VerticalsRepositories,
      appCoroutineDispatchers: AppCoroutineDispatchers
    ): GetMultiStoresVerticalLandingStoresUseCase =
        Preconditions.checkNotNull(module.getMultiStoresVerticalLandingStoresUseCase(repo,
            appCoroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method")
  }
}
