/*
 * Deletes the address named by the String passed as params, running the repository call on the io
 * dispatcher.
 */
package com.cylelio.addressesappservices.domain.usecase

import com.cylelio.addressesappservices.domain.repo.AddressRepository
import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import kotlinx.coroutines.withContext

class DeleteAddress(
    private val addressRepository: AddressRepository,
    private val dispatchers: AppCoroutineDispatchers,
) : ResultInteractor<String, Unit>() {
    override suspend fun doWork(params: String) {
        // The block's result is discarded, so doWork yields Unit whatever deleteAddress returns.
        withContext(dispatchers.io) {
            addressRepository.deleteAddress(params)
        }
    }
}
