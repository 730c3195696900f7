/*
 * A Compose form for changing a password, driven by the state flow exposed by ChangePasswordVM.
 * Each keystroke goes to a vm update method, the view model's state comes back through viewState,
 * and the screen recomposes from that state. While loading is set, a loader replaces the three
 * password fields, and a bottom bar holds the submit button. Two separate snackbar hosts report
 * results. The error snackbar is shown first and then vm.markMessageAsRead is called. The success
 * snackbar is followed by vm.markSuccess, and dismissing it calls closeScreen.
 */
package com.cylelio.changepassword

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui_compose.CircleSnackBar
import com.cylelio.cui_compose.CuiLoader

/**
 * Renders the whole screen from vm.viewState and sends every user action back to vm. The screen
 * keeps no form values of its own apart from the remembered snackbar hosts and focus requester.
 */
@Composable
fun ChangePasswordScreen(
    modifier: Modifier = Modifier,
    vm: ChangePasswordVM,
    closeScreen: () -> Unit,
) {
    // collectAsState subscribes to the flow, so each new viewState emission recomposes everything
    // below that reads it.
    val viewState by vm.viewState.collectAsState()
    // The error and success results use two hosts so that each can have its own colour and its own
    // dismiss behaviour. remember keeps both hosts across recompositions, so a snackbar that is
    // showing is not lost.
    val errorState = remember { SnackbarHostState() }
    val successState = remember { SnackbarHostState() }

    // These strings are read here because stringResource is composable and cannot be called inside
    // the LaunchedEffect coroutines further down.
    val dismisLabel = stringResource(R.string.dismiss)
    val successTxt = stringResource(R.string.change_password_success)
    val goBack = stringResource(R.string.go_back)

    // Children of this Box are stacked in order, so the bottom button bar and both snackbar layers
    // are drawn on top of the form.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(CircleTheme.colors.greyBackground)
    ) {
        // This block and the next use opposite conditions on viewState.loading, so either the
        // loader or the form is visible, never both, and they cross-fade when the flag flips.
        AnimatedVisibility(
            visible = viewState.loading,
            enter = fadeIn(),
            exit = fadeOut(),
        ) { LoadingContent() }

        AnimatedVisibility(
            visible = !viewState.loading,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Column(modifier = Modifier.wrapContentHeight().wrapContentHeight()) {
                val oldPassword = viewState.oldPassword
                val newPassword = viewState.newPassword
                val confirmNewPassword = viewState.confirmNewPassword
                val focusRequester = remember { FocusRequester() }
                val keyboardController = LocalSoftwareKeyboardController.current

                Spacer(Modifier.height(CircleTheme.spacings.space8x).fillMaxWidth())

                // takeIf yields the resource id only when the old password fails validation;
                // otherwise error is null and no error line is shown.
                InputTextField(
                    oldPassword,
                    { vm.updateOldPassword(it) },
                    hint = R.string.old_password,
                    error = R.string.password_is_not_valid_label.takeIf {
                        !viewState.validationsErrors.isValidOldPassword
                    },
                    focusRequester,
                    keyboardController,
                )

                Spacer(Modifier.height(CircleTheme.spacings.space8x).fillMaxWidth())

                InputTextField(
                    newPassword,
                    { vm.updateNewPassword(it) },
                    hint = R.string.new_password,
                    error = when {
                        // Validity is checked before matching, so a new password that is both
                        // invalid and mismatched shows only the "not valid" label. The mismatch
                        // label appears once the password itself passes.
                        !viewState.validationsErrors.isValidNewPassword -> R.string.password_is_not_valid_label
                        !viewState.validationsErrors.isPasswordsMatching -> R.string.password_mismatch_error
                        else -> null
                    },
                    focusRequester,
                    keyboardController,
                )

                Spacer(Modifier.height(CircleTheme.spacings.space8x).fillMaxWidth())

                InputTextField(
                    confirmNewPassword,
                    { vm.updateConfirmNewPassword(it) },
                    hint = R.string.confirm_password_hint,
                    error = when {
                        // The same order applies here: the field's own validity takes precedence
                        // over the shared isPasswordsMatching flag. That flag is read by both
                        // fields, so a mismatch marks both of them.
                        !viewState.validationsErrors.isValidConfirmNewPassword -> R.string.password_is_not_valid_label
                        !viewState.validationsErrors.isPasswordsMatching -> R.string.password_mismatch_error
                        else -> null
                    },
                    focusRequester,
                    keyboardController,
                )
            }
        }

        Box(
            modifier = Modifier
                .background(CircleTheme.colors.white)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    top = CircleTheme.spacings.space5x,
                    bottom = CircleTheme.spacings.space5x,
                )
                .align(Alignment.BottomCenter)
        ) {
            // The button is disabled while loading, so a second tap cannot trigger
            // vm.changePassword again while a request is in progress.
            Button(
                onClick = { vm.changePassword() },
                enabled = viewState.validInput() && !viewState.loading,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = CircleTheme.colors.black,
                    disabledBackgroundColor = CircleTheme.colors.greyText
                ),
                modifier = Modifier
                    .padding(
                        start = CircleTheme.spacings.space8x,
                        end = CircleTheme.spacings.space8x,
                    )
                    .fillMaxWidth()
                    .height(55.dp)
                    .align(alignment = Alignment.Center),
            ) {
                Text(
                    text = stringResource(R.string.change_password_screen_confirm_cta),
                    style = CircleTheme.typography.headingSub,
                    textAlign = TextAlign.Center,
                )
            }
        }

        // Blank messages are ignored. The effect is keyed on the message text, so a new message
        // cancels the running effect and starts over. showSnackbar suspends until the snackbar is
        // dismissed or times out, and only then is the message marked as read.
        if (viewState.message.isNotBlank()) {
            LaunchedEffect(viewState.message) {
                errorState.showSnackbar(
                    message = viewState.message,
                    actionLabel = dismisLabel,
                )
                vm.markMessageAsRead()
            }
        }

        // Keyed on Unit, this runs once while isUpdated stays true in composition. markSuccess is
        // called only after the success snackbar has finished.
        if (viewState.isUpdated) {
            LaunchedEffect(Unit) {
                successState.showSnackbar(
                    message = successTxt,
                    actionLabel = goBack,
                )
                vm.markSuccess()
            }
        }

        // Each snackbar sits in its own full-size Box so it can align to the bottom centre over
        // the button bar, independently of the other host.
        Box(modifier = Modifier.fillMaxSize()) {
            CircleSnackBar(
                hostState = errorState,
                modifier = Modifier.align(Alignment.BottomCenter),
                backgroundColor = CircleTheme.colors.secondaryRed,
                onDismiss = { errorState.currentSnackbarData?.dismiss() }
            )
        }

        Box(modifier = Modifier.fillMaxSize()) {
            CircleSnackBar(
                hostState = successState,
                modifier = Modifier.align(Alignment.BottomCenter),
                backgroundColor = CircleTheme.colors.secondaryGreen,
                onDismiss = { closeScreen() }
            )
        }
    }
}

