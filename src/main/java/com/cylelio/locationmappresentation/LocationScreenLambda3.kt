/*
 * Renders the neon-yellow label that confirms delivery to the shown location. It can be called
 * only inside a Row.
 */
package com.cylelio.locationmappresentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

@Composable
internal fun RowScope.LocationScreenLambda3() {
    // With wrapContentWidth the text box is sized to its content, so its place in the row is set
    // mostly by the enclosing Row's arrangement rather than by TextAlign.End.
    Text(
        text = stringResource(id = R.string.yes_deliver_here),
        modifier = Modifier
            .wrapContentWidth(),
        color = CircleTheme.colors.yellowNeon,
        textAlign = TextAlign.End,
        style = CircleTheme.typography.buttonLarge
    )
}
