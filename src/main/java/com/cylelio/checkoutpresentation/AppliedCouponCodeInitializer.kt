package com.cylelio.checkoutpresentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cylelio.models.coupons.Voucher

/**
 * Creates the initial applied-coupon state, holding an empty voucher.
 */
internal object AppliedCouponCodeInitializer : () -> MutableState<Voucher> {
    override fun invoke(): MutableState<Voucher> {
        // Starts with a non-null voucher, so readers of the state need no null check.
        return mutableStateOf(Voucher("", "", 0))
    }
}
