/*
 * Shows the email entry step of a Compose verification flow and sends the user on based on whether
 * the typed email already exists. EmailCheckScreen collects the view model's ViewState and turns
 * its one-shot fields into side effects: the lookup status becomes a navigation callback, and the
 * message becomes a snackbar. After each is handled, it clears it through the view model.
 * EmailScreenContent holds no state of its own. It draws everything from ViewState and reports
 * typing, focus loss, Next and back through lambdas. Typing goes to updateEmail, leaving the field
 * goes to validateEmail, and Next goes to checkEmail, whose result comes back as isExist.
 */
package com.velrivex.verificationpresentation.checkemail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.cylelio.composetheme.theme.circletheme.CircleTheme as AppTheme
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui_compose.BasicHeader
import com.cylelio.cui_compose.CircleInputTextField
import com.cylelio.cui_compose.CircleSnackBar
import com.cylelio.cui_compose.CuiLoader

/**
 * Renders the content alone with a sample state and no-op lambdas, so the preview needs no view
 * model.
 */
@Preview
@Composable
fun EmailCheckScreenPreview() {
    AppTheme {
        EmailScreenContent(Modifier, EmailCheckViewModel.ViewState(email = "TestTest"), {}, {}, {}, {})
    }
}

/**
 * onEmailExist and onEmailNotExist receive the email held in state when the lookup result arrives.
 */
@Composable
fun EmailCheckScreen(
    modifier: Modifier,
    vm: EmailCheckViewModel,
    onClose: () -> Unit,
    onEmailExist: (String) -> Unit,
    onEmailNotExist: (String) -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED. The effects below read state.value
    // when they start, so they see the latest state, not a captured copy.
    val state = vm.viewState.collectAsStateWithLifecycle()
    // Remembered so the same host survives recomposition. A new host would drop the snackbar being
    // shown.
    val errorHostState = remember { SnackbarHostState() }
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the LaunchedEffect coroutine.
    val hide = stringResource(id = R.string.dismiss)

    // Navigate once the email lookup has a result, then clear it so it is handled only once
    LaunchedEffect(key1 = state.value.isExist) {
        // The callback runs before resetEmailStatus, so navigation starts first. The reset changes
        // the key, which reruns this effect, and the rerun falls into the else branch and does
        // nothing.
        when (state.value.isExist) {
            EmailCheckViewModel.EmailStatus.EXIST -> {
                onEmailExist.invoke(state.value.email)
                vm.resetEmailStatus()
            }

            EmailCheckViewModel.EmailStatus.NOT_EXIST -> {
                onEmailNotExist.invoke(state.value.email)
                vm.resetEmailStatus()
            }

            else -> Unit
        }
    }

    // Blank messages are skipped. showSnackbar suspends until the snackbar is dismissed or times
    // out, so markMessageAsRead runs only after that. If the message changes first, the key change
    // cancels this coroutine before that call.
    LaunchedEffect(key1 = state.value.message) {
        if (state.value.message.isNotBlank()) {
            errorHostState.showSnackbar(state.value.message, hide)
            vm.markMessageAsRead()
        }
    }

    // updateEmail and validateEmail receive the email update and validation calls. Only the Next
    // button triggers checkEmail.
    EmailScreenContent(
        modifier = modifier.fillMaxSize(),
        viewState = state.value, updateEmail = {  vm.updateEmail(it)}, validateEmail = {vm.validateEmail()}, onNext = {vm.checkEmail()}, onClose = onClose)
    

    // Error snackbar drawn on top of the content
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn after the content inside a full-size Box, so it sits on top and is placed at the
        // bottom center. Dismissing it resumes the suspended showSnackbar above.
        CircleSnackBar(
            hostState = errorHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
            backgroundColor = CircleTheme.colors.secondaryRed,
            onDismiss = {
                errorHostState.currentSnackbarData?.dismiss()
            }
        )
    }
}

/**
 * The text field shows viewState.email, so a keystroke appears only once updateEmail has produced
 * a new state.
 */
