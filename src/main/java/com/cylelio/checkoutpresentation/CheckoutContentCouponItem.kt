/*
 * Builds a lazy-list item lambda that renders Coupon with horizontal padding, picking the discount
 * from the local apply flag or, failing that, from the cart held in the view state.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.models.cart.CouponDiscount

internal fun CheckoutContentCouponItem(
    isCouponApplied: Boolean,
    appliedCouponCode: String,
    state: CheckoutViewModel.ViewState,
    onCouponChanged: (String) -> Unit,
    onRemove: () -> Unit,
    onApply: () -> Unit
): @Composable LazyItemScope.() -> Unit = {
    val discount = if (isCouponApplied) {
        CouponDiscount(appliedCouponCode)
    } else {
        // Null when the cart, its inner cart, the payment summary or the coupon discount is
        // missing, and Coupon then receives null.
        state.cart?.cart?.paymentSummary?.couponDiscount
    }
    Coupon(
        Modifier.padding(
            start = CircleTheme.spacings.space7x,
            end = CircleTheme.spacings.space7x
        ),
        discount,
        onCouponChanged,
        onRemove,
        onApply
    )
}
