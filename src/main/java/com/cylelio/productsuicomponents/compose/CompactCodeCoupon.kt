/*
 * Draws a small coupon chip: a coupon badge icon followed by short bold text, on a neon-yellow
 * background. The caller can replace the corner shape, which defaults to the theme's small shape.
 * The Row sizes itself to its content, pads it with theme spacings and centres both children
 * vertically. A private preview renders the chip with the medium shape.
 */
package com.cylelio.productsuicomponents.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

@Composable
fun CompactCodeCoupon(
    modifier: Modifier = Modifier,
    text: String,
    shape: CornerBasedShape = CircleTheme.shapes.small
){
    // The wrap-content modifiers come after the caller's modifier, so the chip shrinks to fit its
    // content. The background is applied before the padding, so the yellow fill also covers the
    // padded area around the icon and text.
    Row(
        modifier = modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .background(
                color = CircleTheme.colors.yellowNeon,
                shape = shape
            )
            .padding(
                start = CircleTheme.spacings.space3x,
                top = CircleTheme.spacings.space1x,
                end = CircleTheme.spacings.space3x,
                bottom = CircleTheme.spacings.space1x
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The painter is loaded from a drawable resource id through Coil's
        // rememberAsyncImagePainter. Because contentDescription is null, accessibility services
        // skip the icon and leave the text to describe the coupon.
        Icon(
            painter = rememberAsyncImagePainter(
                R.drawable.coupon_badge
            ),
            contentDescription = null,
            modifier = Modifier.size(15.dp),
            tint = CircleTheme.colors.black
        )
        Spacer(modifier = Modifier.width(CircleTheme.spacings.space1x))
        // The explicit color and fontSize override the matching values in bodyXsBold, while the
        // rest of that style still applies.
        Text(
            text = text, modifier = Modifier.wrapContentSize(),
            color = CircleTheme.colors.black,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = CircleTheme.newTypography.bodyXsBold
        )
    }

}

/**
 * The preview uses the medium shape to show a non-default corner radius.
 */
@Preview
@Composable
private fun Preview(){
    CompactCodeCoupon(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight(),
        text = "Coupon",
        shape = CircleTheme.shapes.medium
    )
}
