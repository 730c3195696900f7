/*
 * Renders the account screen from ProfileVM's view state: a loader while refreshing, otherwise a
 * logged-in or guest profile, plus a no-internet bottom sheet, the delete-confirmation and
 * delete-failure dialogs, and two snackbar hosts. State flows one way from vm.viewState into the
 * composables, and user actions call back into vm methods. A global verification-success event
 * feeds one snackbar host and the state's message string feeds the other. The delete flow runs on
 * two local flags, one set by the profile's delete callback and one copied from
 * viewState.userDeleteFailed.
 */
package com.cylelio.myaccountpresentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui_compose.BsNoInternet
import com.cylelio.cui_compose.CircleConfirmationMessageSnackBar
import com.cylelio.cui_compose.CircleSnackBar
import com.cylelio.cui_compose.CuiLoader
import com.cylelio.cui_compose.DeleteAccountDialog
import com.cylelio.livechatuicomponents.LiveChatManager
import com.cylelio.systemevents.SystemGlobalEvents

import kotlinx.coroutines.launch

@Composable
fun ProfileScreen(
    modifier: Modifier = Modifier,
    vm: ProfileVM,
    liveChatManager: LiveChatManager,
    onBack: () -> Unit,
) {
    // Reading viewState.value anywhere below makes that scope recompose whenever the flow emits a
    // new state.
    val viewState = vm.viewState.collectAsState()
    // Confirmation text goes to messageHostState and errors go to errorHostState, so each is shown
    // by its own differently styled bar at the bottom.
    val messageHostState = remember { SnackbarHostState() }
    val errorHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Set true by LoggedInProfile's onDeleteAccount and cleared by either button of the
    // confirmation dialog.
    val canIDeleteAccount = remember { mutableStateOf(false) }
    // Overwritten from viewState.userDeleteFailed each time the failure-dialog Box recomposes, so
    // it cannot disagree with the state for long.
    val deleteAccountFailed = remember { mutableStateOf(false) }
    // Starts hidden; the sheet's own click handler hides it again.
    val noNetworkBottomSheet = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

    //Check app version
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this effect runs once when ProfileScreen enters composition, not on
        // every recomposition.
        vm.checkAppVersion(context)
    }

    // The initial null means no snackbar is shown before the event flow first emits.
    val message by SystemGlobalEvents.VERIFICATION_SUCCESS_MESSAGE.collectAsState(initial = null)

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(CircleTheme.colors.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val refreshing = viewState.value.refreshing
        // Both the flag and a non-null profile are required, which is what makes profile!! below
        // hold; a logged-in state without a profile falls through to GuestProfile.
        val isLoggedIn = viewState.value.isLoggedIn && viewState.value.profile != null
        // Refreshing wins over everything: while it is true neither profile variant is shown,
        // whatever isLoggedIn says.
        if (refreshing) {
            CuiLoader()
        } else {
            if (isLoggedIn) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    LoggedInProfile(
                        profile = viewState.value.profile!!,
                        version = viewState.value.appVersion,
                        notificationStatus = viewState.value.notificationStatus,
                        currency = viewState.value.currency,
                        selectedLanguage = viewState.value.language,
                        liveChatManager = liveChatManager,
                        onNotificationConsentChanged = {
                            vm.updateNotificationStatus(it)
                        },
                        logout = {
                            vm.logout()
                        },
                        onBack = onBack,
                        onDeleteAccount = { canIDeleteAccount.value = true },
                    )
                }
            } else {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    GuestProfile(
                        notificationStatus = viewState.value.notificationStatus,
                        selectedLanguage = viewState.value.language,
                        liveChatManager = liveChatManager,
                        version = viewState.value.appVersion,
                        onNotificationConsentChanged = {
                            vm.updateNotificationStatus(it)
                        },
                        onBack = onBack,
                    )
                }
            }

        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        BsNoInternet(
            bottomSheetState = noNetworkBottomSheet,
            onClick = {
                coroutineScope.launch { noNetworkBottomSheet.hide() }
            })
    }

    // Keyed on the event, so it restarts for each new value; emitting null afterwards clears the
    // shared event so it is not shown again, and the rerun this triggers skips the null.
    LaunchedEffect(key1 = message) {
        if (message != null) {
            // Each step is launched separately instead of run in the effect, because showSnackbar
            // suspends until the bar is dismissed and the event would otherwise stay set until
            // then.
            coroutineScope.launch {
                messageHostState.showSnackbar(context.getString(message!!.message))
            }
            coroutineScope.launch {
                SystemGlobalEvents.VERIFICATION_SUCCESS_MESSAGE.tryEmit(null)
            }
        }
    }

    // A failed profile fetch shows its error; a failed delete has its own dialog below.
    LaunchedEffect(viewState.value.message) {
        // Keyed on the message text, so the same text arriving twice in a row is not shown a
        // second time.
        if (viewState.value.message.isNotBlank() && !viewState.value.userDeleteFailed) {
            errorHostState.showSnackbar(viewState.value.message)
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The confirmation dialog is composed only while canIDeleteAccount is true and animates in
        // and out.
        AnimatedVisibility(visible = canIDeleteAccount.value) {
            val dialogTitle = stringResource(id = R.string.delete_account)
            val dialogDescription = stringResource(id = R.string.delete_account_message)
            val cancelText = stringResource(id = R.string.cancel)
            val deleteText = stringResource(id = R.string.delete)
            // onConfirm clears the flag before calling deleteAccount, so the dialog closes while
            // the request runs; any failure comes back through userDeleteFailed.
            DeleteAccountDialog(
                dialogTitle = dialogTitle,
                dialogDescription = dialogDescription,
                cancelText = cancelText,
                deleteText = deleteText,
                displayOnlyPositiveOption = false,
                onDismiss = { canIDeleteAccount.value = false },
                onConfirm = {
                    canIDeleteAccount.value = false
                    vm.deleteAccount()
                },
                icon = painterResource(id = R.drawable.ic_alert),
            )
        }
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Written during composition, so the failure dialog stays up as long as the state reports
        // userDeleteFailed.
        deleteAccountFailed.value = viewState.value.userDeleteFailed

        AnimatedVisibility(visible = deleteAccountFailed.value) {
            val dialogTitle = stringResource(id = R.string.delete_account)
            val dialogDescription = stringResource(id = R.string.delete_account_failed)
            val positiveText = stringResource(id = R.string.cancel)

            // onDismiss does nothing, so only the button closes this dialog. It clears the local
            // flag and also sets userDeleteFailed to false on the current state object, so the
            // copy above reads false on later recompositions.
            DeleteAccountDialog(
                dialogTitle = dialogTitle,
                dialogDescription = dialogDescription,
                deleteText = positiveText,
                displayOnlyPositiveOption = true,
                onDismiss = { },
                onConfirm = { deleteAccountFailed.value = false; viewState.value.userDeleteFailed = false },
                icon = painterResource(id = R.drawable.ic_alert),
            )

        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Shows verification-success messages from messageHostState.
        CircleConfirmationMessageSnackBar(
            hostState = messageHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
        )
        // Shows profile errors from errorHostState on the secondary red background.
        CircleSnackBar(
            hostState = errorHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
            backgroundColor = CircleTheme.colors.secondaryRed,
        )
    }
}
