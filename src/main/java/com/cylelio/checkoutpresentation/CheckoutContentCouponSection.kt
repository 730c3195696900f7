/*
 * Builds a lazy-list item lambda showing a coupon header row and a horizontally sized ApplyCoupon
 * block below it. The header pairs a title with a clickable link to the full coupon list. The code
 * handed to ApplyCoupon follows the same rule as the coupon item: a locally applied code wins,
 * otherwise the cart's coupon code is used. Voucher taps are passed through unchanged as
 * callbacks.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.models.coupons.Voucher

/**
 * Returns a composable lambda instead of emitting UI directly, so nothing is drawn until the
 * caller runs it inside a LazyItemScope.
 */
internal fun CheckoutContentCouponSection(
    isCouponApplied: Boolean,
    appliedCouponCode: String,
    state: CheckoutViewModel.ViewState,
    couponList: List<Voucher>,
    isLoading: Boolean,
    onDetailsClick: (Voucher) -> Unit,
    onApplyClick: (Voucher) -> Unit,
    onCardClick: () -> Unit,
    onAllCouponClick: () -> Unit
): @Composable LazyItemScope.() -> Unit = {
    Column(modifier = Modifier.fillMaxWidth()) {
        // SpaceBetween pushes the title to the start and the link to the end, with both texts
        // vertically centred.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.apply_coupon),
                modifier = Modifier.padding(
                    start = CircleTheme.spacings.space8x,
                    end = CircleTheme.spacings.space8x
                ),
                color = CircleTheme.colors.black,
                style = CircleTheme.newTypography.headingMd
            )
            // Only this header text is clickable, and the tap calls onAllCouponClick with no
            // argument, unlike the per-voucher callbacks given to ApplyCoupon.
            Text(
                text = stringResource(R.string.see_all_coupons),
                modifier = Modifier
                    .padding(
                        start = CircleTheme.spacings.space7x,
                        end = CircleTheme.spacings.space7x
                    )
                    .clickable { onAllCouponClick() },
                color = CircleTheme.colors.black,
                style = CircleTheme.newTypography.bodyMdBold.copy(textDecoration = TextDecoration.Underline)
            )
        }
        // Without a locally applied coupon, fall back to the one already on the cart
        val couponCode = if (isCouponApplied) {
            appliedCouponCode
        } else {
            // This falls back to an empty string when any link in the chain is null, so with no
            // cart loaded ApplyCoupon receives "".
            state.cart?.cart?.paymentSummary?.couponDiscount?.code ?: ""
        }
        // The fixed 302 by 130 dp size and the end padding are passed in as a modifier, so
        // ApplyCoupon does not choose its own dimensions here.
        ApplyCoupon(
            couponCode,
            couponList,
            isCouponApplied,
            isLoading,
            onDetailsClick,
            onApplyClick,
            onCardClick,
            Modifier
                .padding(end = CircleTheme.spacings.space4x)
                .width(302.dp)
                .height(130.dp)
        )
    }
}
