/*
 * Draws a horizontal row of maxRating star icons, filled up to initialRating and empty after it,
 * and reports the tapped star's 1-based position through onRatingChanged. The composable keeps no
 * rating state of its own, so the caller must store the reported value and pass it back as
 * initialRating for the filled stars to change.
 */
package com.velrivex.homelanding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

@Composable
fun StarRatingBar(
    modifier: Modifier = Modifier,
    maxRating: Int = 5,
    initialRating: Int = 1,
    onRatingChanged: (Int) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top // Start items from the top
    ) {
        // With maxRating 5 and initialRating 3, stars 1 to 3 get the selected drawable and stars 4
        // and 5 the unselected one; a maxRating below 1 gives an empty range and draws nothing.
        for (i in 1..maxRating) {
            // Because clickable comes after size and before padding, the full 52dp box takes taps
            // while the icon is drawn inside a 4dp inset.
            Icon(
                painter = rememberAsyncImagePainter(
                    if (i <= initialRating) R.drawable.ic_star_selected else R.drawable.ic_star_unselected
                ),
                contentDescription = "Star $i",
                modifier = Modifier
                    .size(52.dp) // Size of the icon
                    .clickable { onRatingChanged(i) }
                    .padding(4.dp), // Padding around the icon
                tint = CircleTheme.colors.secondaryYellow // Color for the star icons
            )
        }
    }
}
