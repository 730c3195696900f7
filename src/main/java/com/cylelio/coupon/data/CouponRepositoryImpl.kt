package com.cylelio.coupon.data

import com.cylelio.coupon.domain.repository.CouponRepository
import com.cylelio.models.cart.CartModel
import com.cylelio.models.coupons.ApplyCouponResponse
import com.cylelio.models.coupons.CouponDetailsModel
import com.cylelio.models.coupons.VouchersDetails
import com.cylelio.network.model.ResultModel
import com.cylelio.network.result

/**
 * Every method only wraps the Retrofit Response in a ResultModel through result(). Nothing is
 * retried or cached here.
 */
class CouponRepositoryImpl(private val apiInterface: CouponAPIInterface) : CouponRepository {
    override suspend fun applyCoupon(code: String): ResultModel<CartModel> = result(
        apiInterface.applyCoupon(code)
    )

    override suspend fun remove(): ResultModel<CartModel> = result(
        apiInterface.removeCoupon()
    )

    override suspend fun getAllCoupons(key: String): ResultModel<CouponDetailsModel> = result(
        apiInterface.getAllCoupons(key)
    )

    /**
     * Here key comes before voucherId, but on the interface it comes after. The call below swaps
     * the arguments to match, so keep that order if either signature changes.
     */
    override suspend fun getVouchersDetails(
        key: String,
        voucherId: Int
    ): ResultModel<VouchersDetails> =
        result(
            apiInterface.getVouchersDetails(voucherId, key)
        )

    override suspend fun applyCouponCode(coupon: String): ResultModel<ApplyCouponResponse> = result(
        apiInterface.applyCouponCode(coupon)
    )
}
