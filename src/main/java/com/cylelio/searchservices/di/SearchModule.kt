/*
 * Anvil contributes this Dagger module to ActivityScope to wire up search. It creates SearchApi
 * from the shared Retrofit and wraps that API, together with RecentSearchStore, in
 * SearchRepositoryImpl. All four use cases are then built over that single repository. Each
 * provider carries @DaggerActivityScope, so within one component each object is made once and
 * shared.
 */
package com.cylelio.searchservices.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.db.recentsearches.RecentSearchStore
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import com.cylelio.searchservices.data.SearchApi
import com.cylelio.searchservices.data.SearchRepositoryImpl
import com.cylelio.searchservices.domain.AddToRecentSearch
import com.cylelio.searchservices.domain.ClearRecentSearch
import com.cylelio.searchservices.domain.ObserveRecentSearch
import com.cylelio.searchservices.domain.SearchProducts
import com.cylelio.searchservices.domain.SearchRepository
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@ContributesTo(ActivityScope::class)
@DaggerActivityScope
@Module
class SearchModule {
    @DaggerActivityScope
    @Provides
    fun provideSearchRepository(
        apiInterface: SearchApi,
        recentSearchStore: RecentSearchStore
    ): SearchRepository {
        return SearchRepositoryImpl(
            api = apiInterface,
            recentSearchStore = recentSearchStore
        )
    }

    @DaggerActivityScope
    @Provides
    fun provideSearchInterface(retrofit: Retrofit): SearchApi {
        // Retrofit.create returns a proxy that turns each SearchApi call into an HTTP request.
        return retrofit.create(SearchApi::class.java)
    }

    @DaggerActivityScope
    @Provides
    fun provideSearchUseCase(
        repository: SearchRepository,
        dispatchers: AppCoroutineDispatchers
    ) = SearchProducts(
        repository = repository,
        dispatchers = dispatchers
    )

    /**
     * Unlike the other use cases, ObserveRecentSearch receives only the repository and no
     * dispatchers.
     */
    @DaggerActivityScope
    @Provides
    fun provideGetRecentSearchesUseCase(
        repository: SearchRepository,
    ) = ObserveRecentSearch(repository = repository)

    @DaggerActivityScope
    @Provides
    fun provideAddRecentSearchUseCase(
        repository: SearchRepository,
        appCoroutineDispatchers: AppCoroutineDispatchers
    ) = AddToRecentSearch(repository = repository, dispatchers = appCoroutineDispatchers)


    @DaggerActivityScope
    @Provides
    fun provideClearRecentSearchUseCase(
        repository: SearchRepository,
        appCoroutineDispatchers: AppCoroutineDispatchers
    ) = ClearRecentSearch(repository = repository, dispatchers = appCoroutineDispatchers)
}
