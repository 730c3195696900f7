/*
 * Builds the profile screen shown to a guest user: a login section, notification and language
 * settings, an about-us entry, the app version and a live chat button, with a no-internet bottom
 * sheet over them. Each network failure path, whether checked here or inside a child item, reveals
 * the same sheet through one shared sheet state and one coroutine scope. The screen holds no data
 * of its own; notification state and language come in as parameters, and consent changes go back
 * out through a callback.
 */
package com.cylelio.myaccountpresentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylelio.actions.ActionsIntentConstants
import com.cylelio.actions.NavigationActions
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.isConnectedToNetwork
import com.cylelio.cui_compose.BsNoInternet
import com.cylelio.db.appsettings.AppSettingsLanguageCode
import com.cylelio.livechatuicomponents.LiveChatManager
import com.cylelio.myaccountpresentation.sections.GuestUserSection
import com.cylelio.myaccountpresentation.sections.LanguageItem
import com.cylelio.myaccountpresentation.sections.LiveChatItem
import com.cylelio.myaccountpresentation.sections.NotificationItem
import com.cylelio.myaccountpresentation.sections.ProfileMenuItem
import kotlinx.coroutines.launch

/**
 * The notification and language values are only displayed here, and toggling the notification
 * setting is reported upward instead of stored, so the caller must pass the new status back in for
 * the row to change.
 */
@Composable
fun GuestProfile(
    modifier: Modifier = Modifier,
    notificationStatus: Boolean,
    selectedLanguage: AppSettingsLanguageCode,
    liveChatManager: LiveChatManager,
    version: String,
    onNotificationConsentChanged: (Boolean) -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // The sheet's show and hide are suspend functions, so the click callbacks launch them in this
    // scope, which is tied to this composable's time in the composition.
    val coroutineScope = rememberCoroutineScope()
    // One state object backs the only sheet on the screen, so every failure path opens the same
    // sheet, and it starts hidden.
    val noNetworkBottomSheet = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
    )
    Column(
        modifier = modifier.fillMaxSize(),
    ) {
        // Connectivity is checked when login is clicked, not when the screen is drawn; online it
        // opens verification with the ALL_LANDING entry point, offline it reveals the sheet.
        GuestUserSection(
            modifier = Modifier.padding(
                top = CircleTheme.spacings.space7x,
                bottom = CircleTheme.spacings.space7x,
            ),
            onLoginClick = {
                if (isConnectedToNetwork(context)) {
                    context.startActivity(
                        NavigationActions.getStartIntentForVerification(
                            context,
                            ActionsIntentConstants.VerificationEntryPoint.ALL_LANDING
                        )
                    )
                } else {
                    coroutineScope.launch {
                        noNetworkBottomSheet.show()
                    }
                }
            },
            onBack = onBack,
        )

        // A 4dp divider in the border grey at half opacity separates the guest section from the
        // settings rows.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp).background(CircleTheme.colors.greyBorder.copy(.5f))
        )

        // This row does no network check of its own here; it only gets a callback that reveals the
        // shared sheet when it reports a failure.
        NotificationItem(
            notificationStatus = notificationStatus,
            onNotificationConsentChanged = onNotificationConsentChanged,
            showNetworkError = {
                coroutineScope.launch {
                    noNetworkBottomSheet.show()
                }
            },
        )

        // Unlike login and about us, changing language opens its screen with no connectivity
        // check.
        LanguageItem(
            selectedLanguage = selectedLanguage,
            onClick = {
                context.startActivity(NavigationActions.getStartIntentForChangeLanguage(context))
            },
        )

        // About us is gated on connectivity the same way as login.
        ProfileMenuItem(
            modifier = Modifier.background(CircleTheme.colors.white),
            title = stringResource(id = R.string.about_us),
            icon = painterResource(R.drawable.icons_account_aboutus),
            onClick = {
                if (isConnectedToNetwork(context)) {
                    context.startActivity(NavigationActions.getStartIntentForInfo(context))
                } else {
                    coroutineScope.launch {
                        noNetworkBottomSheet.show()
                    }
                }
            },
        )

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(CircleTheme.spacings.space14x),
        )

        // Filling the rest of the column's height lets bottom alignment pin the version text and
        // chat button to the bottom of the screen.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            contentAlignment = Alignment.BottomCenter,
        ) {
            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
            ) {
                // A long version string is cut to one line with an ellipsis.
                Text(
                    text = version,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = CircleTheme.colors.greyText,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CircleTheme.typography.bodyXSmallRegular.copy(lineHeight = 16.sp)
                )
                // Padding, clipping to the circle shape and a black background turn this spacer
                // into a 148 by 5dp bar drawn below the version text.
                Spacer(
                    modifier = Modifier.padding(
                        bottom = CircleTheme.spacings.space4x,
                        top = 25.dp,
                    ).align(alignment = Alignment.CenterHorizontally)
                        .clip(CircleTheme.shapes.circle).width(148.dp)
                        .height(5.dp).background(CircleTheme.colors.black)
                )
            }
            // Aligned to the bottom end with 72dp of bottom padding, the chat button sits above
            // the version block; its own failure callback reuses the shared sheet.
            LiveChatItem(
                modifier = Modifier.padding(bottom = 72.dp).align(Alignment.BottomEnd),
                liveChatManager,
                showInternetFailure = {
                    coroutineScope.launch {
                        noNetworkBottomSheet.show()
                    }
                }
            )
        }
    }
    // Placed after the column, the sheet is composed on top of the screen; its dismiss callback
    // hides it in the same scope that showed it.
    BsNoInternet(
        Modifier,
        noNetworkBottomSheet,
        {
            coroutineScope.launch {
                noNetworkBottomSheet.hide()
            }
        },
    )
}
