/*
 * Builds the signed-in account screen as a scrollable column of profile sections and menu rows,
 * then adds two full-size boxes after it: one pins the version label and a bar to the bottom, the
 * other holds the live chat item and the no-internet bottom sheet. A single ModalBottomSheetState
 * created here is shared by each path that reports a missing connection. Those paths open the
 * sheet in a coroutine from the remembered scope, and the sheet's own click hides it. Navigation
 * rows start activities from intents built by NavigationActions, while logout, back, delete and
 * notification consent go back to the caller.
 */
package com.cylelio.myaccountpresentation

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.compose.ui.zIndex
import com.cylelio.actions.NavigationActions
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.orZero
import com.cylelio.cui.utils.isConnectedToNetwork
import com.cylelio.cui_compose.BsNoInternet
import com.cylelio.db.appsettings.AppSettingsLanguageCode
import com.cylelio.livechatuicomponents.LiveChatManager
import com.cylelio.models.customer.ProfileModel
import com.cylelio.myaccountpresentation.sections.LanguageItem
import com.cylelio.myaccountpresentation.sections.LiveChatItem
import com.cylelio.myaccountpresentation.sections.MyAccountSection
import com.cylelio.myaccountpresentation.sections.NotificationItem
import com.cylelio.myaccountpresentation.sections.OrdersAndWalletSection
import com.cylelio.myaccountpresentation.sections.ProfileMenuItem
import com.cylelio.myaccountpresentation.sections.UserDetailsSection
import kotlinx.coroutines.launch

/**
 * Emits three sibling layouts without a wrapper of its own, so how they overlap depends on the
 * layout the caller places this composable in.
 */
