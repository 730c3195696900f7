/*
 * Lets a logged-in user change their mobile number and hands the saved number onward once the view
 * model reports success. The stateful screen collects the view model's state and passes it down.
 * It routes each edit to updatePhone, focus loss to validatePhone and the button press to
 * updateMobileNumber. The stateless content draws a close header, two titles, a fixed country-code
 * prefix beside the phone field, and a submit button. Navigation happens only after the view model
 * sets its success flag: the screen calls onNext with the phone and retry seconds, then clears the
 * flag.
 */
package com.velrivex.verificationpresentation.mobilecollectionloggedin

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui_compose.BasicHeader
import com.cylelio.cui_compose.CircleInputTextField
import com.cylelio.cui_compose.CuiLoader

/**
 * Binds the view model to the stateless content. The outer onNext receives the phone and OTP retry
 * seconds, but it is never called by a button; it is driven only by the success effect below.
 */
@Composable
fun MobileCollectionLoggedInEditScreen(
    modifier: Modifier,
    vm: MobileCollectionLoggedInViewModel,
    onNext: (String, Long) -> Unit,
    onClose: () -> Unit
) {
    // The state is collected with lifecycle awareness, so collection pauses while the screen is
    // below STARTED, and each new state recomposes everything that reads it.
    val state by vm.viewState.collectAsStateWithLifecycle()

    // The effect is keyed on success, so it restarts only when the flag changes. After a true
    // value fires onNext, resetSuccess sets the flag back to false. Without that reset, a second
    // successful update would leave the key unchanged at true and would not navigate again.
    LaunchedEffect(state.success) {
        if (state.success) {
            // The state snapshot that turned success true supplies both values. For example, a
            // phone of "55512345" and a retry of 60 would be passed on as ("55512345", 60L).
            onNext(state.phone, state.otpRetrySeconds)
            vm.resetSuccess()
        }
    }

    // The content's onNext starts the update request through vm.updateMobileNumber rather than
    // navigating. Navigation waits for the view model to report success.
    MobileCollectionLoggedInEditSContent(
        modifier = modifier,
        state = state,
        updatePhone = {
            vm.updatePhone(it)
        },
        validatePhone = {
            vm.validatePhone()
        },
        onNext = { vm.updateMobileNumber() },
        onClose = onClose
    )
}

/**
 * Depends only on the passed state and callbacks. It never reaches the view model, so it can be
 * composed with any ViewState.
 */
@Composable
internal fun MobileCollectionLoggedInEditSContent(
    modifier: Modifier = Modifier,
    state: MobileCollectionLoggedInViewModel.ViewState,
    updatePhone: (String) -> Unit,
    validatePhone: () -> Unit,
    onNext: () -> Unit,
    onClose: () -> Unit
) {
    // The remembered FocusRequester survives recompositions, so the phone field keeps the same
    // requester instance across state changes.
    val focusRequester = remember { FocusRequester() }
    // The controller is handed to the input field so the field can manage the software keyboard.
    // It may be null where no controller is provided.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Padding comes before background, so the white fill covers only the area inside the
    // horizontal padding, not the full modifier width passed in.
    Column(
        modifier = modifier
            .padding(
                start = CircleTheme.spacings.space5x,
                end = CircleTheme.spacings.space5x
            )
            .background(CircleTheme.colors.white),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
        // Closing is handled purely by the caller through onClose. It does not touch the view
        // model or cancel a running update.
        BasicHeader(
            Modifier,
            "",
            CircleTheme.colors.white,
            backIcon = R.drawable.new_close,
            iconsTintColor = CircleTheme.colors.black,
            onBack = onClose
        )
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space10x))
        Text(
            text = stringResource(R.string.update_mobile_number),
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.black,
            style = CircleTheme.typography.headingLarge,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis
        )
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
        Text(
            text = stringResource(R.string.this_number_will_be_saved_in_your_address),
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.black,
            style = CircleTheme.typography.bodyLargeBold,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis
        )
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space14x))
        // Lays the country prefix and the phone field side by side and centres the pair. Top
        // alignment lines up their upper edges even if the field grows taller than 56 dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The 56 dp height and medium border shape match the field's controlModifier height,
            // so the prefix box and the input appear as one row.
            Row(
                modifier = Modifier
                    .height(56.dp)
                    .border(
                        1.dp,
                        color = CircleTheme.colors.greyBorder,
                        shape = CircleTheme.shapes.medium
                    )
                    .padding(
                        start = CircleTheme.spacings.space5x,
                        end = CircleTheme.spacings.space5x
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Color.Unspecified leaves the flag drawable in its own colours instead of tinting
                // it.
                Icon(
                    modifier = Modifier.size(20.dp),
                    painter = painterResource(id = R.drawable.kuwait),
                    contentDescription = "minus",
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.width(CircleTheme.spacings.space2x))
                // The prefix is static text drawn next to the field. It is not part of
                // state.phone, so the value validated and passed to onNext holds only what the
                // user typed.
                Text(
                    text = "+965",
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(
                            start = CircleTheme.spacings.space2x,
                            end = CircleTheme.spacings.space2x
                        ),
                    color = CircleTheme.colors.greyText,
                    style = CircleTheme.newTypography.bodyMdRegular,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // phone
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
                    .height(56.dp),
                text = state.phone,
                onValueChange = {
                    updatePhone(it)
                },
                errorId = R.string.phone_is_not_valid_label.takeIf {
                    // errorId is null while the phone is valid, so the field shows no error. The
                    // string resource is passed only when isValidPhone is false.
                    !state.validationsErrors.isValidPhone
                },
                focusRequester = focusRequester,
                controller = keyboardController,
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Done,
                onFocusLost = {
                    validatePhone()
                }
            )
        }
        // The space14x gap mirrors the one above the input row, separating the field from the
        // submit area.
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space14x))
        // The button is enabled only while validationsErrors.allValid is true. When disabled, its
        // background is white at half alpha while the black border stays.
        Box(
            modifier = Modifier
                .background(CircleTheme.colors.white)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    top = CircleTheme.spacings.space5x,
                    bottom = CircleTheme.spacings.space5x
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The button itself
            OutlinedButton(
                onClick = { onNext() },
                modifier = Modifier
                    .padding(bottom = CircleTheme.spacings.space5x)
                    .fillMaxWidth()
                    .height(50.dp),
                enabled = state.validationsErrors.allValid,
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = CircleTheme.shapes.medium,
                border = BorderStroke(1.dp, CircleTheme.colors.black),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = CircleTheme.colors.white,
                    disabledBackgroundColor = CircleTheme.colors.white.copy(alpha = 0.5f)
                )
            ) {
                // While isLoading is true, the label is replaced by a loader inside the same 50 dp
                // button. The button's size does not change between the two states.
                if (state.isLoading.not()) {
                    Text(
                        text = stringResource(R.string.update_button),
                        modifier = Modifier
                            .wrapContentHeight()
                            .wrapContentWidth(),
                        color = CircleTheme.colors.black,
                        style = CircleTheme.typography.buttonLarge,
                        textAlign = TextAlign.Center
                    )
                } else {
                    // The loader uses the theme's primary colour, so it stands out against the
                    // button's white background.
                    CuiLoader(color = CircleTheme.colors.primary)
                }
            }
        }
        // This bottom spacer keeps a space5x gap under the button area, matching the spacer above
        // the header.
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
    }
}

/**
 * The preview wraps an empty CircleTheme block, so with showBackground it renders only a blank
 * background and none of the screen's content.
 */
@Preview(showBackground = true)
@Composable
fun MobileCollectionLoggedInScreenPreview() {
    CircleTheme {
    }
}
