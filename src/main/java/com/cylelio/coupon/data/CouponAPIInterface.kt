/*
 * Declares the Retrofit endpoints for coupons and vouchers as suspend functions returning the raw
 * Retrofit Response, which the repository converts into a result model. Listing and voucher
 * details send the key as query parameter a, applying sends the code as the coupon query
 * parameter, and removal deletes the cart's coupon.
 */
package com.cylelio.coupon.data

import com.cylelio.models.cart.CartModel
import com.cylelio.models.coupons.ApplyCouponResponse
import com.cylelio.models.coupons.CouponDetailsModel
import com.cylelio.models.coupons.VouchersDetails
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CouponAPIInterface {

    @GET("api/app-vouchers")
    suspend fun getAllCoupons(@Query("a") key: String):
            Response<CouponDetailsModel>

    @GET("api/app-vouchers/{voucherId}")
    suspend fun getVouchersDetails(
        @Path("voucherId") voucherId: Int, @Query("a") key: String
    ): Response<VouchersDetails>

    /**
     * Differs from applyCoupon in path and response: this returns an ApplyCouponResponse, the
     * other the updated cart.
     */
    @PUT("api/turbo/cart/coupon")
    suspend fun applyCouponCode(
        @Query("coupon") coupon: String
    ): Response<ApplyCouponResponse>

    @PUT("api/cart/coupon")
    suspend fun applyCoupon(
        @Query("coupon") coupon: String
    ): Response<CartModel>

    @DELETE("api/cart/coupon")
    suspend fun removeCoupon(): Response<CartModel>
}
