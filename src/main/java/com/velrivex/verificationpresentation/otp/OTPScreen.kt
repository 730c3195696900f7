/*
 * Renders a phone-number verification screen in Jetpack Compose that shows a six-cell code input
 * and lets the user ask for the code again. OtpContent keeps no state of its own: it draws
 * entirely from a VerifyOTPVM.ViewState and reports user actions through three callbacks.
 * updateOtp receives input edits, sendOtp receives the chosen resend channel and onClose receives
 * the back press. Below the input, the screen shows an error message when there is one, then a
 * loader while loading, a countdown while waiting, or the two resend buttons once the countdown
 * reaches zero. OtpInput wraps OhTeePeeInput, adding the theme's cell styles and a cell size taken
 * from the screen width.
 */
package com.velrivex.verificationpresentation.otp

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.wellaza.ohteepee.OhTeePeeDefaults
import com.wellaza.ohteepee.OhTeePeeInput
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui_compose.BasicHeader
import com.cylelio.cui_compose.CircleError
import com.cylelio.cui_compose.CuiLoader

@Composable
@Preview
fun PreviewOTPScreen() {

    // The preview uses a default-constructed ViewState and no-op callbacks, so it shows whatever
    // layout those defaults select, and taps on the back icon or the resend buttons do nothing.
    OtpContent(
        viewState = VerifyOTPVM.ViewState(),
        modifier = Modifier.fillMaxSize(),
        backIcon = R.drawable.ic_new_back_icon,
        updateOtp = { _, _ -> },
        sendOtp = {},
        onClose = {},
    )
}

/**
 * Composes the whole verification layout from viewState, and every interaction leaves through a
 * callback, so the caller owns all state changes. The screen only updates when the caller passes
 * in a new viewState.
 */
