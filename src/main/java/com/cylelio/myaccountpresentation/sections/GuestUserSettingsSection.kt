/*
 * Renders the guest user's settings card: a flat white card holding a padded column with a
 * language row, a notification consent row and an about entry. The composable keeps no state of
 * its own. The caller supplies the selected language and the notification status, and user actions
 * go back through the three callbacks, so the rows only change when the caller passes new values.
 */
package com.cylelio.myaccountpresentation.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.db.appsettings.AppSettingsLanguageCode

@Composable
fun GuestUserSettingsSection(
    modifier: Modifier = Modifier,
    notificationStatus: Boolean,
    onNotificationConsentChanged: (Boolean) -> Unit,
    selectedLanguage: AppSettingsLanguageCode,
    onChangeLanguageClick: () -> Unit,
    onAboutUsClicked: () -> Unit
) {
    // The caller's modifier is extended with wrap-content sizing, and zero elevation leaves only
    // the rounded small shape with no shadow.
    Card(
        modifier = modifier.wrapContentWidth().wrapContentHeight(),
        shape = CircleTheme.shapes.small,
        backgroundColor = CircleTheme.colors.white,
        elevation = 0.dp,

        ) {

        // Language, notification consent and about entries, separated by thin dividers
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
                .padding(start = CircleTheme.spacings.space7x, end = CircleTheme.spacings.space7x),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LanguageItem(selectedLanguage, onChangeLanguageClick)
            // A 0.5 dp spacer filled with the border grey acts as the divider. Because it sits
            // inside the column's space7x side padding, it stops short of the card edges.
            Spacer(modifier = Modifier.fillMaxWidth().height(0.5.dp).background(CircleTheme.colors.greyBorder))
            NotificationItem(notificationStatus, onNotificationConsentChanged)
            Spacer(modifier = Modifier.fillMaxWidth().height(0.5.dp).background(CircleTheme.colors.greyBorder))
            // The white background matches the card, and the lambda forwards the about click with
            // no arguments.
            ProfileMenuItem(
                Modifier.background(CircleTheme.colors.white),
                stringResource(R.string.about_circle),
                painterResource(R.drawable.icons_account_aboutus),
                { onAboutUsClicked() })
        }
    }


}
