/*
 * Shows a discount as a small pill with a tinted rounded background and the whole-number value in
 * a string resource, and shows nothing for zero or negative values.
 */
package com.velrivex.cartpresentationcompose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

@Composable
fun OrderLineDiscountBadgePreview() {
    // Previews the badge with a discount of 20.0.
    OrderLineDiscountBadge(discount = 20.0)
}

@Composable
fun OrderLineDiscountBadge(
    modifier: Modifier = Modifier, discount: Double
) {
    // Returning before Text means a non-positive discount adds nothing to the layout.
    if (discount <= 0.0) return
    // toInt() truncates toward zero, so 20.9 reads as 20. The background comes before the padding,
    // so the tint also fills the padding.
    Text(
        text = stringResource(R.string.saving_discount_product, discount.toInt()),
        modifier = modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .background(
                color = CircleTheme.colors.secondaryGreen.copy(alpha = 0.1f),
                shape = RoundedCornerShape(CircleTheme.spacings.space8x)
            )
            .padding(
                horizontal = CircleTheme.spacings.space5x,
                vertical = CircleTheme.spacings.space3x,
            ),
        color = CircleTheme.colors.secondaryGreen,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        style = CircleTheme.newTypography.bodyXsBold
    )

}
