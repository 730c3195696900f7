/*
 * Loads addresses from AddressRepository on the io dispatcher, using Params to choose between the
 * general list and the checkout list, and returns them sorted by id in descending order.
 */
package com.cylelio.addressesappservices.domain.usecase

import com.cylelio.addressesappservices.domain.repo.AddressRepository
import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.addresses.AddressModel
import kotlinx.coroutines.withContext

class GetAddresses(
    internal val addressRepository: AddressRepository, private val dispatchers: AppCoroutineDispatchers
) : ResultInteractor<GetAddresses.Params, List<AddressModel>>() {
    override suspend fun doWork(params: Params): List<AddressModel> {
        return withContext(dispatchers.io) {
            // Both branches sort by id, highest first: ids 3, 7, 5 come back as 7, 5, 3.
            if (!params.isForCheckout) {
                addressRepository.getAddresses().sortedByDescending { it.id }
            } else {
                addressRepository.getCheckoutAddresses().sortedByDescending { it.id }
            }
        }
    }

    /**
     * Params carries only the flag that picks which repository list is read; as a data class, two
     * Params with the same flag are equal.
     */
    data class Params(val isForCheckout: Boolean)
}