@Composable
fun LoggedInProfile(
    modifier: Modifier = Modifier,
    profile: ProfileModel,
    version: String,
    notificationStatus: Boolean,
    currency: String,
    selectedLanguage: AppSettingsLanguageCode,
    liveChatManager: LiveChatManager,
    onNotificationConsentChanged: (Boolean) -> Unit,
    logout: () -> Unit,
    onBack: () -> Unit,
    onDeleteAccount: () -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Starts Hidden. show() and hide() are suspend functions, which is why every call to them goes
    // through coroutineScope.launch instead of being made directly in a click handler.
    val noNetworkBottomSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Written in two places: set to false when About us is tapped offline, and back to true when
    // the sheet's button is tapped. Nothing in this composable reads it.
    val isHelpEnabled = remember { mutableStateOf(true) }

    Column(
        modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {

        Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))

        // Editing opens the edit-profile activity with the composition's context, while back is
        // forwarded unchanged.
        UserDetailsSection(
            Modifier,
            profile = profile,
            onEditClick = {
                context.startActivity(NavigationActions.getStartIntentForEditProfile(context))
            },
            onBack = onBack
        )

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(CircleTheme.spacings.space12x)
        )

        // A null wallet makes the safe call yield null, and that null is passed to orZero in place
        // of a balance.
        OrdersAndWalletSection(
            Modifier,
            profile.wallet?.balance.orZero(),
            currency,
            context
        )

        // A 4 dp full-width divider. Its colour is greyBorder with alpha set to 0.5 through
        // Color.copy, placed below a space14x top padding.
        Spacer(
            modifier = Modifier
                .padding(top = CircleTheme.spacings.space14x)
                .fillMaxWidth()
                .height(4.dp)
                .background(CircleTheme.colors.greyBorder.copy(0.5f))
        )

        // Addresses opens with 0 and validateAddress = false. Saved cards and favorites take only
        // the context.
        MyAccountSection(
            onAddressClick = {
                context.startActivity(
                    NavigationActions.getStartIntentForAddressesActivity(
                        context,
                        0,
                        validateAddress = false
                    )
                )
            },
            onSavedCardsClick = {
                context.startActivity(NavigationActions.getStartIntentForSavedCreditCards(context))
            },
            onFavoritesClick = {
                context.startActivity(NavigationActions.getStartIntentForFavorites(context))
            })

        // The consent toggle is forwarded as given. Only the network-error callback is handled
        // locally, by raising the shared sheet.
        NotificationItem(
            notificationStatus = notificationStatus,
            onNotificationConsentChanged,
            showNetworkError = {

                coroutineScope.launch {
                    noNetworkBottomSheet.show()
                }
            })

        // The trailing lambda is the click handler that opens the language-change activity.
        LanguageItem(selectedLanguage) {
            context.startActivity(NavigationActions.getStartIntentForChangeLanguage(context))
        }

        // Same row as in LoggedInSettingsSection: change password sits between language and about us.
        ProfileMenuItem(
            modifier = Modifier
                .background(CircleTheme.colors.white),
            stringResource(R.string.change_password),
            painterResource(id = R.drawable.icons_account_change_password),
            onClick = {
                context.startActivity(NavigationActions.getStartIntentForChangePassword(context))
            })

        // Checks connectivity at tap time. Online opens the info activity. Offline shows the sheet
        // and clears isHelpEnabled.
        ProfileMenuItem(
            modifier = Modifier
                .background(CircleTheme.colors.white),
            stringResource(R.string.about_us),
            painterResource(id = R.drawable.icons_account_aboutus),
            onClick = {
                if (isConnectedToNetwork(context)) {
                    context.startActivity(NavigationActions.getStartIntentForInfo(context))
                } else {
                    coroutineScope.launch {
                        noNetworkBottomSheet.show()
                    }
                    isHelpEnabled.value = false
                }
            }
        )

        // Logout is passed straight to the caller, with no connectivity check, unlike delete.
        ProfileMenuItem(
            modifier = Modifier
                .background(CircleTheme.colors.white), stringResource(R.string.log_out),
            painterResource(R.drawable.logout),
            onClick = {
                logout()
            })

        // Delete reaches the caller only while connected. The else branch is the launch call used
        // as a statement, so offline taps only raise the sheet.
        ProfileMenuItem(
            modifier = Modifier
                .background(CircleTheme.colors.white), stringResource(R.string.delete_account),
            painterResource(R.drawable.ic_delete_account),
            onClick = {
                if (isConnectedToNetwork(context)) {
                    onDeleteAccount()
                } else coroutineScope.launch {
                    noNetworkBottomSheet.show()
                }
            })

        // Bottom gap so the last row does not end flush with the scroll end.
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space4x))
    }
    // A separate full-size layer, so the version label and bar stay at the bottom centre however
    // far the column is scrolled.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            // Kept to one line with ellipsis, so a long version string is cut off rather than
            // wrapped.
            Text(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = CircleTheme.colors.greyText,
                textAlign = TextAlign.Center,
                text = version,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = CircleTheme.newTypography.bodyXsRegular
            )

            // Padding is applied before clip and background, so the 25 dp and space4x gaps stay
            // outside. Only the 148 by 5 dp area is drawn, as a black pill clipped to the circle
            // shape.
            Spacer(
                modifier = Modifier
                    .padding(
                        top = 25.dp,
                        bottom = CircleTheme.spacings.space4x
                    )
                    .align(Alignment.CenterHorizontally)
                    .clip(CircleTheme.shapes.circle)
                    .width(148.dp)
                    .height(5.dp)
                    .background(CircleTheme.colors.black)
            )
        }
    }

    // Emitted last of the three layouts, so its children are drawn over both earlier ones. Its
    // children set their own alignment rather than using TopStart.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Lifts the live chat item 72 dp above the bottom end of the box.
        val spaceEndPadding = 72.dp

        // Its internet-failure callback reuses the same sheet as the menu rows.
        LiveChatItem(
            modifier = Modifier
                .padding(bottom = spaceEndPadding)
                .align(Alignment.BottomEnd),
            liveChatManager = liveChatManager,
            showInternetFailure = {
                coroutineScope.launch {
                    noNetworkBottomSheet.show()
                }
            }
        )

        // zIndex 2 draws the sheet above LiveChatItem within this box. Its click hides the sheet
        // in a coroutine and sets isHelpEnabled back to true right away, without waiting for the
        // hide to finish.
        BsNoInternet(
            Modifier.zIndex(2f),
            noNetworkBottomSheet,
            onClick = {
                coroutineScope.launch {
                    noNetworkBottomSheet.hide()
                }
                isHelpEnabled.value = true
            })
    }
}
