/*
 * Supplies ObserveRecentSearch by resolving a SearchRepository from its Provider and passing it to
 * SearchModule.provideGetRecentSearchesUseCase. The companion's static create and provide
 * functions are the entry points, so the same null check applies whether the instance get() or the
 * static call is used.
 */
package com.cylelio.searchservices.di

import com.cylelio.searchservices.domain.ObserveRecentSearch
import com.cylelio.searchservices.domain.SearchRepository

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class SearchModule_ProvideGetRecentSearchesUseCaseFactory(
  private val module: SearchModule,
  private val repository: Provider<SearchRepository>,
) : Factory<ObserveRecentSearch> {

  /**
   * The repository is resolved only when get() runs, never at construction, and each call asks the
   * module again instead of reusing an earlier result.
   */
  override fun get(): ObserveRecentSearch =
    provideGetRecentSearchesUseCase(module, repository.get())

  public companion object {
    @JvmStatic
    public fun create(module: SearchModule, repository: Provider<SearchRepository>):
        SearchModule_ProvideGetRecentSearchesUseCaseFactory =
        SearchModule_ProvideGetRecentSearchesUseCaseFactory(module, repository)

    @JvmStatic
    public fun provideGetRecentSearchesUseCase(module: SearchModule, repository: SearchRepository):
        ObserveRecentSearch =
        Preconditions.checkNotNull(module.provideGetRecentSearchesUseCase(repository), "Cannot return null from a non-@Nullable @Provides method")
  }
}
