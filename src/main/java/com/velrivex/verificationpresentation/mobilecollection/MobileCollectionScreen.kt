/*
 * Shows a phone-number entry step and passes the entered number on once the view model reports
 * success. MobileCollectionScreen collects the view model's viewState and hands it to the
 * stateless MobileCollectionContent. Typing goes to vm.updatePhone, and the Next button goes to
 * vm.updateMobileNumber. When state.success becomes true, the screen calls onNext with the phone
 * and otpRetrySeconds, then calls vm.resetSuccess, so each success produces one hand-off. The
 * content shows a header, an image, headings, a phone field with a fixed prefix and a validation
 * error, an optional message, the Next button with a loading indicator, and a support link.
 */
package com.velrivex.verificationpresentation.mobilecollection

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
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

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui_compose.BasicHeader
import com.cylelio.cui_compose.CircleError
import com.cylelio.cui_compose.CircleInputTextField
import com.cylelio.cui_compose.CuiLoader
import com.cylelio.cui.R

import org.koin.androidx.compose.koinViewModel

/**
 * Wraps the screen in CircleTheme because the content reads spacings, colors, typography and the
 * image loader from it. The view model comes from koinViewModel, and every callback is empty.
 */
@Preview
@Composable
fun MobileCollectionContentPreview() {
    CircleTheme {
        MobileCollectionScreen(
            modifier = Modifier,
            vm = koinViewModel<MobileCollectionViewModel>(),
            onContactSupport = {

            },
            onNext = { s: String, l: Long -> },
            onClose = {}
        )
    }
}

/**
 * Stateful entry point that ties the view model to the content, and the only place that calls the
 * outer onNext.
 */
@Composable
fun MobileCollectionScreen(
    modifier: Modifier,
    vm: MobileCollectionViewModel,
    onContactSupport: () -> Unit,
    onNext: (scope: String, number: Long) -> Unit,
    onClose: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates are not collected while the screen is in the background.
    val state by vm.viewState.collectAsStateWithLifecycle()
    // Keyed on state.success, so the effect restarts only when the flag changes. The if check is
    // needed because the effect also runs on first composition, and again when resetSuccess sets
    // the flag back to false.
    LaunchedEffect(key1 = state.success) {
        if (state.success) {
            // For example, with phone "12345678" and otpRetrySeconds 60, onNext receives
            // ("12345678", 60L). Its first parameter, named scope, is always given state.phone.
            onNext(state.phone, state.otpRetrySeconds)
            // Runs after onNext. Clearing the flag stops a later restart of this effect from
            // calling onNext a second time for the same success.
            vm.resetSuccess()
        }
    }
    // The onNext passed here is a separate lambda: the button only asks the view model to submit.
    // Navigation happens only through the success effect above.
    MobileCollectionContent(
        modifier = modifier.fillMaxSize(),
        state = state,
        updatePhone = {
            vm.updatePhone(it)
        },
        onContactSupport = onContactSupport,
        onNext = {
            vm.updateMobileNumber()
        },
        onClose = onClose
    )
}

/**
 * Stateless layout. Everything shown comes from state and every action leaves through the lambdas,
 * so a fixed ViewState is enough to drive it. The suppression covers this single long column.
 */
