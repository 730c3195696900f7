/*
 * Hands out the repository's flow of recent search entities directly, with no dispatcher switch of
 * its own.
 */
package com.cylelio.searchservices.domain

import com.cylelio.db.entities.RecentSearchEntity
import kotlinx.coroutines.flow.Flow

class ObserveRecentSearch(private val repository: SearchRepository) {
    operator fun invoke(): Flow<List<RecentSearchEntity>> = repository.observeRecentSearches()
}
