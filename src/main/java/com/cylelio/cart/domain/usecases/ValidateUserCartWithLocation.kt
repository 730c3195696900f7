/*
 * Runs the repository's location check for the cart on the IO dispatcher and hands back its list
 * of stores unchanged, with no catching or events of its own.
 */
package com.cylelio.cart.domain.usecases

import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.followstores.StoreModel
import kotlinx.coroutines.withContext

/**
 * Validates the user's cart against the given location
 */
class ValidateUserCartWithLocation(
    private val cartRepository: CartRepository,
    private val dispatchers: AppCoroutineDispatchers,
) : ResultInteractor<ValidateUserCartWithLocation.Params, List<StoreModel>>() {
    /**
     * Latitude then longitude, passed to the repository in that order.
     */
    data class Params(val lat:Double,val lng:Double)

    override suspend fun doWork(params : Params): List<StoreModel> {
        return withContext(dispatchers.io) {
            cartRepository.validateCartWithLocation(params.lat,params.lng)
        }
    }
}
