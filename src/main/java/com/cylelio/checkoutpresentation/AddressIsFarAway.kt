/*
 * Renders the checkout notice that the current location is far away, as text of at most two lines
 * that is ellipsized beyond that. The caller's modifier is extended in order: content-size
 * wrapping, then a fixed-color rounded background, then inner padding.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

@Composable
public fun AddressIsFarAway(modifier: Modifier = Modifier): Unit {
    val localString = stringResource(id = R.string.current_location_is_far_checkout)
    val localWrapContentHeight = modifier.wrapContentWidth().wrapContentHeight()
    // The theme's small shape is copied with all corners set to 2dp.
    val localBackground = localWrapContentHeight.background(color = Color(0xFFFCF2DD), shape = CircleTheme.shapes.small.copy(CornerSize(2.dp)))
    val localSpacings = CircleTheme.spacings.space3x
    // Padding comes after background in the chain, so the space3x inset on all four sides is
    // filled with the background color.
    val localModifier = localBackground.padding(start = localSpacings, top = localSpacings, end = localSpacings, bottom = localSpacings)
    Text(
        text = localString,
        modifier = localModifier,
        color = CircleTheme.colors.black,
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = CircleTheme.newTypography.bodySmRegular,
    )
}
