/*
 * Renders the remove-coupon string resource as underlined, black, bold, end-aligned text at 14.sp
 * with an 18.sp line height, for use as a Row slot.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * Its styling is identical to CouponApplyText, so only the string resource tells the two apart. A
 * style change made in one of them is not carried over to the other.
 */
val CouponRemoveCouponText: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(id = R.string.remove_coupon),
        color = CircleTheme.colors.black,
        style = CircleTheme.newTypography.bodyMdBold.copy(
            fontSize = 14.sp,
            textDecoration = TextDecoration.Underline,
            lineHeight = 18.sp

        ),
        textAlign = TextAlign.End
    )
}
