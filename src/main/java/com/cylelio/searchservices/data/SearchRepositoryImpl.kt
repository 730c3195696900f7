/*
 * Implements SearchRepository by building a ProductsDataSource for each search request. It
 * forwards the recent-search calls unchanged to RecentSearchStore.
 */
package com.cylelio.searchservices.data

import com.cylelio.db.entities.RecentSearchEntity
import com.cylelio.db.recentsearches.RecentSearchStore
import com.cylelio.searchservices.domain.SearchRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

internal class SearchRepositoryImpl(
    private val api: SearchApi,
    private val recentSearchStore: RecentSearchStore,
) : SearchRepository {

    override fun searchProducts(
        query: String,
        categoryId: String?,
        storeId: String?,
        verticalId: String,
        queries: Map<String, String>,
        dispatcher: CoroutineDispatcher
    ): ProductsDataSource {
        // A new source is built on every call, because Paging needs a fresh PagingSource after the
        // old one is invalidated.
        return ProductsDataSource(
            api = api,
            query = query,
            categoryId = categoryId,
            storeId = storeId,
            verticalId = verticalId,
            queries = queries,
            dispatcher = dispatcher
        )
    }

    /**
     * The store's Flow is returned as is, with no mapping or dispatcher change.
     */
    override fun observeRecentSearches(): Flow<List<RecentSearchEntity>> {
        return recentSearchStore.observeRecentSearches()
    }

    override suspend fun addRecentSearch(query: String) {
        recentSearchStore.addRecentSearch(query)
    }

    override suspend fun clearRecentSearch() {
        recentSearchStore.clearRecentSearch()
    }
}
