/*
 * Runs LocationRepo's location-settings check on the IO dispatcher so callers need not switch
 * threads. A null result is passed through unchanged.
 */
package com.cylelio.locationservices.domain

import android.content.Context

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.location.ShowLocationSettingsCheck

import kotlinx.coroutines.withContext

class CheckLocationSettingsUseCase(
    private val locationRepo: LocationRepo,
    private val appCoroutineDispatchers: AppCoroutineDispatchers
) {

    suspend fun execute(context: Context): ShowLocationSettingsCheck? =
        withContext(appCoroutineDispatchers.io) {
            locationRepo.checkLocationSettings(context)
        }
}
