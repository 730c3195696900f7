/*
 * Shows a logged-in user the mobile number on their profile and asks them to request a
 * verification code for it. The stateful screen collects the view model's ViewState and passes it
 * to a stateless content composable, which draws the header, image, prompt texts, the number with
 * an edit link, and a Get code button. Tapping the button asks the view model to use the profile's
 * number. When state.success turns true, the screen forwards the phone and retry seconds through
 * onNext and then clears the flag. A loaded profile without a number sends the user straight to
 * editing.
 */
package com.velrivex.verificationpresentation.mobilecollectionloggedin

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui_compose.BasicHeader
import com.cylelio.cui_compose.CuiLoader

/**
 * Wraps an empty body in the theme, so the preview draws no screen content.
 */
@Preview
@Composable
fun VerifyMobileNumberLoggedInUserScreenPreview() {
    CircleTheme {
    }
}


@Composable
fun VerifyMobileNumberLoggedInUserScreenScreen(
    modifier: Modifier,
    vm: MobileCollectionLoggedInViewModel,
    onNext: (String, Long) -> Unit,
    onClose: () -> Unit,
    onEdit: () -> Unit,
) {

    // Collection pauses while the lifecycle is below STARTED, and each new ViewState recomposes
    // everything below.
    val state by vm.viewState.collectAsStateWithLifecycle()

    // Keyed on success, so the effect reruns only when the flag flips. resetSuccess sets it back
    // to false, so a later success can change the key and fire onNext again. Without the reset, a
    // second true would match the old key and be missed.
    LaunchedEffect(state.success) {
        if (state.success) {
            // The phone and retry seconds come from the same state snapshot that carried success,
            // so the next step gets values from that one result.
            onNext(state.phone, state.otpRetrySeconds)
            vm.resetSuccess()
        }
    }

    // Without a mobile number on the profile, go straight to editing it.
    LaunchedEffect(state.profile) {

        // A null profile is still loading, so only a loaded profile without a number goes to edit.
        // It runs again each time profile changes.
        if (state.profile != null && state.profile?.mobile == null) {
            onEdit()
        }
    }

    // The view model is not passed down. Content only reads state and raises callbacks, so it can
    // be rendered from any ViewState.
    VerifyMobileNumberLoggedInUserScreenContent(
        modifier = modifier,
        state = state,
        onGetCode = {
            vm.updateMobileNumberUsingProfile()
        },
        onEdit = onEdit,
        onClose = onClose
    )
}


@Composable
internal fun VerifyMobileNumberLoggedInUserScreenContent(
    modifier: Modifier = Modifier,
    state: MobileCollectionLoggedInViewModel.ViewState,
    onGetCode: () -> Unit,
    onEdit: () -> Unit,
    onClose: () -> Unit
) {

    // Padding is applied before background, so the white fill covers only the area inside the
    // horizontal padding.
    Column(
        modifier.padding(
            start = CircleTheme.spacings.space5x,
            end = CircleTheme.spacings.space5x,
        )
            .wrapContentHeight()
            .background(CircleTheme.colors.white),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Spacer(Modifier.height(CircleTheme.spacings.space5x))

        // The empty title leaves only the close icon, which calls onClose.
        BasicHeader(
            modifier = Modifier,
            title = "",
            CircleTheme.colors.white,
            backIcon = R.drawable.new_close,
            iconsTintColor = CircleTheme.colors.black,
            onBack = onClose
        )

        Spacer(Modifier.height(CircleTheme.spacings.space5x))

        // Loads the drawable through the theme's Coil image loader with a crossfade. The null
        // content description marks the image as decorative for accessibility.
        Image(
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(R.drawable.phone_verification)
                    .crossfade(true)
                    .build(), imageLoader = CircleTheme.imageLoader
            ),
            contentDescription = null,

            modifier = Modifier.size(56.dp),
            contentScale = ContentScale.Fit
        )

        Spacer(Modifier.height(CircleTheme.spacings.space10x))

        Text(
            text = stringResource(id = R.string.verify_your_mobile_number_to_place_an_order),
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(
                    start = CircleTheme.spacings.space10x,
                    end = CircleTheme.spacings.space10x
                ),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,

            style = CircleTheme.typography.headingLarge
        )

        Spacer(Modifier.height(CircleTheme.spacings.space7x))

        Text(
            text = stringResource(id = R.string.we_will_send_6_digit_code),
            modifier = Modifier.wrapContentWidth().wrapContentHeight(),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,

            style = CircleTheme.typography.bodyLargeBold
        )

        Spacer(Modifier.height(CircleTheme.spacings.space7x))



        // Shows the number as country code, a space, then number. For example, countryCode "+1"
        // and mobileNo "5550100" render as "+1 5550100".
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically

        ) {
            // The text stays empty when profile or mobile is missing.
            Text(
                text = state.profile?.mobile?.let { "${it.countryCode} ${it.mobileNo}" } ?: "",
                modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                color = CircleTheme.colors.primary,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,

                style = CircleTheme.typography.bodyLargeBold
            )

            Spacer(Modifier.width(CircleTheme.spacings.space1x))

            // Raises the same onEdit that the screen fires on its own when a loaded profile has no
            // number.
            TextButton(
                onClick = { onEdit() },
                modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                content = ComposableSingletonsVerifyMobileNumberLoggedInUserScreenKt.editLabel,
            )

        }

        Spacer(Modifier.height(CircleTheme.spacings.space14x))

        // The white box with vertical padding sets the space around the button. Top-start
        // alignment has no visible effect because the button fills the width.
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
            // The fixed 50dp height keeps the button the same size whether it shows the label or
            // the loader.
            Button(
                onClick = { onGetCode() },
                modifier = Modifier
                    .padding(
                        bottom = CircleTheme.spacings.space5x
                    )
                    .fillMaxWidth()
                    .height(50.dp), enabled = true,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = CircleTheme.colors.black,
                    disabledBackgroundColor = CircleTheme.colors.black.copy(0.5f)
                ),

                elevation = ButtonDefaults.elevation(0.dp),

                shape = CircleTheme.shapes.medium,
            ) {
                // isLoading swaps the label for a loader in the same colour. The onClick handler
                // stays attached either way.
                if (!state.isLoading) {
                    Text(
                        text = stringResource(id = R.string.get_code),
                        modifier = Modifier.wrapContentHeight().wrapContentWidth(),
                        color = CircleTheme.colors.yellowNeon,
                        textAlign = TextAlign.Center,
                        style = CircleTheme.typography.buttonLarge
                    )
                } else {
                    CuiLoader(color = CircleTheme.colors.yellowNeon)
                }
            }
        }


        // Bottom spacing mirrors the top spacer so the column ends with the same gap it starts
        // with.
        Spacer(Modifier.height(CircleTheme.spacings.space5x))



    }

}
