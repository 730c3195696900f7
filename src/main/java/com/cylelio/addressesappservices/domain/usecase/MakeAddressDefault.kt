/*
 * Asks AddressRepository to make the address named by the String params the default, running the
 * call on the io dispatcher and returning Unit.
 */
package com.cylelio.addressesappservices.domain.usecase

import com.cylelio.addressesappservices.domain.repo.AddressRepository
import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import kotlinx.coroutines.withContext

class MakeAddressDefault(
    private val addressRepository: AddressRepository,
    private val dispatchers: AppCoroutineDispatchers
) : ResultInteractor<String, Unit>() {

    override suspend fun doWork(params: String) {
        // Nothing here catches errors, so any exception from defaultAddress propagates out of
        // doWork.
        withContext(dispatchers.io) {
            addressRepository.defaultAddress(params)
        }
    }
}
