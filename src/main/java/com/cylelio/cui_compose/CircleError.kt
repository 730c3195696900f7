/*
 * Shows an inline error message as one row: a 15 dp error icon, a small theme gap, then the
 * message in the theme's error colour and small body style. The preview wraps the row to its
 * content and shows it in light mode.
 */
package com.cylelio.cui_compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * UI_MODE_NIGHT_NO forces the preview into the light configuration.
 */
@Preview("Error Preview Light", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_NO)
@Composable
fun CircleErrorPreview() {
    CircleError(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight(),
        message = "Error message here"
    )
}


@Composable
fun CircleError(
    modifier: Modifier = Modifier,
    message: String,
) {
    // Only the caller's modifier sizes the row. With the default Modifier the row wraps its
    // content, and the centre arrangement matters only when the caller gives it more width.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified turns off Icon's default content-colour tint, so the error drawable
        // keeps its own colours.
        Icon(
            painter = painterResource(R.drawable.error),
            contentDescription = "",
            modifier = Modifier.size(15.dp),
            tint = Color.Unspecified
        )
        // The space3x spacer keeps the text from touching the icon, and CenterVertically lines
        // both up on one axis even when the text is taller than 15 dp.
        Spacer(modifier = Modifier.width(CircleTheme.spacings.space3x))
        Text(
            text = message,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.error,
            style = CircleTheme.newTypography.bodySmRegular,
            textAlign = TextAlign.Start
        )
    }

}