@Composable
fun OtpContent(
    modifier: Modifier = Modifier,
    viewState: VerifyOTPVM.ViewState,
    backIcon: Int,
    updateOtp: (String, Boolean) -> Unit,
    sendOtp: (VerifyOTPVM.OTPChannel) -> Unit,
    onClose: () -> Unit,
) {
    // Padding is applied before background, so the white fill covers only the area inside the side
    // padding and the padded strips show whatever lies behind this Column.
    Column(
        modifier = modifier.padding(
            start = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x,
        ).background(CircleTheme.colors.white),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header has an empty title and serves only as a back control; pressing its icon calls
        // onClose directly.
        BasicHeader(
            modifier = Modifier,
            title = "",
            backgroundColor = CircleTheme.colors.white,
            backIcon = backIcon,
            iconsTintColor = CircleTheme.colors.black,
            onBack = onClose,
        )

        Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))


        // The icon is a local drawable, yet it is loaded through Coil with the theme's imageLoader
        // so that it fades in. Its null contentDescription marks it as decorative for
        // accessibility services.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(R.drawable.otp_icon)
                    .crossfade(true).build(),
                CircleTheme.imageLoader
            ),
            modifier = Modifier.size(56.dp),
            contentScale = ContentScale.Fit,
            contentDescription = null,
        )


        Spacer(modifier = Modifier.height(CircleTheme.spacings.space10x))

        Text(
            text = stringResource(id = R.string.verify_your_mobile_number),
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = CircleTheme.typography.headingLarge,
        )

        Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))

        Text(
            text = stringResource(id = R.string.enter_your_code_we_sent_to_continue),
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = CircleTheme.typography.bodyLargeBold,
        )


        Spacer(modifier = Modifier.height(CircleTheme.spacings.space7x))


        // Joins the two view-state fields with a hyphen, so a countryCode of 44 and a phone of
        // 7700900000 display as 44-7700900000, centred in the primary colour.
        Text(
            text = "${viewState.countryCode}-${viewState.phone}",
            modifier = Modifier
                .padding(start = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x)
                .fillMaxWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.primary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = CircleTheme.newTypography.headingSm,
            lineHeight = CircleTheme.spacings.lineHeight,
        )

        Spacer(modifier = Modifier.height(CircleTheme.spacings.space12x))

        // The error flag uses the same non-blank message test as the block below it, so the red
        // cell borders and the error text always appear together. A message made only of
        // whitespace counts as blank and shows neither.
        OtpInput(
            modifier = Modifier,
            otpValue = viewState.otp,
            error = !viewState.message.isBlank(),
            updateOtp = updateOtp,
        )

        // The extra spacer and the centred CircleError are added only while a message is present,
        // so the layout below shifts down when an error appears.
        if (!viewState.message.isBlank()) {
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
                        .padding(start = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x),
                    message = viewState.message,
                )
            }

        }

        // While loading, the countdown and the resend buttons are replaced by a loader, so no
        // second send can be started from this screen until isLoading turns false.
        if (viewState.isLoading.not()) {

            Spacer(modifier = Modifier.height(CircleTheme.spacings.space12x))

            // Any currentCountDown other than exactly 0 keeps the wait message. The displayed
            // number comes from currentCountDownAsString rather than the Int, so its format is
            // decided by the view state.
            if (viewState.currentCountDown != 0) {
                Text(
                    text = stringResource(
                        id = R.string.wait_for_seconds_to_resend,
                        viewState.currentCountDownAsString
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            start = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x,
                        ),
                    color = CircleTheme.colors.primary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CircleTheme.newTypography.bodyMdBold,
                )
            } else {

                // This branch is reached only when not loading and the countdown is exactly 0, and
                // it offers two resend channels side by side.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.resend_code_via),
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(
                                start = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x,
                            ),
                        color = CircleTheme.colors.black,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = CircleTheme.typography.bodyLargeBold,
                    )

                    Spacer(modifier = Modifier.height(CircleTheme.spacings.space7x))

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(
                                start = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x,
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        // In the Row, weight(1f, true) gives each button an equal share of the
                        // width left over after the space3x gap, so both buttons stay the same
                        // size at any screen width. buttonColors paints the outlined button with
                        // the grey background.
                        OutlinedButton(
                            modifier = Modifier
                                .padding(bottom = CircleTheme.spacings.space5x)
                                .fillMaxWidth()
                                .weight(1f, true)
                                .height(45.dp),
                            shape = MaterialTheme.shapes.medium.copy(CornerSize(34.dp)),
                            border = BorderStroke(1.dp, CircleTheme.colors.greyBorder),
                            colors = ButtonDefaults.buttonColors(backgroundColor = CircleTheme.colors.greyBackground),
                            contentPadding = PaddingValues(0.dp),
                            onClick = {
                                sendOtp(VerifyOTPVM.OTPChannel.SMS)
                            },
                        ) {
                            Text(text = stringResource(id = R.string.sms))
                        }
                        Spacer(modifier = Modifier.width(CircleTheme.spacings.space3x))

                        // Same styling and sizing as the SMS button, differing only in its label
                        // and in reporting OTPChannel.WHATSAPP to sendOtp.
                        OutlinedButton(
                            modifier = Modifier
                                .padding(bottom = CircleTheme.spacings.space5x)
                                .fillMaxWidth()
                                .weight(1f, true)
                                .height(45.dp),
                            shape = MaterialTheme.shapes.medium.copy(CornerSize(34.dp)),
                            border = BorderStroke(1.dp, CircleTheme.colors.greyBorder),
                            colors = ButtonDefaults.buttonColors(backgroundColor = CircleTheme.colors.greyBackground),
                            contentPadding = PaddingValues(0.dp),
                            onClick = {
                                sendOtp(VerifyOTPVM.OTPChannel.WHATSAPP)
                            },
                        ) {
                            Text(text = stringResource(id = R.string.whatsapp))
                        }
                    }


                }
            }


        } else {

            // The loader branch uses a larger top gap than the space12x used by the other branch,
            // so the height of this area changes when loading starts or ends.
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space14x))

            // The box fixes the loader area at 30 dp tall across the full width.
            // align(Alignment.Center) on the loader overrides the box's TopStart alignment.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(30.dp),
                contentAlignment = Alignment.TopStart
            ) {

                CuiLoader(
                    modifier = Modifier.align(Alignment.Center),
                )

            }
        }

        // A bottom gap keeps the controls clear of the screen edge when the Column is centred
        // vertically.
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space14x))

    }

}


