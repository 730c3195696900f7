/*
 * Renders an empty-state block as a left-aligned vertical column: a small icon, a heading and a
 * grey description, with theme spacings between and around them. The caller passes an
 * already-loaded painter and already-resolved strings. Spacing, colour and text style all come
 * from CircleTheme, and the preview shows one filled-in example.
 */
package com.cylelio.cui_compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import androidx.compose.material.Text

/**
 * The preview resolves its drawable and strings with painterResource and stringResource, which
 * only work during composition, so the main composable takes a Painter and plain Strings instead
 * of resource ids.
 */
@Preview("Empty View Light")
@Composable
fun CircleEmptyViewNewDesignPreview() {
    CircleEmptyViewNewDesign(
        modifier = Modifier,
        icon = painterResource(R.drawable.credit_cards_empty),
        title = stringResource(R.string.you_have_no_saved_cards),
        desc = stringResource(R.string.add_more_to_place_order)
    )
}

@Composable
fun CircleEmptyViewNewDesign(
    modifier: Modifier = Modifier,
    icon: Painter,
    title: String,
    desc: String
) {
    // The caller's modifier is applied first, then fillMaxWidth, so the column always spans the
    // available width while its height wraps the stacked children.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This top gap of space8x is the largest one in the stack, so it separates the block from
        // whatever sits above it.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(CircleTheme.spacings.space8x)
        )
        // The icon box is fixed at 40 by 32 dp, and ContentScale.Fit scales the painter to fit
        // inside while keeping its aspect ratio. A square icon therefore draws at 32 by 32 with
        // blank space at its sides.
        Image(
            painter = icon,
            contentDescription = "",
            modifier = Modifier.height(32.dp).width(40.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(CircleTheme.spacings.space6x)
        )
        // The title uses black headingMd, and the description below uses greyText bodyMdRegular,
        // so the two read as heading and subtext.
        Text(
            text = title,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.black,
            style = CircleTheme.newTypography.headingMd,
            textAlign = TextAlign.Start,
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(CircleTheme.spacings.space5x)
        )
        Text(
            text = desc,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.greyText,
            style = CircleTheme.newTypography.bodyMdRegular,
            textAlign = TextAlign.Start,
        )
        // This trailing space6x gap matches the one between the icon and the title, so the block
        // ends with bottom padding instead of stopping flush against the description.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(CircleTheme.spacings.space6x)
        )
    }
}
