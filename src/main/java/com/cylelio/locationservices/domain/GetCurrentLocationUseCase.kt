/*
 * Returns LocationRepo's current coordinates, or null, without switching dispatcher.
 */
package com.cylelio.locationservices.domain

import com.cylelio.models.location.LatLng

class GetCurrentLocationUseCase (
    private val locationRepo: LocationRepo
) {

    suspend fun execute(): LatLng? =
            locationRepo.getCurrentLocation()
}