/**
 * Draws a fixed six-cell code field whose value comes entirely from otpValue. Each edit is
 * forwarded to updateOtp, which must return the new text through otpValue for the cells to update.
 */
@Composable
fun OtpInput(
    modifier: Modifier,
    otpValue: String,
    updateOtp: (String, Boolean) -> Unit,
    error: Boolean,
) {

    // The screen width is an Int in dp, so the division truncates: at 360 dp, (360 − 60) / 7 = 42
    // dp, and at 400 dp, 340 / 7 = 48 dp. Because remember has no key, a later configuration
    // change seen by the same composition keeps the first size.
    val configuration = LocalConfiguration.current
    // Cell size is computed once from the screen width
    val cellSize: Dp = remember {
        ((configuration.screenWidthDp - 60) / 7).dp
    }
    Box(
        modifier = modifier.fillMaxWidth().wrapContentWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Each cell takes cellSize plus 4 dp of padding on each side, so at 42 dp the six cells
        // span 6 × 50 = 300 dp. Of the four cell styles, unfocused cells have a grey border,
        // focused and disabled cells a black one, and cells shown while isError is true an
        // error-coloured one. updateOtp is passed unchanged as onValueChange, so its String and
        // Boolean arguments are whatever OhTeePeeInput supplies.
        OhTeePeeInput(
            modifier = Modifier.wrapContentWidth().wrapContentHeight().align(Alignment.Center),
            value = otpValue,
            onValueChange = updateOtp,
            config = OhTeePeeDefaults.inputConfiguration(
                numberOfCharacters = 6,
                unfocusedCell = OhTeePeeDefaults.cellConfiguration(
                    cellShape = RoundedCornerShape(8.dp),
                    backgroundColor = CircleTheme.colors.white,
                    borderColor = CircleTheme.colors.greyBorder,
                    borderWidth = 1.dp,
                    textStyle = CircleTheme.newTypography.headingMd.copy(color = CircleTheme.colors.black),
                ),
                focusedCell = OhTeePeeDefaults.cellConfiguration(
                    cellShape = RoundedCornerShape(8.dp),
                    backgroundColor = CircleTheme.colors.white,
                    borderColor = CircleTheme.colors.black,
                    borderWidth = 1.dp,
                    textStyle = CircleTheme.newTypography.headingMd.copy(color = CircleTheme.colors.black),
                ),
                disableOTPCell = OhTeePeeDefaults.cellConfiguration(
                    cellShape = RoundedCornerShape(8.dp),
                    backgroundColor = CircleTheme.colors.white,
                    borderColor = CircleTheme.colors.black,
                    borderWidth = 1.dp,
                    textStyle = CircleTheme.newTypography.headingMd.copy(color = CircleTheme.colors.black),
                ),
                ifCellErrored = OhTeePeeDefaults.cellConfiguration(
                    cellShape = RoundedCornerShape(8.dp),
                    backgroundColor = CircleTheme.colors.white,
                    borderColor = CircleTheme.colors.error,
                    borderWidth = 1.dp,
                    textStyle = CircleTheme.newTypography.headingMd.copy(color = CircleTheme.colors.black),
                ),
                modifier = Modifier.padding(horizontal = 4.dp).height(cellSize).width(cellSize),
                cursorColor = CircleTheme.colors.primary,
            ),
            isError = error,
        )
    }
}
