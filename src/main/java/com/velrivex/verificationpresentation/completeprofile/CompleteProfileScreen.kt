/*
 * Shows a scrollable form that collects a full name and an email, with an action button pinned to
 * the bottom, all driven by a view model's state. CompleteProfileScreen collects the view model's
 * state and passes its values and method references to the stateless CompleteProfileComponent.
 * Typing forwards text to the update methods, losing focus runs validation, and the button calls
 * completeProfile. When the state reports success, the screen calls onComplete and then resets the
 * flag. forCheckout changes only the button label and the gap below the form.
 */
package com.velrivex.verificationpresentation.completeprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui_compose.BasicHeader
import com.cylelio.cui_compose.CircleError
import com.cylelio.cui_compose.CircleInputTextField
import com.cylelio.cui_compose.CuiLoader

/**
 * Connects the view model to the stateless component, and turns a successful state into a single
 * onComplete callback.
 */
@Composable
fun CompleteProfileScreen(
    modifier: Modifier,
    vm: CompleteProfileViewModel,
    forCheckout: Boolean,
    onClose: () -> Unit,
    onComplete: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so no
    // updates are gathered while the screen is in the background.
    val viewState = vm.viewState.collectAsStateWithLifecycle()
    // The effect is keyed on the success flag, so it reruns only when the flag changes. If the
    // flag stayed true, the key would not change again, and a later success would not fire
    // onComplete.
    LaunchedEffect(viewState.value.success) {
        if (viewState.value.success) {
            onComplete()
            // This runs after onComplete, so the caller reacts first. The reset changes the key
            // again, but the check above then skips the body.
            vm.resetSuccess()
        }
    }
    // Method references keep the component free of view model knowledge, which lets it be
    // previewed or tested with plain lambdas. validateFulName is used under the name the view
    // model gives it.
    CompleteProfileComponent(
        modifier = modifier,
        state = viewState.value,
        onEmailChanged = vm::updateEmail,
        onFullNameChanged = vm::updateFullName,
        onUpdateClick = vm::completeProfile,
        validateEmail = vm::validateEmail,
        validateFullName = vm::validateFulName,
        onClose = onClose,
        forCheckout = forCheckout,
    )
}

/**
 * Stateless form. Everything it shows comes from state, and every user action leaves through one
 * of the callbacks.
 */