@Composable
@Suppress("LongMethod")
internal fun MobileCollectionContent(
    modifier: Modifier = Modifier,
    state: MobileCollectionViewModel.ViewState,
    onContactSupport: () -> Unit,
    updatePhone: (String) -> Unit,
    onNext: () -> Unit,
    onClose: () -> Unit,
) {
    // remember keeps one FocusRequester across recompositions. A new instance on each pass would
    // not be the one attached to the phone field below.
    val textFieldFirstRequester = remember { FocusRequester() }
    // Passed to the text field as its controller, for use with the Done keyboard action.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on Unit, so focus moves to the phone field once on entry and not on later
    // recompositions. It starts after composition is applied, so the requester is already attached
    // to the field when requestFocus is called.
    LaunchedEffect(Unit) {
        textFieldFirstRequester.requestFocus()
    }

    // Padding comes before background in the chain, so the white background is drawn only inside
    // the horizontal padding.
    Column(
        modifier = modifier
            .padding(start = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x)
            .background(CircleTheme.colors.white),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is empty, so the header shows only the back icon, and tapping it calls
        // onClose.
        BasicHeader(
            modifier = Modifier,
            title = "",
            backgroundColor = CircleTheme.colors.white,
            backIcon = R.drawable.ic_new_back_icon,
            iconsTintColor = CircleTheme.colors.black,
            onBack = onClose
        )

        Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
        val context = LocalContext.current
        val imageLoader = CircleTheme.imageLoader
        // Loads the drawable through the theme's image loader with crossfade, so the image fades
        // in when the request completes instead of appearing at once.
        val latinLogoPainter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(context)
                .data(R.drawable.phone_verification)
                .crossfade(true)
                .build(),
            imageLoader = imageLoader
        )

        // A null contentDescription makes accessibility services treat the image as decorative.
        Image(
            painter = latinLogoPainter,
            contentDescription = null,
            modifier = Modifier
                .size(56.dp),
            contentScale = ContentScale.Fit
        )

        Spacer(modifier = Modifier.height(CircleTheme.spacings.space10x))

        Text(
            text = stringResource(id = R.string.mobile_auth_mobile_number),
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = CircleTheme.typography.headingLarge
        )

        Spacer(modifier = Modifier.height((CircleTheme.spacings.space5x)))

        Text(
            text = stringResource(id = R.string.letus_start_with_your_phone_number),
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = CircleTheme.typography.bodyLargeBold
        )

        Spacer(modifier = Modifier.height((CircleTheme.spacings.space14x)))


        // Lays out the prefix box on the left and the text field on the right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top

        ) {
            // Uses the same fixed 55.dp height as the text field's controlModifier, so the prefix
            // box and the field line up.
            Row(
                modifier = Modifier
                    .height(55.dp)
                    .border(1.dp, CircleTheme.colors.greyBorder, CircleTheme.shapes.medium)
                    .padding(
                        start = CircleTheme.spacings.space5x,
                        end = CircleTheme.spacings.space5x,
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.kuwait),
                    contentDescription = "minus",
                    modifier = Modifier
                        .size(20.dp),
                    tint = Color.Unspecified
                )
                Spacer(Modifier.width(CircleTheme.spacings.space2x))
                // The prefix is display-only. It is not part of state.phone, so updatePhone
                // receives only the typed text, without "+965".
                Text(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(
                            start = CircleTheme.spacings.space2x,
                            end = CircleTheme.spacings.space2x
                        ),
                    style = CircleTheme.newTypography.bodyMdRegular,
                    color = CircleTheme.colors.greyText,
                    text = "+965",
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Start,
                )
            }
            // A Row measures children without weight in order, so fillMaxWidth here takes only the
            // width left after the prefix box.
            CircleInputTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = CircleTheme.spacings.space5x,
                        end = CircleTheme.spacings.space8x
                    ),
                controlModifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp),
                text = state.phone,
                onValueChange = { updatePhone(it) },
                errorId = if (state.validationsErrors.isValidPhone) {
                    // A null errorId shows no error. Whenever isValidPhone is false, the
                    // phone_is_not_valid_label resource is shown instead.
                    null
                } else {
                    R.string.phone_is_not_valid_label
                },
                focusRequester = textFieldFirstRequester,
                enabled = true,
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Done,
                controller = keyboardController
            )
        }

        // isNotBlank rejects both empty and whitespace-only messages. In those cases the spacer
        // and the error block are left out entirely rather than drawn empty.
        if (state.message.isNotBlank()) {
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircleError(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(
                            start = CircleTheme.spacings.space5x,
                            end = CircleTheme.spacings.space5x
                        ),
                    message = state.message
                )
            }
        }

        // weight(1f) takes all the leftover height in the Column, which pushes the button and the
        // support row to the bottom. While it takes that space, the Column's centered arrangement
        // has nothing left to distribute.
        Spacer(modifier = Modifier
            .fillMaxHeight()
            .weight(1f))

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
            // Each tap calls onNext, which MobileCollectionScreen maps to vm.updateMobileNumber.
            Button(
                onClick = {
                    onNext()
                },
                modifier = Modifier
                    .padding(bottom = CircleTheme.spacings.space5x)
                    .fillMaxWidth()
                    .height(50.dp),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                ),
                enabled = true,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = CircleTheme.colors.black,
                    disabledBackgroundColor = CircleTheme.colors.black.copy(alpha = 0.5f)
                ),
                shape = CircleTheme.shapes.medium
            ) {
                // While state.isLoading is true, the loader replaces the label inside the same
                // button, so the button keeps its size and position.
                if (!state.isLoading) {
                    Text(
                        modifier = Modifier
                            .wrapContentHeight()
                            .wrapContentWidth(),
                        style = CircleTheme.typography.buttonLarge,
                        color = CircleTheme.colors.yellowNeon,
                        text = stringResource(id = R.string.phone_verification_next),
                        textAlign = TextAlign.Center,
                    )
                } else {
                    CuiLoader(color = CircleTheme.colors.white)
                }
            }
        }
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically

        ) {
            Text(
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth(),
                style = CircleTheme.newTypography.bodyMdRegular,
                color = CircleTheme.colors.black,
                text = stringResource(id = R.string.having_trouble_loggin_in),
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.width(CircleTheme.spacings.space1x))

            // Only this second text handles clicks; the text before it is plain. Tapping it calls
            // onContactSupport unchanged.
            Text(
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth().clickable {
                        onContactSupport()
                    },
                style = CircleTheme.newTypography.bodyMdRegular,
                color = CircleTheme.colors.primary,
                text = stringResource(id = R.string.contact_support),
                textAlign = TextAlign.Center,
            )
        }

        // Fixed space below the support row, which keeps it away from the bottom edge when the
        // weighted spacer has pushed content down.
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space15x))
    }
}