/**
 * The loader shown instead of the form while the password change is in progress.
 */
@Composable
private fun LoadingContent() {
    CuiLoader()
}

/**
 * One masked, single-line password field with a placeholder hint, plus an optional error caption
 * beneath it. The field is fully controlled: it shows only the text it is given and reports edits
 * through onTextChanged.
 */
@Composable
private fun InputTextField(
    text: String,
    onTextChanged: (String) -> Unit,
    @StringRes hint: Int,
    @StringRes error: Int?,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // value comes from the caller's state, so a typed character appears only after the view
        // model emits a new state that contains it.
        OutlinedTextField(
            value = text,
            onValueChange = { onTextChanged(it) },
            modifier = Modifier
                .padding(
                    start = CircleTheme.spacings.space5x,
                    end = CircleTheme.spacings.space5x,
                )
                .height(60.dp)
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .background(CircleTheme.colors.white)
                .animateContentSize(),
            textStyle = CircleTheme.typography.headingSub,
            placeholder = {
                Text(
                    text = stringResource(hint),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    style = CircleTheme.typography.body2,
                    color = CircleTheme.colors.greyText,
                    maxLines = 1,
                )
            },
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            visualTransformation = PasswordVisualTransformation(),
            singleLine = true,
            shape = CircleTheme.shapes.medium,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = CircleTheme.colors.black,
                backgroundColor = CircleTheme.colors.white,
                cursorColor = CircleTheme.colors.primary,
                focusedBorderColor = CircleTheme.colors.primary,
            )
        )

        // When error is null the caption is not composed at all, so the column shrinks to just the
        // field. The caption is limited to one line with an ellipsis.
        error?.let {
            Text(
                text = stringResource(it),
                modifier = Modifier
                    .padding(
                        start = CircleTheme.spacings.space8x,
                        top = CircleTheme.spacings.space5x,
                        end = CircleTheme.spacings.space8x,
                    )
                    .fillMaxWidth()
                    .wrapContentHeight(),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                style = CircleTheme.typography.bodyCaption,
                color = CircleTheme.colors.error,
                textAlign = TextAlign.Start,
                maxLines = 1,
            )
        }
    }
}
