/*
 * Builds a SearchRepository from two dependencies, a SearchApi and a RecentSearchStore, each
 * resolved from its own Provider and passed in that order to SearchModule.provideSearchRepository.
 * Neither Provider is read until get() runs.
 */
package com.cylelio.searchservices.di

import com.cylelio.db.recentsearches.RecentSearchStore
import com.cylelio.searchservices.data.SearchApi
import com.cylelio.searchservices.domain.SearchRepository

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class SearchModule_ProvideSearchRepositoryFactory(
  private val module: SearchModule,
  private val apiInterface: Provider<SearchApi>,
  private val recentSearchStore: Provider<RecentSearchStore>,
) : Factory<SearchRepository> {

  /**
   * Both providers are read on every call, so each call goes back to the module rather than
   * reusing a previously built repository.
   */
  override fun get(): SearchRepository = provideSearchRepository(module, apiInterface.get(),
        recentSearchStore.get())

  public companion object {
    @JvmStatic
    public fun create(
      module: SearchModule,
      apiInterface: Provider<SearchApi>,
      recentSearchStore: Provider<RecentSearchStore>,
    ): SearchModule_ProvideSearchRepositoryFactory = SearchModule_ProvideSearchRepositoryFactory(module, apiInterface,
        recentSearchStore)

    // A null result from the module is rejected with a NullPointerException carrying the quoted
    // message.
    @JvmStatic
    public fun provideSearchRepository(
      module: SearchModule,
      apiInterface: SearchApi,
      recentSearchStore: RecentSearchStore,
    ): SearchRepository = Preconditions.checkNotNull(module.provideSearchRepository(apiInterface,
        recentSearchStore), "Cannot return null from a non-@Nullable @Provides method")
  }
}
