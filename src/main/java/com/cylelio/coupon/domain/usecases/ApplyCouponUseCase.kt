/*
 * Applies a coupon code by calling the repository's applyCoupon on the io dispatcher and returning
 * its cart result unchanged.
 */
package com.cylelio.coupon.domain.usecases

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.coupon.domain.repository.CouponRepository
import com.cylelio.models.cart.CartModel
import com.cylelio.network.model.ResultModel
import kotlinx.coroutines.withContext

class ApplyCouponUseCase(
    private val couponRepository: CouponRepository,
    private val dispatchers: AppCoroutineDispatchers
) {
    suspend fun execute(code:String):ResultModel<CartModel>{
            // withContext suspends the caller until the repository returns, then resumes in the
            // caller's own context.
            return withContext(dispatchers.io){
               return@withContext couponRepository.applyCoupon(code)
            }
    }
}
