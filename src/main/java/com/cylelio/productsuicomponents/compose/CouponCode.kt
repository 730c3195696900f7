/*
 * Draws a coupon card: a box with a fixed height, a dashed rounded border drawn behind it and a
 * cropped background image, over a row holding a badge icon, the coupon text and a tappable copy
 * label. Tapping the label sets a remembered flag, then calls the caller's onClick. The flag swaps
 * the label to the copied string and adds a green tick. Nothing resets the flag, so the copied
 * state lasts while the card stays in composition. The caller's modifier is applied to the inner
 * row, not to the outer box.
 */
package com.cylelio.productsuicomponents.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.models.Badge
import com.cylelio.models.CouponBadge

/**
 * Sample card with a filled code and filled details and an empty click handler; nothing in this
 * file calls it.
 */
@Composable
private fun Preview() {
    CouponCode(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        badge = CouponBadge(
            code = "Circle Code",
            badge = Badge(
                "Coupon",
                "Extra 25% off. Min 10KD"
            )
        )
    ) {
    }
}

/**
 * Shared by every card: a 4-pixel line (pixels, not dp) dashed as 20 pixels drawn, 10 skipped,
 * starting at phase 0.
 */
private val stroke = Stroke(
    width = 4f,
    pathEffect = PathEffect.dashPathEffect(floatArrayOf(20f, 10f), 0f),
)

@Composable
fun CouponCode(
    modifier: Modifier, badge: CouponBadge, onClick: () -> Unit
) {

    // Read here because the drawBehind lambda runs in a draw scope, where the composable theme
    // can't be read.
    val color = CircleTheme.colors.greyBorder
    // Kept across recompositions but lost if the card leaves composition, which is the only way it
    // returns to false.
    var copyCode by remember { mutableStateOf(false) }

    // Built from a fresh Modifier, so the outer padding and the 68 dp height are fixed whatever
    // the caller passes.
    Box(
        modifier = Modifier
            .padding(horizontal = CircleTheme.spacings.space8x, vertical = CircleTheme.spacings.space8x)
            .fillMaxWidth()
            .height(68.dp)
            .drawBehind {

                // drawBehind comes before clip in the chain, so this border is not cut by the clip
                // shape; its 10 dp radius is converted to pixels at draw time.
                drawRoundRect(
                    color = color, style = stroke, cornerRadius = CornerRadius(10.dp.toPx())
                )
            }
            .clip(CircleTheme.shapes.medium),

        ) {
        // Decorative, so it has no description; Crop fills the whole box, and the clip trims it to
        // the theme's medium shape.
        Image(
            painter = painterResource(R.drawable.bg_coupon_card),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // SpaceBetween pushes the copy control to the far end, and the weighted text takes the
        // space in between.
        Row(
            modifier = modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = rememberAsyncImagePainter(R.drawable.coupon_badge),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                tint = CircleTheme.colors.black,
            )
            Spacer(Modifier.width(CircleTheme.spacings.space3x))
            // Absent parts become empty, so null code and null details show " - "; the sample
            // gives "Circle Code - Extra 25% off. Min 10KD", cut with an ellipsis when too long.
            Text(
                text = "${badge.code ?: ""} - ${badge.badge?.details ?: ""}",
                modifier = Modifier
                    .padding(end = CircleTheme.spacings.space8x)
                    .width(90.dp)
                    .wrapContentHeight()
                    .weight(1f, true),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                style = CircleTheme.newTypography.headingXs.copy(lineHeight = 18.sp)
            )
            // The tick and the label share this click area; each tap, even after copying, sets the
            // flag again and calls onClick.
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .clickable {
                        copyCode = true
                        onClick()
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shown only after the first tap; the unspecified tint keeps the drawable's own
                // colours.
                if (copyCode) {
                    Icon(
                        painter = rememberAsyncImagePainter(R.drawable.tick_green),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        tint = Color.Unspecified
                    )
                    Spacer(Modifier.width(CircleTheme.spacings.space3x))
                }
                // The same underlined text slot switches between the two string resources as the
                // flag changes.
                Text(
                    text = stringResource(id = if (copyCode) R.string.copied else R.string.copy_code),
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.Center,
                    style = CircleTheme.newTypography.bodyMdBold.copy(
                        lineHeight = 18.sp,
                        textDecoration = TextDecoration.Underline
                    )
                )
            }
        }
    }
}
