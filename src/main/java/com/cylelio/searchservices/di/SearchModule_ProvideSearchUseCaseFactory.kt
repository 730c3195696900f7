/*
 * Supplies the SearchProducts use case by pairing a SearchRepository with AppCoroutineDispatchers,
 * each taken from a Provider, and passing both to SearchModule.provideSearchUseCase. The
 * repository Provider can be backed by the repository factory shown alongside it.
 */
package com.cylelio.searchservices.di

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.searchservices.domain.SearchProducts
import com.cylelio.searchservices.domain.SearchRepository

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class SearchModule_ProvideSearchUseCaseFactory(
  private val module: SearchModule,
  private val repository: Provider<SearchRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>,
) : Factory<SearchProducts> {

  /**
   * Both values are fetched on every call, so this factory does no caching of its own.
   */
  override fun get(): SearchProducts = provideSearchUseCase(module, repository.get(),
        dispatchers.get())

  public companion object {
    @JvmStatic
    public fun create(
      module: SearchModule,
      repository: Provider<SearchRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>,
    ): SearchModule_ProvideSearchUseCaseFactory = SearchModule_ProvideSearchUseCaseFactory(module,
        repository, dispatchers)

    // A null from the module fails here with a NullPointerException and the quoted message.
    @JvmStatic
    public fun provideSearchUseCase(
      module: SearchModule,
      repository: SearchRepository,
      dispatchers: AppCoroutineDispatchers,
    ): SearchProducts = Preconditions.checkNotNull(module.provideSearchUseCase(repository,
        dispatchers), "Cannot return null from a non-@Nullable @Provides method")
  }
}
