/*
 * Renders the apply string resource as underlined, black, bold, end-aligned text for placement as
 * a Row slot.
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
 * Copying bodyMdBold keeps its other attributes while forcing 14.sp size, 18.sp line height and
 * underline. With no width modifier the box hugs the text, so End alignment only shows across
 * wrapped lines of unequal length.
 */
val CouponApplyText: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.apply),

        color = CircleTheme.colors.black,
        style = CircleTheme.newTypography.bodyMdBold.copy(
            fontSize = 14.sp,
            textDecoration = TextDecoration.Underline,
            lineHeight = 18.sp
        ),
        textAlign = TextAlign.End,
    )
}
