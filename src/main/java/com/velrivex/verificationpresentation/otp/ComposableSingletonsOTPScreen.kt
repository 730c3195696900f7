/*
 * Holds two ready-made pieces of composable row content, each showing a 24dp black-tinted icon
 * beside a bold, centered label. One uses the SMS drawable and string, and the other uses the
 * WhatsApp drawable and string. Both are typed as RowScope extensions, so they can only be invoked
 * inside a row-scoped content slot, where each then lays out its own centered Row. All colors,
 * spacing and type come from CircleTheme, so a theme change restyles both alike.
 */
package com.velrivex.verificationpresentation.otp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

@Suppress("ktlint:standard:property-naming")
object ComposableSingletonsOTPScreenKt {
    /**
     * Content for the SMS option: the SMS drawable followed by the localized SMS label.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The drawable is given to Coil as a resource id rather than a URL, so it loads
            // locally through the same async painter API.
            Icon(
                modifier = Modifier.size(24.dp),
                painter = rememberAsyncImagePainter(model = R.drawable.sms),
                contentDescription = "",
                tint = CircleTheme.colors.black,
            )

            // wrapContentSize keeps the label at its measured width, and the space5x start padding
            // is what separates it from the icon.
            Text(
                modifier =
                Modifier
                    .wrapContentSize()
                    .padding(
                        start = CircleTheme.spacings.space5x,
                        top = 0.dp,
                        end = CircleTheme.spacings.space5x,
                        bottom = 0.dp,
                    ),
                text = stringResource(id = R.string.sms),
                textAlign = TextAlign.Center,
                style = CircleTheme.newTypography.bodyMdBold,
                color = CircleTheme.colors.black,
            )
        }
    }

    /**
     * Same layout as the SMS content but with the WhatsApp drawable and string, so any styling
     * change has to be made in both.
     */
    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                modifier = Modifier.size(24.dp),
                painter = rememberAsyncImagePainter(model = R.drawable.whatsapp_1),
                contentDescription = "",
                tint = CircleTheme.colors.black,
            )

            Text(
                modifier =
                Modifier
                    .wrapContentSize()
                    .padding(
                        start = CircleTheme.spacings.space5x,
                        top = 0.dp,
                        end = CircleTheme.spacings.space5x,
                        bottom = 0.dp,
                    ),
                text = stringResource(id = R.string.whatsapp),
                textAlign = TextAlign.Center,
                style = CircleTheme.newTypography.bodyMdBold,
                color = CircleTheme.colors.black,
            )
        }
    }
}
