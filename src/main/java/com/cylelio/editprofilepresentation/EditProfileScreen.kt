/*
 * Renders a profile screen where the full name can be edited and the phone number and email are
 * shown read-only. EditProfileScreen collects the view model's viewState. While the state is
 * refreshing it shows a loader; otherwise it passes the state and view-model callbacks to
 * EditProfileContent. It also shows success and error snackbars from the state's success and
 * message fields, and resets each through the view model once the snackbar ends.
 * EditProfileContent switches between a read-only name and an input field with an Update button
 * based on isEditing, and shows a no-internet bottom sheet instead of editing or updating when
 * offline.
 */
package com.cylelio.editprofilepresentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.isConnectedToNetwork
import com.cylelio.cui_compose.BsNoInternet
import com.cylelio.cui_compose.CircleConfirmationMessageSnackBar
import com.cylelio.cui_compose.CircleInputTextField
import com.cylelio.cui_compose.CircleSnackBar
import com.cylelio.cui_compose.CuiLoader
import kotlinx.coroutines.launch

@Composable
fun EditProfileScreen(
    modifier: Modifier = Modifier,
    viewModel: EditProfileVM
) {
    // Host for the success confirmation; errors use a separate host so the two snackbars can be
    // styled differently (checkmark versus red background).
    val snackBarHostState = remember { SnackbarHostState() }

    val context = LocalContext.current

    val errorSnackBarHostState = remember { SnackbarHostState() }

    // Resolved here during composition because stringResource is composable and cannot be called
    // inside the LaunchedEffect coroutine below.
    val successMessage = stringResource(id = R.string.your_full_name_updated_successfully)

    // Every new emission from viewState causes recomposition, so the effects and the
    // loader/content choice below always follow the latest state.
    val viewState by viewModel.viewState.collectAsState()

    // Keyed on success, so the effect restarts whenever the flag changes. showSnackbar suspends
    // until the snackbar is dismissed or times out, so resetSuccess runs only afterwards. Putting
    // the flag back to false lets a later success change the key again. Without the reset, a
    // second success would leave the key at true and no snackbar would appear.
    LaunchedEffect(viewState.success) {
        if (viewState.success) {
            snackBarHostState.showSnackbar(successMessage)
            viewModel.resetSuccess()
        }
    }

    // Restarts whenever the message text changes and skips blank text. The action label comes from
    // context.getString because this block runs in a coroutine, not in composition. resetMessage
    // is called only after showSnackbar returns.
    LaunchedEffect(viewState.message) {
        if (viewState.message.isNotBlank()) {
            errorSnackBarHostState.showSnackbar(viewState.message, context.getString(R.string.cancel))
            viewModel.resetMessage()
        }
    }

    // While refreshing, the whole content is replaced by the loader, but the two snackbar boxes
    // below are still composed.
    if (viewState.refreshing) {
        CuiLoader()
    } else {
        EditProfileContent(
            modifier = modifier,
            state = viewState,
            onNameChange = { viewModel.updateFullName(it) },
            onCancel = { viewModel.resetEditing() },
            onUpdate = { viewModel.updateProfile() },
            onEdit = { viewModel.edit() }
        )
    }

    // Each snackbar is wrapped in its own full-size Box so that align(BottomCenter) has a parent
    // to anchor it to the bottom edge.
    Box(modifier = Modifier.fillMaxSize()) {
        CircleConfirmationMessageSnackBar(
            modifier = Modifier.align(Alignment.BottomCenter),
            hostState = snackBarHostState,
            icon = R.drawable.checkmark
        )
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Dismissing the current snackbar resumes the suspended showSnackbar call in the message
        // effect, which then calls resetMessage.
        CircleSnackBar(
            hostState = errorSnackBarHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
            backgroundColor = CircleTheme.colors.secondaryRed,
            onDismiss = {
                errorSnackBarHostState.currentSnackbarData?.dismiss()
            }
        )
    }
}

/**
 * Previews the content alone with a default ViewState and no-op callbacks, without a view model.
 */
@Preview
@Composable
fun EditProfileContentPreview() {
    EditProfileContent(
        state = EditProfileVM.ViewState(),
        onNameChange = {},
        onCancel = {},
        onUpdate = {},
        onEdit = {}
    )
}

/**
 * Holds no profile data of its own: it reads everything from state and reports name edits, edit,
 * cancel and update only through the callbacks.
 */
