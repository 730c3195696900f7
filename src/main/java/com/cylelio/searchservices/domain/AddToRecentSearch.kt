/*
 * Saves a query to recent searches through the repository, called like a function.
 */
package com.cylelio.searchservices.domain

import com.cylelio.common.util.AppCoroutineDispatchers
import kotlinx.coroutines.withContext

class AddToRecentSearch(
    private val repository: SearchRepository,
    private val dispatchers: AppCoroutineDispatchers
) {
    suspend operator fun invoke(query: String) {
        // Moves the repository write off the caller's dispatcher onto io.
        withContext(dispatchers.io) {
            repository.addRecentSearch(query)
        }
    }
}
