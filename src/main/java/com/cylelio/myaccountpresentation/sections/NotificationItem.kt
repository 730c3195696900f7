/*
 * Draws one settings row for notification consent: an icon, a label that fills the spare width,
 * and a switch. The switch shows the caller's notificationStatus and reports toggles back through
 * callbacks. Before a toggle is passed on, the device's network state is checked.
 */
package com.cylelio.myaccountpresentation.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.isConnectedToNetwork

@Composable
fun NotificationItem(
    notificationStatus: Boolean,
    onNotificationConsentChanged: (Boolean) -> Unit,
    showNetworkError: () -> Unit = {},
) {
    // LocalContext can only be read during composition, so the context is captured here for the
    // switch callback, which runs later on user input.
    val context = LocalContext.current
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = CircleTheme.spacings.space8x,
                top = CircleTheme.spacings.space15x
            )
    ) {
        // The content description is empty, and Color.Unspecified draws the drawable in its own
        // colors rather than tinting it.
        Icon(
            painterResource(id = R.drawable.icons_account_notifications),
            "",
            modifier = Modifier.size(24.dp), tint = Color.Unspecified
        )
        Spacer(
            modifier = Modifier.width(CircleTheme.spacings.space8x)
        )
        // weight(1f, true) gives the label all width left after the fixed icon, spacers and
        // switch, which pushes the switch to the row's end. With softWrap off, a long label is cut
        // with an ellipsis instead of wrapping at word breaks.
        Text(
            stringResource(R.string.notifications),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .weight(1f, true),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 2,
            style = CircleTheme.newTypography.bodyMdBold
        )
        Spacer(
            modifier = Modifier.width(CircleTheme.spacings.space5x)
        )
        // The switch only changes position when the caller passes a new notificationStatus. If the
        // callback does not update that state, as in the offline branch, the switch stays where it
        // was.
        Switch(
            checked = notificationStatus,
            onCheckedChange = {
                // Only forward the consent change when a network connection is available
                if (isConnectedToNetwork(context = context)) {
                    onNotificationConsentChanged(it)
                } else {
                    // With the default empty showNetworkError, an offline toggle is ignored
                    // without any feedback.
                    showNetworkError()
                }
            },
            modifier = Modifier
                .padding(end = CircleTheme.spacings.space4x)
                .wrapContentWidth()
                .height(30.dp),
            colors = SwitchDefaults.colors(
                checkedThumbColor = CircleTheme.colors.yellowNeon,
                checkedTrackColor = CircleTheme.colors.yellowNeon,
                uncheckedThumbColor = CircleTheme.colors.greyBorder,
                uncheckedTrackColor = CircleTheme.colors.greyBorder
            )
        )
    }
}
