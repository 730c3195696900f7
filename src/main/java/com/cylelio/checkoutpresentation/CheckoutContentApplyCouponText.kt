/*
 * Shows the apply-coupon string resource as a black headingMd heading inside a lazy list item,
 * inset by space8x on the start and end sides.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * As a LazyItemScope extension it can only run inside a lazy list item block. Top and bottom
 * padding stay at zero, so any vertical gaps come from neighbouring spacers.
 */
val CheckoutContentApplyCouponText: @Composable (LazyItemScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.apply_coupon),
        modifier = Modifier
            .padding(
                start = CircleTheme.spacings.space8x,
                end = CircleTheme.spacings.space8x
            ),
        color = CircleTheme.colors.black,
        style = CircleTheme.newTypography.headingMd,
    )
}
