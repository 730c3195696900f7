/*
 * Draws a full-width clickable row with a language icon and a bold label, and passes every tap on
 * the row to the caller's onClick lambda. The composable keeps no state, and its label always
 * comes from the language string resource.
 */
package com.cylelio.myaccountpresentation.sections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.db.appsettings.AppSettingsLanguageCode

@Composable
fun LanguageItem(selectedLanguage: AppSettingsLanguageCode, onClick: () -> Unit) {
    // The clickable modifier comes before padding, so the touch area also covers the padded start
    // and top space, not only the icon and label.
    Row(
        modifier = Modifier
            .clickable {
                onClick.invoke()
            }
            .fillMaxWidth()
            .padding(
                start = CircleTheme.spacings.space8x,
                top = CircleTheme.spacings.space15x,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified as the tint keeps the drawable's own colors instead of painting it
        // with the content color.
        Icon(
            painter = painterResource(id = R.drawable.ic_language),
            contentDescription = "",
            modifier = Modifier
                .size(24.dp),
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(CircleTheme.spacings.space8x))
        // weight(1F, true) makes the label fill all width left after the icon and spacer, so it
        // starts right after the spacer despite Arrangement.Center; long text is cut with an
        // ellipsis.
        Text(
            text = stringResource(R.string.language),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .weight(1F, true),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 2,
            style = CircleTheme.newTypography.bodyMdBold
        )

    }
}
