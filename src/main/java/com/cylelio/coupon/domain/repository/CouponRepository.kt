/*
 * Declares the suspend operations that the coupon code relies on, each returning a ResultModel.
 * Coupon lists and voucher details are looked up by key, and applying or removing a coupon yields
 * the updated CartModel.
 */
package com.cylelio.coupon.domain.repository

import com.cylelio.models.cart.CartModel
import com.cylelio.models.coupons.ApplyCouponResponse
import com.cylelio.models.coupons.CouponDetailsModel
import com.cylelio.models.coupons.VouchersDetails
import com.cylelio.network.model.ResultModel

interface CouponRepository {
    suspend fun getAllCoupons(key:String): ResultModel<CouponDetailsModel>
    suspend fun getVouchersDetails(key:String,voucherId:Int): ResultModel<VouchersDetails>
    suspend fun applyCouponCode(coupon: String): ResultModel<ApplyCouponResponse>

    suspend fun applyCoupon(code: String,): ResultModel<CartModel>
    suspend fun remove(): ResultModel<CartModel>
}
