/*
 * Renders the add-items string resource as centered, bold, neon-yellow text whose width follows
 * its content, for use as a Row slot.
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
 * Its styling matches BsCouponDetailsApplyOfferText: bodyLargeBold forced to 16.sp size and 20.sp
 * line height. Center alignment only becomes visible once the text wraps, because the box shrinks
 * to its longest line.
 */
val BsCouponNotAppliedAddItemsText: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(id = R.string.add_items),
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
