/*
 * Updates an address by passing the payload to the repository on the io dispatcher and returning
 * the AddressModel the repository gives back.
 */
package com.cylelio.addressesappservices.domain.usecase

import com.cylelio.addressesappservices.data.AddressPayload
import com.cylelio.addressesappservices.domain.repo.AddressRepository
import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.addresses.AddressModel

import kotlinx.coroutines.withContext

class UpdateAddress(
    private val addressRepository: AddressRepository,
    private val dispatchers: AppCoroutineDispatchers
) :
    ResultInteractor<AddressPayload, AddressModel>() {
    override suspend fun doWork(params: AddressPayload): AddressModel {
        // withContext suspends the caller while the update runs on the io dispatcher, then returns
        // the repository's result.
        return withContext(dispatchers.io) {
            addressRepository.updateAddress(params)
        }
    }
}
