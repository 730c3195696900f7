/*
 * Provides three fixed pieces of lazy-grid item content for a product screen: a thin horizontal
 * divider, an empty vertical gap and a section heading. Each is a composable lambda with a
 * LazyGridItemScope receiver. Each is kept in an object, so the same instance can be handed to
 * grid item calls. All their sizes, colors and text styles come from CircleTheme.
 */
package com.cylelio.productdetailspresentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

internal object ComposableSingletonsProductDetailsScreenKt {

    /**
     * Draws a 1 dp line in the theme's border grey. Padding comes before background, so the grey
     * fills only the width left after a space8x inset on each side.
     */
    internal val dividerItem: @Composable LazyGridItemScope.() -> Unit = {

        Spacer(
            modifier = Modifier
                .padding(horizontal = CircleTheme.spacings.space8x)
                .fillMaxWidth()
                .height(1.dp)
                .background(CircleTheme.colors.greyBorder)
        )

    }

    /**
     * Takes the full width and a space12x height but draws nothing, so it adds only vertical space
     * between grid rows.
     */
    internal val gapItem: @Composable LazyGridItemScope.() -> Unit = {

        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space12x)
                .fillMaxWidth()
        )

    }

    /**
     * Start-aligned heading read from the related_items string resource, with a space8x leading
     * inset.
     */
    internal val relatedItemsTitle: @Composable LazyGridItemScope.() -> Unit = {

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = CircleTheme.spacings.space8x),
            text = stringResource(R.string.related_items),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            style = CircleTheme.newTypography.headingSm.copy(
                lineHeight = 20.sp
            )
        )

    }
}
