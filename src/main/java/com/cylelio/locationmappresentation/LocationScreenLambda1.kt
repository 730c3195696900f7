/*
 * Draws a centered white label saying the chosen location is outside the delivery area. As a
 * RowScope extension, it can only be called inside a Row.
 */
package com.cylelio.locationmappresentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

@Composable
internal fun RowScope.LocationScreenLambda1() {
    // fillMaxWidth widens the text box to the whole row, so TextAlign.Center centers across the
    // row rather than within the text's own width. wrapContentHeight keeps the height to the text.
    Text(
        text = stringResource(id = R.string.sorry_location_is_out_side_delivery_area),
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        color = CircleTheme.colors.white,
        style = CircleTheme.typography.buttonLarge,
        textAlign = TextAlign.Center
    )
}
