/*
 * Detects the current address through LocationRepo.detektMyLocation, using the caller's Context
 * and the caller's dispatcher.
 */
package com.cylelio.locationservices.domain

import android.content.Context

import com.cylelio.models.location.LocationRequestState

class GetCurrentAddressUseCase (
    private val locationRepo: LocationRepo
) {
    suspend fun execute(context: Context): LocationRequestState =
        locationRepo.detektMyLocation(context)
}
