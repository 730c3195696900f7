/*
 * Renders an underlined, black, start-aligned label for resetting the map to the user's own
 * location. As a RowScope extension, it is usable only inside a Row.
 */
package com.cylelio.locationmappresentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

@Composable
internal fun RowScope.LocationScreenLambda2() {
    // Filling the width lets Start alignment pin the text to the row's leading edge, which becomes
    // the right edge in right-to-left layouts.
    Text(
        text = stringResource(id = R.string.reset_to_my_location),
        modifier = Modifier
            .fillMaxWidth(),
        color = CircleTheme.colors.black,
        style = CircleTheme.typography.buttonLarge,
        textDecoration = TextDecoration.Underline,
        textAlign = TextAlign.Start
    )
}
