/*
 * Renders the logged-in user's settings panel as one flat white card with four rows stacked in a
 * column: language, notification consent, change password and about. It holds no state of its own.
 * The selected language and notification status arrive as parameters, and user actions go out
 * through the callback parameters, so the caller keeps the state and must pass new values for
 * changes to show.
 */
package com.cylelio.myaccountpresentation.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.db.appsettings.AppSettingsLanguageCode

@Composable
fun LoggedInSettingsSection(
    modifier: Modifier = Modifier,
    notificationStatus: Boolean,
    onNotificationConsentChanged: (Boolean) -> Unit,
    selectedLanguage: AppSettingsLanguageCode,
    onChangeLanguageClick: () -> Unit,
    onchangePasswordClick: () -> Unit,
    onAboutUsClicked: () -> Unit
) {
    // The wrap-content modifiers let the card take its size from its content. Elevation 0 draws no
    // shadow, so only the card's shape and white background set it apart.
    Card(
        modifier = modifier
            .wrapContentWidth()
            .wrapContentHeight(),
        shape = CircleTheme.shapes.small,
        backgroundColor = CircleTheme.colors.white,
        elevation = 0.dp
    ) {
        // Only start and end padding are set. The dividers are children of this column, so they
        // are inset by the same space7x as the rows.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = CircleTheme.spacings.space7x, end = CircleTheme.spacings.space7x)
        ) {
            LanguageItem(selectedLanguage, onChangeLanguageClick)
            // A 0.5 dp full-width grey Spacer serves as a divider. The same block appears before
            // each row after the first, so a style change must be made in all three.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(color = CircleTheme.colors.greyBorder)
            )

            NotificationItem(notificationStatus, onNotificationConsentChanged)

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(color = CircleTheme.colors.greyBorder)
            )

            ProfileMenuItem(
                modifier = Modifier.background(color = CircleTheme.colors.white),
                title = stringResource(id = R.string.change_password),
                icon = painterResource(id = R.drawable.icons_account_change_password),
                onClick = { onchangePasswordClick() }
            )

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(color = CircleTheme.colors.greyBorder)
            )

            // This last row has no divider after it, so the card ends on the row itself.
            ProfileMenuItem(
                modifier = Modifier.background(color = CircleTheme.colors.white),
                title = stringResource(id = R.string.about_circle),
                icon = painterResource(id = R.drawable.icons_account_aboutus),
                onClick = { onAboutUsClicked() }
            )
        }
    }
}
