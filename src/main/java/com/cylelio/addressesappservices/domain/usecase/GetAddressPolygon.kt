/*
 * Fetches a list of GPSInfo points from AddressRepository on the io dispatcher; it takes no input,
 * so callers pass Unit.
 */
package com.cylelio.addressesappservices.domain.usecase

import com.cylelio.addressesappservices.domain.repo.AddressRepository
import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.GPSInfo
import kotlinx.coroutines.withContext

class GetAddressPolygon(
    private val addressRepository: AddressRepository,
    private val dispatchers: AppCoroutineDispatchers,
) : ResultInteractor<Unit, List<GPSInfo>?>() {
    override suspend fun doWork(params: Unit): List<GPSInfo>? {
        // The nullable result passes through unchanged, so a null from getAddressPolygon reaches
        // the caller as null.
        return withContext(dispatchers.io) {
            addressRepository.getAddressPolygon()
        }
    }
}
