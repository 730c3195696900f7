/*
 * Draws a coupon label as one line of white text on a secondary-red rounded pill with a fixed 20
 * dp height. The two variants differ only in corner shape and font size. The caller's modifier is
 * applied first, then the badge's own sizing and background. DiscountBadgePreview renders the
 * small variant with sample text.
 */
package com.cylelio.productsuicomponents.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylelio.composetheme.theme.circletheme.CircleTheme

@Composable
fun DiscountBadgePreview() {
    DiscountBadgeSmall(
        modifier = Modifier,
        coupon = "Get 15%",
    )
}

@Composable
fun DiscountBadgeSmall(
    modifier: Modifier = Modifier,
    coupon: String,
) {
    // Background comes after height, so the red fill covers the whole 20 dp box, and the Row's
    // padding sits inside that fill. The badge's width follows the text up to the parent's maximum
    // width.
    Box(
        modifier =
            modifier
                .wrapContentWidth()
                .height(20.dp)
                .background(
                    CircleTheme.colors.secondaryRed,
                    shape = CircleTheme.shapes.small,
                ),
        contentAlignment = Alignment.TopStart,
    ) {
        // fillMaxHeight stretches the Row to the 20 dp box, so CenterVertically centres the text
        // within the pill.
        Row(
            modifier =
                Modifier
                    .wrapContentWidth()
                    .fillMaxHeight()
                    .padding(
                        start = CircleTheme.spacings.space4x,
                        end = CircleTheme.spacings.space4x,
                    ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The explicit 11 sp overrides the size in bodyXsBold, while that style's other
            // attributes still apply. When the parent limits the width, the single line ends in an
            // ellipsis instead of wrapping.
            Text(
                text = coupon,
                modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                color = CircleTheme.colors.white,
                fontSize = 11.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CircleTheme.newTypography.bodyXsBold,
            )
        }
    }
}

@Composable
fun DiscountBadgeBig(
    modifier: Modifier = Modifier,
    coupon: String,
) {
    // Same layout as the small badge, but with the medium corner shape.
    Box(
        modifier =
            modifier
                .wrapContentWidth()
                .height(20.dp)
                .background(
                    CircleTheme.colors.secondaryRed,
                    shape = CircleTheme.shapes.medium,
                ),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier =
                Modifier
                    .wrapContentWidth()
                    .fillMaxHeight()
                    .padding(
                        start = CircleTheme.spacings.space4x,
                        end = CircleTheme.spacings.space4x,
                    ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // No fontSize is passed, so the text size comes from bodyXsBold alone.
            Text(
                text = coupon,
                modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                color = CircleTheme.colors.white,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CircleTheme.newTypography.bodyXsBold,
            )
        }
    }
}
