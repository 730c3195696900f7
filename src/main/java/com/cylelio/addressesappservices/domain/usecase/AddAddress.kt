/*
 * Adds an address through AddressRepository and returns the AddressModel that the repository gives
 * back, running the call on the io dispatcher from AppCoroutineDispatchers.
 */
package com.cylelio.addressesappservices.domain.usecase

import com.cylelio.addressesappservices.data.AddressPayload
import com.cylelio.addressesappservices.domain.repo.AddressRepository
import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.addresses.AddressModel
import kotlinx.coroutines.withContext

class AddAddress(
    private val addressRepository: AddressRepository, private val dispatchers: AppCoroutineDispatchers
) : ResultInteractor<AddressPayload, AddressModel>() {
    override suspend fun doWork(params: AddressPayload): AddressModel {
        // withContext suspends the caller until addAddress finishes and returns its value, and any
        // exception it throws propagates out of doWork.
        return withContext(dispatchers.io) {
            addressRepository.addAddress(params)
        }
    }
}
