/*
 * Contract for observing, adding and clearing recent search queries, separate from how they are
 * stored.
 */
package com.cylelio.db.recentsearches

import com.cylelio.db.entities.RecentSearchEntity
import kotlinx.coroutines.flow.Flow

interface RecentSearchStore {
    fun observeRecentSearches(): Flow<List<RecentSearchEntity>>
    suspend fun addRecentSearch(query: String)
    suspend fun clearRecentSearch()
}