@Composable
internal fun EmailScreenContent(
    modifier: Modifier = Modifier,
    viewState: EmailCheckViewModel.ViewState,
    updateEmail: (String) -> Unit, validateEmail: () -> Unit, onNext: () -> Unit, onClose: () -> Unit,
) {
    // Remembered so the same requester stays attached to the text field across recompositions.
    val focusRequester = remember { FocusRequester() }
    // May be null when no keyboard controller is provided. It is passed through to the field as
    // is.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on Unit, so focus moves to the text field once on entry and not on later
    // recompositions. It starts once composition is applied, so the requester is already attached.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // Padding comes before background in the chain, so the white background fills only the area
    // inside the side padding.
    Column(
        modifier = modifier
            .padding(
                start = CircleTheme.spacings.space5x,
                end = CircleTheme.spacings.space5x
            )
            .background(CircleTheme.colors.white),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {
        // The empty title leaves only the back icon, which calls onClose.
        BasicHeader(
            modifier = Modifier,
            title = "",
            backgroundColor = CircleTheme.colors.white,
            backIcon = R.drawable.ic_new_back_icon,
            iconsTintColor = CircleTheme.colors.black,
            onBack = onClose,
        )
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
        // The theme's image loader is passed to Coil, so the drawable is loaded through that
        // shared loader with a crossfade.
        val imageLoader = CircleTheme.imageLoader
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(R.drawable.email_icon)
                    .crossfade(true)
                    .build(),
                imageLoader
            ),
            contentDescription = null,
            modifier = Modifier
                .size(56.dp),
            contentScale = ContentScale.Fit
        )


        Spacer(modifier = Modifier.height(CircleTheme.spacings.space10x))

        Text(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            text = stringResource(id = R.string.enter_email_address),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = CircleTheme.typography.headingLarge
        )

        Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))

        Text(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            text = stringResource(id = R.string.we_will_check_your_email),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = CircleTheme.typography.bodyLargeBold
        )

        Spacer(modifier = Modifier.height(CircleTheme.spacings.space14x))
        // Maps validation to the field's error text. When isValidEmail is false the error string
        // id is used, and null shows no error.
        val secondaryText = if (!viewState.validationsErrors.isValidEmail) R.string.email_is_not_valid_label else null

        // Validation is requested when focus leaves the field, so the error label follows that
        // check rather than each keystroke. Done is used as the keyboard action.
        CircleInputTextField(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = CircleTheme.spacings.space5x,
                    end = CircleTheme.spacings.space8x
                ),
            controlModifier = Modifier
                .fillMaxWidth()
                .height(60.dp),
            text = viewState.email,
            onValueChange = {
                updateEmail.invoke(it)
            },
            errorId = secondaryText,
            focusRequester = focusRequester,
            controller = keyboardController,
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done,
            placeholder = ComposableSingletons.EmailCheckScreen.emailHint,
            onFocusLost = { validateEmail.invoke() }
        )

        // The weighted spacer takes all leftover height, pushing the button area to the bottom of
        // the column.
        Spacer(modifier = Modifier
            .fillMaxHeight()
            .weight(1f))

        Box(
            modifier = Modifier
                .background(CircleTheme.colors.white)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = CircleTheme.spacings.space5x, bottom = CircleTheme.spacings.space5x),
            contentAlignment = Alignment.TopStart,
        ) {
            // Whether the button is enabled follows validationsErrors.allValid only. Tapping it
            // asks the view model to check the email.
            Button(
                onClick = { onNext.invoke() },
                modifier = Modifier
                    .padding(bottom = CircleTheme.spacings.space5x)
                    .fillMaxWidth()
                    .height(50.dp),
                enabled = viewState.validationsErrors.allValid,
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp
                ),
                shape = CircleTheme.shapes.medium,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = CircleTheme.colors.black,
                    disabledBackgroundColor = CircleTheme.colors.black.copy(alpha = 0.5f),
                ),
            ) {
                // While isLoading is true, the label is replaced by a loader in the same color,
                // keeping the button's size and place.
                if (!viewState.isLoading)
                    Text(
                        modifier = Modifier
                            .wrapContentHeight()
                            .wrapContentWidth(),
                        text = stringResource(id = R.string.phone_verification_next),
                        color = CircleTheme.colors.yellowNeon,
                        textAlign = TextAlign.Center,
                        style = CircleTheme.typography.buttonLarge
                    )
                else
                    CuiLoader(color = CircleTheme.colors.yellowNeon)
            }
        }
        // Keeps a fixed gap under the button area at the bottom of the screen.
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
    }

}
