/*
 * Builds GetBannersUseCase from two providers, the repository and the coroutine dispatchers, by
 * delegating to BannersModule.provideBannersUseCase. Construction is deferred: create only stores
 * the module and providers, and nothing upstream is resolved until get runs. The static
 * provideBannersUseCase can also be called with dependencies already resolved.
 */
package com.cylelio.bannersappservices.di

import com.cylelio.bannersappservices.domain.BannersRepository
import com.cylelio.bannersappservices.domain.GetBannersUseCase
import com.cylelio.common.util.AppCoroutineDispatchers

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import kotlin.jvm.JvmStatic

public class BannersModule_ProvideBannersUseCaseFactory(
  private val module: BannersModule,
  private val bannersRepository: Provider<BannersRepository>,
  private val appCoroutineDispatchers: Provider<AppCoroutineDispatchers>
) : Factory<GetBannersUseCase> {
  /**
   * Both providers are read on every call. Any caching comes from the scoping of the providers
   * passed in, not from this class.
   */
  override fun `get`(): GetBannersUseCase = provideBannersUseCase(module, bannersRepository.get(),
      appCoroutineDispatchers.get())

  public companion object {
    @JvmStatic
    public fun create(
      module: BannersModule,
      bannersRepository: Provider<BannersRepository>,
      appCoroutineDispatchers: Provider<AppCoroutineDispatchers>
    ): BannersModule_ProvideBannersUseCaseFactory =
        BannersModule_ProvideBannersUseCaseFactory(module, bannersRepository,
        appCoroutineDispatchers)

    @JvmStatic
    public fun provideBannersUseCase(
      module: BannersModule,
      bannersRepository: BannersRepository,
      appCoroutineDispatchers: AppCoroutineDispatchers
    ): GetBannersUseCase =
        Preconditions.checkNotNull(module.provideBannersUseCase(bannersRepository,
        appCoroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method")
  }
}
