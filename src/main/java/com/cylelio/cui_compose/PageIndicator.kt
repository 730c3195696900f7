/*
 * Renders a row of dot indicators for paged content, colouring the dot at currentPage with
 * selectedColor and all others with unSelectedColor. An outer Box spans the full width and centres
 * a LazyRow that builds one cell per page index. Each cell holds two AnimatedVisibility blocks
 * with opposite conditions, so changing currentPage animates one dot out of the selected colour
 * and another into it.
 */
package com.cylelio.cui_compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.cylelio.composetheme.theme.circletheme.CircleTheme

/**
 * Draws pageSize equal 7.dp circles in a centred row. Zero dots renders an empty row, and a
 * currentPage outside 0 until pageSize leaves every dot unselected.
 */
@Composable
fun PageIndicator(
    modifier: Modifier,
    pageSize: Int,
    currentPage: Int,
    selectedColor: Color,
    unSelectedColor: Color
) {
    // Padding is applied before fillMaxWidth, so only space5x above and below is added, and the
    // Center alignment places the row horizontally.
    Box(
        modifier = modifier
            .padding(
                start = 0.dp,
                top = CircleTheme.spacings.space5x,
                end = 0.dp,
                bottom = CircleTheme.spacings.space5x
            )
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.Center
    ) {
        // wrapContentWidth keeps the row as wide as its dots, which lets the parent Box centre it
        // instead of stretching it.
        LazyRow(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
        ) {
            items(pageSize) { index ->
                AnimatedVisibility(
                    visible = index == currentPage
                ) {
                    Box(
                        modifier = Modifier
                            .size(7.dp)
                            .clip(CircleShape)
                            .background(color = selectedColor)
                    )
                }
                // For any index exactly one of these two conditions is true, so each cell settles
                // on one coloured dot once its animations finish.
                AnimatedVisibility(
                    visible = index != currentPage
                ) {
                    Box(
                        modifier = Modifier
                            .size(7.dp)
                            .clip(CircleShape)
                            .background(color = unSelectedColor)
                    )
                }
                // The last index gets no Spacer; with pageSize 3, only indices 0 and 1 get one.
                if (index != pageSize - 1) {
                    Spacer(modifier = Modifier.padding(horizontal = 2.dp))
                }
            }
        }
    }
}