@Composable
fun CompleteProfileComponent(
    modifier: Modifier,
    state: CompleteProfileViewModel.State,
    forCheckout: Boolean,
    onEmailChanged: (String) -> Unit,
    onFullNameChanged: (String) -> Unit,
    onUpdateClick: () -> Unit,
    validateEmail: () -> Unit,
    validateFullName: () -> Unit,
    onClose: () -> Unit,
) {
    // Two requesters are kept across recompositions: index 0 belongs to the full name field and
    // index 1 to the email field.
    val focusRequesters = remember { List(2) { FocusRequester() } }
    val localSoftwareKeyboardController = LocalSoftwareKeyboardController.current
    val scrollState = rememberScrollState()

    // Keyed on Unit, this runs once when the component enters composition. By then the requester
    // is attached to the full name field, so that field gets the initial focus.
    LaunchedEffect(Unit) {
        focusRequesters[0].requestFocus()
    }

    // A Box is used so that the bottom button column can be layered over the scrolling form.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight(),
    ) {
        // The form scrolls vertically, so it can still be reached when the keyboard or a small
        // screen leaves too little height.
        Column(
            modifier = Modifier
                .padding(
                    start = CircleTheme.spacings.space5x,
                    end = CircleTheme.spacings.space5x
                )
                .background(color = CircleTheme.colors.white)
                .verticalScroll(state = scrollState),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The empty title leaves only the close icon, and tapping it goes straight to onClose.
            BasicHeader(
                modifier = Modifier,
                title = "",
                backgroundColor = CircleTheme.colors.white,
                backIcon = R.drawable.new_close,
                iconsTintColor = CircleTheme.colors.black,
                onBack = onClose
            )

            Spacer(modifier = Modifier.height(height = CircleTheme.spacings.space5x))

            // Coil loads a local drawable through the theme's image loader, with crossfade. A null
            // contentDescription marks the icon as decorative for accessibility.
            Image(
                modifier = Modifier.size(56.dp),
                painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(context = LocalContext.current)
                        .data(data = R.drawable.complete_profile_icon)
                        .crossfade(enable = true)
                        .build(),
                    imageLoader = CircleTheme.imageLoader
                ),
                contentScale = ContentScale.Fit,
                contentDescription = null
            )

            Spacer(modifier = Modifier.height(height = CircleTheme.spacings.space10x))

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                text = stringResource(id = R.string.lets_create_account),
                overflow = TextOverflow.Ellipsis,
                style = CircleTheme.typography.headingLarge,
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(height = CircleTheme.spacings.space10x))

            // Each field is validated only when it loses focus, through onFocusLost.
            // Typing only forwards the new text to the view model.
            CircleInputTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                controlModifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                text = state.fullName,
                focusRequester = focusRequesters[0],
                errorId = if (state.validationsErrors.isValidFullName) null else R.string.required_label,
                controller = localSoftwareKeyboardController,
                onValueChange = onFullNameChanged,
                label = {
                    Text(text = stringResource(id = R.string.full_name))
                },
                onFocusLost = validateFullName
            )

            Spacer(modifier = Modifier.height(height = CircleTheme.spacings.space5x))

            // Email field on the second requester. errorId is null while isValidEmail holds;
            // otherwise it shows the invalid email text.
            CircleInputTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                controlModifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                text = state.email,
                focusRequester = focusRequesters[1],
                errorId = if (state.validationsErrors.isValidEmail) null else R.string.email_is_not_valid_label,
                controller = localSoftwareKeyboardController,
                onValueChange = onEmailChanged,
                label = {
                    Text(text = stringResource(id = R.string.email))
                },
                onFocusLost = validateEmail
            )

            Spacer(modifier = Modifier.height(height = CircleTheme.spacings.space5x))

            // isNotBlank means an empty or whitespace-only message shows no error block at all.
            if (state.message.isNotBlank()) {
                // The wrapping Column left-aligns the error, even though the parent column centers
                // its children.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalAlignment = Alignment.Start
                ) {
                    CircleError(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight(),
                        message = state.message
                    )
                }
            }

            Spacer(modifier = Modifier.height(height = CircleTheme.spacings.space5x))

            // In checkout mode a fixed extra gap goes below the fields; otherwise a weighted
            // spacer is used instead.
            if (forCheckout) {
                Spacer(modifier = Modifier.height(height = CircleTheme.spacings.space10x))
            } else {
                Spacer(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                )
            }
        }
        // Declared after the form, so it is drawn on top of it and stays anchored to the bottom
        // while the form scrolls underneath.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter)
                .padding(
                    start = CircleTheme.spacings.space7x,
                    end = CircleTheme.spacings.space7x,
                )
        ) {
            // The white background with vertical padding covers any form content scrolled behind
            // the button, so text does not show through around it.
            Box(
                modifier = Modifier
                    .background(color = CircleTheme.colors.white)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        top = CircleTheme.spacings.space10x,
                        bottom = CircleTheme.spacings.space10x
                    ),
            ) {
                // Enabled only when every field is valid and no request is running. This blocks a
                // second completeProfile call while one is in progress. The disabled color is the
                // same black at half alpha.
                Button(
                    onClick = onUpdateClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(height = 50.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = CircleTheme.colors.black,
                        disabledBackgroundColor = CircleTheme.colors.black.copy(alpha = 0.5f)
                    ),
                    shape = CircleTheme.shapes.medium,
                    enabled = state.validationsErrors.allValid && state.refreshing.not(),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                    )
                ) {
                    // While refreshing, a loader replaces the label; the button is already
                    // disabled in that state. The label reads "update" for checkout and "create
                    // account" otherwise.
                    if (state.refreshing.not()) {
                        Text(
                            modifier = Modifier
                                .wrapContentHeight()
                                .wrapContentWidth(),
                            textAlign = TextAlign.Center,
                            text = if (forCheckout) stringResource(id = R.string.update) else stringResource(
                                id = R.string.create_account
                            ),
                            style = CircleTheme.typography.buttonLarge,
                            color = CircleTheme.colors.yellowNeon,

                            )
                    } else {
                        CuiLoader(
                            color = CircleTheme.colors.yellowNeon,
                        )
                    }
                }

                Spacer(
                    modifier = Modifier.height(height = CircleTheme.spacings.space7x)
                )
            }
        }
    }
}
