/*
 * Implements CouponRepository by forwarding each call to CouponAPIInterface and turning the
 * Retrofit Response into a ResultModel through the result() extension, so callers never handle
 * Retrofit types. It holds no state beyond the API instance.
 */
package com.cylelio.coupon.data

import com.cylelio.coupon.domain.repository.CouponRepository
import com.cylelio.models.cart.CartModel
import com.cylelio.models.coupons.ApplyCouponResponse
import com.cylelio.models.coupons.CouponDetailsModel
import com.cylelio.models.coupons.VouchersDetails
import com.cylelio.network.model.ResultModel
import com.cylelio.network.result

class CouponRepositoryImpl(private val apiInterface: CouponAPIInterface) : CouponRepository {
    override suspend fun applyCoupon(code: String): ResultModel<CartModel> = apiInterface.applyCoupon(code).result()

    override suspend fun remove(): ResultModel<CartModel> = apiInterface.removeCoupon().result()

    override suspend fun getAllCoupons(key: String): ResultModel<CouponDetailsModel> = apiInterface.getAllCoupons(key).result()

    /**
     * The repository takes the key first but the endpoint takes voucherId first, so the arguments
     * are swapped on the way through.
     */
    override suspend fun getVouchersDetails(
        key: String,
        voucherId: Int
    ): ResultModel<VouchersDetails> =
        apiInterface.getVouchersDetails(voucherId, key).result()

    override suspend fun applyCouponCode(coupon: String): ResultModel<ApplyCouponResponse> = apiInterface.applyCouponCode(coupon).result()
}
