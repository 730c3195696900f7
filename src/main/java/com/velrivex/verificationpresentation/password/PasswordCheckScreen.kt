/*
 * Asks a returning user for their password and turns the result into navigation.
 * PasswordCheckScreen collects the view model's ViewState and reacts to its one-shot flags.
 * PasswordCheckContent draws the form only from that state and hands every user action back as a
 * lambda. Typing goes to updatePassword, and the view model's new ViewState recomposes the
 * content. The only state the content keeps is a remembered FocusRequester.
 */
package com.velrivex.verificationpresentation.password

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.Image
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.cylelio.actions.NavigationActions
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui_compose.BasicHeader
import com.cylelio.cui_compose.CircleError
import com.cylelio.cui_compose.CircleInputPasswordField
import com.cylelio.cui_compose.CuiLoader
import com.cylelio.systemevents.SystemGlobalEvents

/**
 * Connects the view model to the content. onClose passes straight through. onVerify and onSuccess
 * are called only from the effects below, each one followed by the view model's matching reset
 * call.
 */
@Composable
fun PasswordCheckScreen(
    modifier : Modifier,
    vm : PasswordCheckViewModel,
    onClose : () -> Unit,
    onVerify : () -> Unit,
    onSuccess: () -> Unit,
) {

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED and pauses
    // below that, so state changes arriving in the background recompose the screen only after it
    // returns.
    val state by vm.viewState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // The effect restarts whenever the key changes, including a change from true back to false, so
    // the if check keeps that change from navigating. The reset call after onVerify is needed
    // because a second request can only restart the effect once the flag has changed again.
    LaunchedEffect(key1 = state.openVerificationScreen) {
        if ( state.openVerificationScreen) {
            onVerify.invoke()
            vm.resetOpenVerification()
        }
    }

    // The order is fixed: navigate with onSuccess, broadcast the login on the global event, then
    // reset the flag, so the navigation is not re-triggered by the same true value.
    LaunchedEffect(key1 = state.success) {
        if ( state.success) {
            onSuccess.invoke()
            SystemGlobalEvents.LOGGED_IN_SUCCESS.tryEmit(true)
            vm.resetSuccess()
        }
    }


    // Each content lambda is bound to one view model call. Forgot password instead starts the
    // activity from the intent NavigationActions builds, using this composable's context.
    PasswordCheckContent(
        modifier = modifier.fillMaxSize(),
        state = state,
        updatePassword = {
            vm.updatePassword(it)
        },
        onNext = {
            vm.login()
        },
        onClose = onClose,
        validatePassword = {
            vm.validaPassword()
        },
        onForgotPassword = {
            context.startActivity(NavigationActions.getStartIntentForResetPassword(context))
        }
    )
}

/**
 * Stateless rendering of ViewState. The Next button, the field error and the message block each
 * read a different part of state, so they change independently.
 */
