/*
 * Forwards a latitude/longitude pair to LocationRepo.getAddress and returns its state unchanged.
 */
package com.cylelio.locationservices.domain

import com.cylelio.models.location.LocationRequestState

class GetAddressUseCase (
    private val locationRepo: LocationRepo
) {

    suspend fun execute(lat : Double, lng : Double): LocationRequestState =
            locationRepo.getAddress(lat, lng)
}
