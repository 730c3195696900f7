/*
 * Implements RecentSearchStore on top of the Room DAO. It stamps each stored query with the
 * current time, so that the DAO's newest-first query can order the queries.
 */
package com.cylelio.db.recentsearches

import com.cylelio.db.entities.RecentSearchEntity
import com.cylelio.db.local.RecentSearchesDAO
import kotlinx.coroutines.flow.Flow

class LocalRecentSearchStore(
    private val recentSearchesDAO: RecentSearchesDAO
) : RecentSearchStore {
    override fun observeRecentSearches(): Flow<List<RecentSearchEntity>> {
        return recentSearchesDAO.recentSearchesObservable()
    }

    override suspend fun addRecentSearch(query: String) {
        // Blank or whitespace-only queries are ignored and never stored.
        if (query.isBlank()) return
        recentSearchesDAO.insert(
            RecentSearchEntity(
                query = query,
                timestamp = System.currentTimeMillis()
            )
        )
    }

    override suspend fun clearRecentSearch() {
        recentSearchesDAO.deleteAll()
    }
}
