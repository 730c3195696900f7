/*
 * Renders a centred footer block: a logo image above a single-line version label, with spacing,
 * colour and text style taken from CircleTheme. Nothing is drawn when the version is blank.
 */
package com.cylelio.myaccountpresentation.sections

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

@Composable
internal fun VersionsItem(version: String) {
    // Returning before Column means a blank or whitespace-only version emits no layout at all, not
    // even the logo or the spacer.
    if (version.isBlank()) return
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The logo is fitted into a fixed 45 by 18 dp box, and the empty content description gives
        // it no spoken text.
        Image(
            painter = painterResource(R.drawable.ic_circle_logo_text),
            contentDescription = "",
            modifier = Modifier.height(18.dp).width(45.dp),
            contentScale = ContentScale.Fit
        )

        Spacer(modifier = Modifier.height(CircleTheme.spacings.space2x))
        // A long version string is cut to one line with an ellipsis and centred across the full
        // width.
        Text(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            text = version,
            color = CircleTheme.colors.greyText,
            textAlign = TextAlign.Center,
            style = CircleTheme.typography.bodyCaption,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
