/*
 * Renders the apply-offer string resource as centered, bold, neon-yellow text sized to its own
 * content, for use as a Row slot.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * Copying bodyLargeBold replaces only fontSize (16.sp) and lineHeight (20.sp) and keeps its other
 * attributes. Because wrapContentWidth makes the box as wide as its longest line, Center alignment
 * only shifts the shorter lines when the text wraps.
 */
val BsCouponDetailsApplyOfferText: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(id = R.string.apply_offer),
        modifier = Modifier
            .wrapContentWidth(),
        color = CircleTheme.colors.yellowNeon,
        textAlign = TextAlign.Center,
        style = CircleTheme.typography.bodyLargeBold.copy(
            fontSize = 16.sp,
            lineHeight = 20.sp
        )
    )
}
