/*
 * Draws one tab title with heading styling and no soft wrapping, and reports its width. After each
 * text layout, the measured width is converted to dp and stored in the shared tabWidths list at
 * tabIndex, so anything reading that snapshot list sees the update.
 */
package com.cylelio.categorydetailspresentation

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import com.cylelio.composetheme.theme.circletheme.CircleTheme

/**
 * tabWidths must already hold an element at tabIndex, because indexed assignment replaces an entry
 * and never appends.
 */
@Composable
fun CategoryTabLabel(tab: String, textColor: Color,
                     tabIndex: Int, density: Density,
                     tabWidths: SnapshotStateList<Dp>) {
    Text(
        text = tab,
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight(),
        textAlign = TextAlign.Center,
        color = textColor,
        onTextLayout = { textLayoutResult ->
            // Labels narrower than 100px get a fixed 200px tab width
            tabWidths[tabIndex] = with(density) {
                // Layout width is in pixels. For example, 80px becomes 200px, which at density 2
                // is stored as 100.dp, while 150px is kept and stored as 75.dp.
                textLayoutResult.size.width.let { if (it < 100) 200 else it }.toDp()
            }
        },
        style = CircleTheme.newTypography.headingXs,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 2
    )
}
