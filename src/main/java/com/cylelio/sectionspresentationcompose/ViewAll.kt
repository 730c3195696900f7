/*
 * Draws a single full-width header row with the title on the left and a tappable icon on the
 * right. The title takes all the width the icon leaves and is cut to one line with an ellipsis.
 * Only the icon runs onClick.
 */
package com.cylelio.sectionspresentationcompose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.rememberAsyncImagePainter
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

@Composable
fun ViewAll(
    title: String,
    onClick: () -> Unit,
) {
    // The row is inset on both sides by the theme's space8x, and its children are centred
    // vertically.
    Row(
        modifier = Modifier
            .padding(
                horizontal = CircleTheme.spacings.space8x
            )
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // weight(1f, true) makes the title fill whatever width the icon leaves. A long title is
        // then shortened instead of pushing the icon out of the row.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .weight(1f, true),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = CircleTheme.newTypography.headingMd
        )

        // Coil's async painter loads the local see_all_icon drawable, and the icon is tinted black
        // to match the title.
        val seeAllIcon = rememberAsyncImagePainter(R.drawable.see_all_icon)
        Icon(
            painter = seeAllIcon,
            contentDescription = "",
            tint = CircleTheme.colors.black,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .clickable {
                    // Tapping the title does nothing, because the click handler is only on the
                    // icon.
                    onClick()
                }
        )
    }
}
