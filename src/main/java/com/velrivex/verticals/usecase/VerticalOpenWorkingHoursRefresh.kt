/*
 * Refreshes the cached working hours of the current vertical by asking the repository for its open
 * status, all on the io dispatcher.
 */
package com.velrivex.verticals.usecase

import com.velrivex.verticals.VerticalsRepositories
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.db.VerticalsCache

import kotlinx.coroutines.withContext

class VerticalOpenWorkingHoursRefresh(
    private val verticalsRepo: VerticalsRepositories,
    private val dispatchers: AppCoroutineDispatchers
) {

    suspend fun check() = withContext(dispatchers.io) {
        // With no current vertical, this returns null and makes no repository call.
        val verticalId = VerticalsCache.currentVertical.value?.id ?: return@withContext null
        val openInfo = verticalsRepo.checkVerticalOpenStatus(verticalId)
        VerticalsCache.updateWorkingHours(openInfo)
    }
}