@Composable
private fun EditProfileContent(
    modifier: Modifier = Modifier,
    state: EditProfileVM.ViewState,
    onNameChange: (String) -> Unit,
    onCancel: () -> Unit,
    onUpdate: () -> Unit,
    onEdit: () -> Unit
) {
    // Passed to the input field together with the keyboard controller so the field can manage
    // focus and the soft keyboard.
    val focusRequester = remember { FocusRequester() }

    val keyboardController = LocalSoftwareKeyboardController.current

    val context = LocalContext.current
    // Needed because show() and hide() on the bottom sheet state are suspend functions and the
    // click handlers are not coroutines.
    val scope = rememberCoroutineScope()
    // Starts hidden. The Edit branch and the Update button both open it, and BsNoInternet closes
    // it.
    val noInternetBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)


    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space10x))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.full_name),
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                color = CircleTheme.colors.greyText,
                textAlign = TextAlign.Center,
                style = CircleTheme.newTypography.bodyMdRegular
            )
            Spacer(modifier = Modifier.fillMaxWidth().weight(1f))
            // When editing, this button acts as Cancel and calls onCancel without checking the
            // network. Otherwise it acts as Edit and calls onEdit only if the device is connected;
            // when offline it opens the no-internet sheet and stays in read-only mode.
            TextButton(
                onClick = {
                    if (state.isEditing) {
                        onCancel()
                    } else {
                        if (isConnectedToNetwork(context)) {
                            onEdit()
                        } else {
                            scope.launch {
                                noInternetBottomSheetState.show()
                            }
                        }
                    }
                },
                modifier = Modifier
                    .wrapContentSize()
                    .wrapContentHeight()
            ) {
                Text(
                    text = if (state.isEditing) stringResource(R.string.cancel) else stringResource(R.string.edit),
                    color = CircleTheme.colors.primary,
                    style = CircleTheme.newTypography.bodyMdBold
                )
            }
        }
        // Paired with the read-only block below through opposite isEditing conditions, so only one
        // of them is shown once the animation settles.
        AnimatedVisibility(visible = state.isEditing) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
                // Checks the saved profile name, not the typed newName. For example, a profile
                // with fullName "" gives required_label. A profile of null gives null, because
                // null == 0 is false, so no error is shown. Clearing the input field does not by
                // itself show this error.
                val required = if (state.profile?.fullName?.length == 0) R.string.required_label else null
                CircleInputTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    controlModifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = state.newName,
                    onValueChange = remember(onNameChange) { { onNameChange(it) } },
                    errorId = required,
                    focusRequester = focusRequester,
                    controller = keyboardController
                )
                Spacer(modifier = Modifier.height(CircleTheme.spacings.space10x))

                val paddingSpace = CircleTheme.spacings.space5x
                // Update needs a connection just like Edit. When offline it shows the sheet and
                // onUpdate is never called, so newName stays pending in the state.
                Button(
                    onClick = {
                        if (isConnectedToNetwork(context)) {
                            onUpdate()
                        } else {
                            scope.launch {
                                noInternetBottomSheetState.show()
                            }
                        }
                    },
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(start = paddingSpace, end = paddingSpace, bottom = paddingSpace),
                    shape = CircleTheme.shapes.medium,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = CircleTheme.colors.black
                    )
                ) {
                    Text(
                        text = stringResource(R.string.update),
                        style = CircleTheme.newTypography.bodyXsBold
                    )
                }
            }
        }
        // Shows the saved fullName, not newName, so text typed and then cancelled never appears
        // here. It shows an empty string when profile is null.
        AnimatedVisibility(visible = !state.isEditing) {
            Text(
                text = state.profile?.fullName ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Start,
                style = CircleTheme.newTypography.bodyMdBold
            )
        }

        Spacer(modifier = Modifier.height(CircleTheme.spacings.space14x))

        // A 1dp full-width Spacer with a background colour serves as the divider line between
        // sections.
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(CircleTheme.colors.greyBorder))

        Spacer(modifier = Modifier.height(CircleTheme.spacings.space14x))

        Text(
            text = stringResource(R.string.phone_number),
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.greyText,
            textAlign = TextAlign.Center,
            style = CircleTheme.newTypography.bodyMdRegular
        )

        Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))

        // Both profile and mobile may be null, and either case shows an empty string.
        Text(
            text = state.profile?.mobile?.mobileNo ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            style = CircleTheme.newTypography.bodyMdBold
        )

        Spacer(modifier = Modifier.height(CircleTheme.spacings.space14x))

        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(CircleTheme.colors.greyBorder))

        Spacer(modifier = Modifier.height(CircleTheme.spacings.space14x))

        Text(
            text = stringResource(R.string.email_address),
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.greyText,
            textAlign = TextAlign.Start,
            style = CircleTheme.newTypography.bodyMdRegular
        )

        Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))

        Text(
            text = state.profile?.email ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            style = CircleTheme.newTypography.bodyMdBold
        )
    }


    // The bottom sheet is composed after the Column inside a full-size Box. Its onClick only hides
    // the sheet and does not retry the action that was blocked.
    Box(modifier = Modifier.fillMaxSize()) {
        BsNoInternet(
            bottomSheetState = noInternetBottomSheetState,
            onClick = {
                scope.launch {
                    noInternetBottomSheetState.hide()
                }
            },
        )
    }
}
