/*
 * Removes the coupon by calling the repository's remove on the io dispatcher and returning its
 * cart result unchanged.
 */
package com.cylelio.coupon.domain.usecases

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.coupon.domain.repository.CouponRepository
import com.cylelio.models.cart.CartModel
import com.cylelio.network.model.ResultModel
import kotlinx.coroutines.withContext

class RemoveCouponUseCase(
    private val couponRepository: CouponRepository,
    private val dispatchers: AppCoroutineDispatchers
) {
    suspend fun execute():ResultModel<CartModel>{
        // The caller stays suspended until remove finishes and gets its ResultModel back in its
        // own context.
        return withContext(dispatchers.io){
           return@withContext couponRepository.remove()
        }
    }
}