@Composable
internal fun PasswordCheckContent(
    modifier: Modifier = Modifier,
    state: PasswordCheckViewModel.ViewState,
    updatePassword: (String) -> Unit,
    onNext: () -> Unit,
    onClose: () -> Unit,
    validatePassword: () -> Unit,
    onForgotPassword: () -> Unit,
) {


    // remember keeps one FocusRequester across recompositions. The effect below and the password
    // field must share the same instance for requestFocus to reach the field.
    val focusRequester = remember { FocusRequester() }
    // Despite its name, focusManager holds the software keyboard controller, which can be null,
    // and is handed to the password field as is.
    val focusManager = LocalSoftwareKeyboardController.current

    // Keyed on Unit, so focus moves to the password field once on entry, after the focusRequester is
    // attached, and not again on each state change.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }


    // Padding comes before background, so only the area inside the horizontal margins is painted
    // white. The weighted spacer further down takes all spare height, so the centered arrangement
    // has no visible effect and items stack from the top.
    Column(
        modifier = modifier
            .padding(start = CircleTheme.spacings.space5x,
                end = CircleTheme.spacings.space5x)
            .background(CircleTheme.colors.white),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Header with an empty title that only offers the back icon; pressing it calls onClose.
        BasicHeader(
            modifier = Modifier,
            title = "",
            backgroundColor = CircleTheme.colors.white,
            backIcon = com.cylelio.cui.R.drawable.ic_new_back_icon,
            iconsTintColor = CircleTheme.colors.black,
            onBack = onClose
        )
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
        val context = LocalContext.current
        val imageLoader = CircleTheme.imageLoader
            // The bundled drawable loads through the theme's imageLoader and fades in with
            // crossfade. A null contentDescription marks the icon as decorative for accessibility.
            val request = ImageRequest.Builder(context)
                .data(com.cylelio.cui.R.drawable.password_icon)
                .crossfade(true)
                .build()
        val painter = rememberAsyncImagePainter(request, imageLoader)
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(56.dp),
            contentScale = ContentScale.Fit,
        )




        Spacer(modifier = Modifier.height(CircleTheme.spacings.space10x))

        val message = stringResource(id = com.cylelio.cui.R.string.glad_we_see_you_again)

        Text(
            text = message,
            color = CircleTheme.colors.black,
            style = CircleTheme.typography.headingLarge,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Start,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
        )

        Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))

        val login_with = stringResource(id = com.cylelio.cui.R.string.login_with_paswword_to)
        Text(
            text = login_with,
            color = CircleTheme.colors.black,
            style = CircleTheme.typography.bodyLargeBold,
            overflow = TextOverflow.Ellipsis,
            textAlign  = TextAlign.Start,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()

        )

        Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))

        // The email is shown read-only from state; this screen never edits it.
        val email = state.email
        Text(
            text = email,
            color = CircleTheme.colors.primary,
            style = CircleTheme.typography.bodyLargeBold,
            overflow = TextOverflow.Ellipsis,
            textAlign  = TextAlign.Start,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()

        )


        Spacer(modifier = Modifier.height(CircleTheme.spacings.space14x))

        // The error label shows only while isValidPassword is false. Leaving the field runs
        // validation only and does not log in; the Next button does that.
        CircleInputPasswordField(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            password = state.password,
            updatePassword = { updatePassword.invoke(it) },
            placeholder = com.cylelio.cui.R.string.password,
            error = if (state.validationsErrors.isValidPassword) null else com.cylelio.cui.R.string.password_is_not_valid_label,
            focusRequester = focusRequester,
            keyboardController = focusManager,
            imeAction = ImeAction.Done,
            runValidation = {validatePassword.invoke()},
        )

        // isNotBlank hides the block and its spacer for an empty or whitespace-only message. This
        // server-style message is separate from the field's own validation label.
        if (state.message.isNotBlank()) {

            Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
            Column(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                CircleError(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = CircleTheme.spacings.space5x,
                            end = CircleTheme.spacings.space5x
                        ),
                    message = state.message,
                )
            }

        }

        Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))

        val forgot_password = stringResource(id = com.cylelio.cui.R.string.forgot_password)
        // fillMaxWidth makes the whole row tappable, not just the text, while the text stays
        // centered.
        Text(
            text = forgot_password,
            color = CircleTheme.colors.black,
            style = CircleTheme.typography.bodyLargeBold,
            overflow = TextOverflow.Ellipsis,
            textAlign  = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable { onForgotPassword.invoke() },
            textDecoration = TextDecoration.Underline
        )

        // The weight takes all leftover height, pushing the Next button box to the bottom of the
        // column on tall screens.
        Spacer(modifier = Modifier.fillMaxHeight().weight(1f))


        Box(
            modifier = Modifier
                .background(color = CircleTheme.colors.white)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = CircleTheme.spacings.space5x, bottom = CircleTheme.spacings.space5x),
            contentAlignment = Alignment.TopStart,
        ) {

            // enabled depends only on validationsErrors.allValid. refreshing changes only what the
            // button shows, swapping the label for a loader.
            Button(
                onClick = { onNext.invoke() },
                modifier = Modifier
                    .padding(bottom = CircleTheme.spacings.space5x)
                    .fillMaxWidth()
                    .height(50.dp),
                enabled = state.validationsErrors.allValid,
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = CircleTheme.shapes.medium,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = CircleTheme.colors.black,
                    disabledBackgroundColor = CircleTheme.colors.black.copy(alpha = 0.5f)
                ),
            ) {
                if (!state.refreshing) {
                    Text(
                        text = stringResource(id = com.cylelio.cui.R.string.phone_verification_next),
                        modifier = Modifier
                            .wrapContentHeight()
                            .wrapContentWidth(),
                        color = CircleTheme.colors.yellowNeon,
                        textAlign = TextAlign.Center,
                        style = CircleTheme.typography.buttonLarge,
                    )
                } else {
                    CuiLoader(
                        color = CircleTheme.colors.white
                    )
                }
            }
        }
        // Fixed bottom margin below the button box.
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
    }
}

@CandidatePreviews
@Composable
fun PasswordCheckScreenPreview() {
    CircleTheme {
    }
}
