/*
 * Shows the have-coupon-code string resource as one grey, regular, start-aligned line. It has no
 * receiver, so any composable scope can call it.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * maxLines = 1 together with TextOverflow.Ellipsis cuts text that exceeds the available width and
 * ends it with an ellipsis instead of wrapping. wrapContentSize lets the box shrink to the text's
 * own size.
 */
val CouponHaveCouponCodeText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.have_coupon_code),
        modifier = Modifier.wrapContentSize(),
        color = CircleTheme.colors.greyText,
        style = CircleTheme.newTypography.bodyMdRegular.copy(
            fontSize = 14.sp,
            lineHeight = 18.sp
        ),
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
