/*
 * Declares the data operations the search use cases rely on: paged product search and an
 * observable, clearable recent-search list.
 */
package com.cylelio.searchservices.domain

import androidx.paging.PagingSource
import com.cylelio.db.entities.RecentSearchEntity
import com.cylelio.models.followstores.ProductModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

interface SearchRepository {
    /**
     * The caller supplies the dispatcher and gets back a PagingSource with Int keys.
     */
    fun searchProducts(
        query: String,
        categoryId: String?,
        storeId: String?,
        verticalId: String,
        queries: Map<String, String>,
        dispatcher: CoroutineDispatcher
    ): PagingSource<Int, ProductModel>

    /**
     * Emits the current recent-search entities as a list.
     */
    fun observeRecentSearches(): Flow<List<RecentSearchEntity>>
    suspend fun clearRecentSearch()
    suspend fun addRecentSearch(query: String)
}
