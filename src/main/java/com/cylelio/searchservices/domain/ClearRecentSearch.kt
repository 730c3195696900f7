/*
 * Asks the repository to clear recent searches when invoked like a function.
 */
package com.cylelio.searchservices.domain

import com.cylelio.common.util.AppCoroutineDispatchers
import kotlinx.coroutines.withContext

class ClearRecentSearch(
    private val repository: SearchRepository,
    private val dispatchers: AppCoroutineDispatchers
) {
    suspend operator fun invoke() {
        // The clear runs on the io dispatcher while the caller suspends.
        withContext(dispatchers.io) {
            repository.clearRecentSearch()
        }
    }
}
