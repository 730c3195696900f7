/*
 * Draws a quantity cell as a 90dp-wide box filled with the primary color that fills the height its
 * parent allows. The cell shows either a loading spinner or the current count.
 */
package com.cylelio.productdetailspresentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme

/**
 * The Boolean argument chooses what is drawn inside the cell, not whether the cell responds to
 * input.
 */
private class UpdateCountLabel(
    private val count: Int
) : @Composable (Boolean) -> Unit {
    @Composable
    override fun invoke(enabled: Boolean) {

        Box(
            modifier = Modifier
                .width(90.dp)
                .fillMaxHeight()
                .background(color = CircleTheme.colors.primary),
            contentAlignment = Alignment.Center
        ) {

            // True replaces the number with a 30dp white spinner of 2dp stroke; false shows the
            // count as centered white h4 text, so a count of 3 renders as 3.
            if (enabled) {
                CircularProgressIndicator(
                    modifier = Modifier.size(30.dp), color = CircleTheme.colors.white,
                    strokeWidth = 2.dp,
                )

            } else {
                Text(
                    text = "$count",
                    modifier = Modifier
                        .wrapContentSize(),
                    color = CircleTheme.colors.white,
                    style = CircleTheme.typography.h4,
                    textAlign = TextAlign.Center,
                )
            }

        }

    }
}
