/*
 * Builds ClearRecentSearch in the same way as the add-recent-search factory. It keeps providers
 * for the repository and the dispatchers and delays resolving them until get(). It then hands them
 * to SearchModule.provideClearRecentSearchUseCase, which is called again on every get().
 */
package com.cylelio.searchservices.di

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.searchservices.domain.ClearRecentSearch
import com.cylelio.searchservices.domain.SearchRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class SearchModule_ProvideClearRecentSearchUseCaseFactory(
  module: SearchModule,
  repository: Provider<SearchRepository>,
  appCoroutineDispatchers: Provider<AppCoroutineDispatchers>,
) : Factory<ClearRecentSearch> {
  private val module: SearchModule = module

  private val repository: Provider<SearchRepository> = repository

  private val appCoroutineDispatchers: Provider<AppCoroutineDispatchers> = appCoroutineDispatchers

  /**
   * Resolving happens here, so the dependencies are taken from the providers at call time.
   */
  public override fun get(): ClearRecentSearch =
      provideClearRecentSearchUseCase(module, repository.get(), appCoroutineDispatchers.get())

  public companion object {
    // create is a static wrapper around the constructor.
    @JvmStatic
    public fun create(
      module: SearchModule,
      repository: Provider<SearchRepository>,
      appCoroutineDispatchers: Provider<AppCoroutineDispatchers>,
    ): SearchModule_ProvideClearRecentSearchUseCaseFactory =
        SearchModule_ProvideClearRecentSearchUseCaseFactory(module, repository,
        appCoroutineDispatchers)

    // checkNotNull rejects a null result from the module with the given message, so a caller never
    // receives null.
    @JvmStatic
    public fun provideClearRecentSearchUseCase(
      module: SearchModule,
      repository: SearchRepository,
      appCoroutineDispatchers: AppCoroutineDispatchers,
    ): ClearRecentSearch =
        Preconditions.checkNotNull(module.provideClearRecentSearchUseCase(repository,
        appCoroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method")
  }
}
