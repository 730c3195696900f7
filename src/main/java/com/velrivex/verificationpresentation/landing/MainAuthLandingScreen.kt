/*
 * Renders the sign-in landing screen in Jetpack Compose, choosing one of three layouts from two
 * flags and wiring each button to a callback supplied by the caller. LoginLandingScreen is the
 * public entry point and forwards everything to MainAuthLandingContent. That function picks a
 * header and a body separately but by the same rule: forDuplicateUser wins, and showEmail is
 * checked only when it is false. Each body is built from four near-identical outlined button
 * composables and a repeated "or" divider row. No state is held here; every tap is reported upward
 * through the lambdas, so navigation and sign-in logic stay with the caller.
 */
package com.velrivex.verificationpresentation.landing

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui_compose.BasicHeader

/**
 * Public entry point that only renames the callbacks (onXClicked to onXClick) and forwards them.
 * Which callbacks can fire depends on the flags: onPhoneClicked only when forDuplicateUser is
 * false, onContactSupport only when it is true, and onEmailClicked in the normal flow only when
 * showEmail is also true. The modifier has no default, so the caller must set the screen's size.
 */
@Composable
fun LoginLandingScreen(
    modifier: Modifier,
    showEmail: Boolean,
    forDuplicateUser: Boolean,
    onClose: () -> Unit,
    onEmailClicked: () -> Unit,
    onGoogleClicked: () -> Unit,
    onFacebookClicked: () -> Unit,
    onPhoneClicked: () -> Unit,
    onContactSupport: () -> Unit
) {
    // Arguments are named here, so the order differing from MainAuthLandingContent's parameter
    // list does no harm.
    MainAuthLandingContent(
        modifier = modifier,
        showEmail = showEmail,
        forDuplicateUser = forDuplicateUser,
        onClose = onClose,
        onGoogleClick = onGoogleClicked,
        onFacebookClick = onFacebookClicked,
        onEmailClicked = onEmailClicked,
        onPhoneClick = onPhoneClicked,
        onContactSupport = onContactSupport,
    )
}

/**
 * Lays out one header above one body in a single Column. forDuplicateUser=true gives the
 * duplicate-account header and body whatever showEmail is. false with showEmail=true gives the
 * banner header and the normal body with the email button. false with showEmail=false gives the
 * icon header and the normal body without that button.
 */
@Composable
private fun MainAuthLandingContent(
    modifier: Modifier = Modifier,
    showEmail: Boolean,
    forDuplicateUser: Boolean,
    onClose: () -> Unit,
    onGoogleClick: () -> Unit,
    onFacebookClick: () -> Unit,
    onEmailClicked: () -> Unit,
    onPhoneClick: () -> Unit,
    onContactSupport: () -> Unit
) {
    // The white background is added to the caller's modifier, so it covers whatever size the
    // caller set; the inner Column then fills that area.
    Box(modifier = modifier.background(CircleTheme.colors.white)) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // Each header gets a fresh Modifier rather than the outer one, so the caller's size
            // and background apply only once, on the Box.
            if (forDuplicateUser) {
                HeaderForDuplicateAccount(modifier = Modifier, onClose = onClose)
            } else {
                if (showEmail) {
                    WithEmailHeader(modifier = Modifier, onClose = onClose)
                } else {
                    WithoutEmailHeader(modifier = Modifier, onClose = onClose)
                }
            }
            // The same flag is tested a second time for the body; these two tests must stay in
            // step for each header to be paired with its matching body.
            if (forDuplicateUser) {
                // Arguments are positional and every callback has the type () -> Unit, so
                // reordering ScreenForDuplicateUser's parameters would still compile but would
                // wire buttons to the wrong actions.
                ScreenForDuplicateUser(
                    onGoogleClick, onFacebookClick, onEmailClicked, onContactSupport
                )
            } else {
                // Positional too: showEmail sits between the callbacks here, and swapping any two
                // lambdas would go unnoticed by the compiler.
                ForNormalFlow(
                    onPhoneClick, onGoogleClick, onFacebookClick, showEmail, onEmailClicked
                )
            }
        }
    }
}

/**
 * Normal-flow body: the phone button first, then an "or" divider, then Google and Facebook, with
 * the email button added only when showEmail is true. It emits straight into the caller's Column,
 * so its spacers stack vertically.
 */
@Composable
private fun ForNormalFlow(
    onPhoneClick: () -> Unit,
    onGoogleClick: () -> Unit,
    onFacebookClick: () -> Unit,
    showEmail: Boolean,
    onEmailClicked: () -> Unit
) {
    // Larger space12x gaps separate sections, while the smaller space5x gaps separate buttons
    // within a group.
    Spacer(modifier = Modifier.height(CircleTheme.spacings.space12x))
    // The caller's horizontal padding insets the button. The button then adds fillMaxWidth, which
    // fills only the width left inside that padding.
    LoginWithPhone(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = CircleTheme.spacings.space10x, end = CircleTheme.spacings.space10x),
        onClick = onPhoneClick
    )
    Spacer(modifier = Modifier.height(CircleTheme.spacings.space12x))
    // Divider row: two 1 dp lines with weight(1f) split the width left after the text equally,
    // which keeps the "or" label centered. Inside the Row, the weighted share sets each line's
    // width, and fillMaxWidth just fills that share.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .weight(1f)
                .background(CircleTheme.colors.greyBorder),
        )
        // The side padding sets the gap between the label and each line.
        Text(
            text = stringResource(R.string.or),
            modifier = Modifier
                .wrapContentSize()
                .wrapContentHeight()
                .padding(start = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = CircleTheme.typography.body1,
        )
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .weight(1f)
                .background(CircleTheme.colors.greyBorder),
        )
    }
    Spacer(modifier = Modifier.height(CircleTheme.spacings.space12x))
    LoginWithGoogle(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = CircleTheme.spacings.space10x, end = CircleTheme.spacings.space10x),
        onClick = onGoogleClick
    )
    Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
    LoginWithFacebook(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = CircleTheme.spacings.space10x, end = CircleTheme.spacings.space10x),
        onClick = onFacebookClick
    )
    // When showEmail is false, both the email button and the spacer before it are left out, so no
    // empty gap is left under Facebook.
    if (showEmail) {
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
        LoginWithEmail(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = CircleTheme.spacings.space10x, end = CircleTheme.spacings.space10x),
            onClick = onEmailClicked
        )
    }
}

/**
 * Duplicate-account body: Google and Facebook first, then the divider, then the email button, then
 * a support prompt; there is no phone button. The email button is always shown here because
 * showEmail is not passed to this function.
 */
@Composable
private fun ScreenForDuplicateUser(
    onGoogleClick: () -> Unit,
    onFacebookClick: () -> Unit,
    onEmailClicked: () -> Unit,
    onContactSupport: () -> Unit
) {
    Spacer(modifier = Modifier.height(CircleTheme.spacings.space12x))
    LoginWithGoogle(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = CircleTheme.spacings.space10x, end = CircleTheme.spacings.space10x),
        onClick = onGoogleClick
    )
    Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
    LoginWithFacebook(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = CircleTheme.spacings.space10x, end = CircleTheme.spacings.space10x),
        onClick = onFacebookClick
    )
    Spacer(modifier = Modifier.height(CircleTheme.spacings.space12x))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .weight(1f)
                .background(CircleTheme.colors.greyBorder),
        )
        Text(
            text = stringResource(R.string.or),
            modifier = Modifier
                .wrapContentSize()
                .wrapContentHeight()
                .padding(start = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = CircleTheme.typography.body1,
        )
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .weight(1f)
                .background(CircleTheme.colors.greyBorder),
        )
    }
    Spacer(modifier = Modifier.height(CircleTheme.spacings.space12x))
    LoginWithEmail(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = CircleTheme.spacings.space10x, end = CircleTheme.spacings.space10x),
        onClick = onEmailClicked
    )

    // Support row: a plain prompt and a clickable label sit side by side, centered as a pair, with
    // a space1x gap between them.
    Spacer(modifier = Modifier.height(CircleTheme.spacings.space10x))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.having_trouble_loggin_in),
            modifier = Modifier.wrapContentHeight().wrapContentWidth(),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Center,
            style = CircleTheme.newTypography.bodyMdRegular
        )
        Spacer(modifier = Modifier.width(CircleTheme.spacings.space1x))
        // Only this label responds to taps; the prompt before it has no click handler. It is drawn
        // in the primary color, while the prompt is black.
        Text(
            text = stringResource(R.string.contact_support),
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .clickable {
                    onContactSupport()
                },
            color = CircleTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = CircleTheme.newTypography.bodyMdRegular
        )
    }
    // Closing space15x gap below the support row, larger than the gaps above it.
    Spacer(modifier = Modifier.height(CircleTheme.spacings.space15x))
}

/**
 * Banner header used only by WithEmailHeader: an image 280 dp high that fills the width, with a
 * close button drawn over its top-left corner. A Box stacks its children in order with TopStart
 * alignment by default, so the IconButton, declared after the Image, is drawn on top of it.
 */
@Composable
private fun Header(
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
) {
    Box(
        modifier = modifier
            .background(CircleTheme.colors.white)
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        // ContentScale.Crop scales the banner to cover the full width and the fixed 280 dp height,
        // cutting off whatever spills over.
        Image(
            painter = painterResource(R.drawable.signup_banner),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .height(280.dp),
            contentScale = ContentScale.Crop,
        )
        // The 40 dp top padding moves the button down from the banner's top edge; size(50.dp)
        // gives a touch target larger than the 20 dp icon centered inside it.
        IconButton(
            onClick = {
                onClose()
            },
            modifier = Modifier
                .padding(start = CircleTheme.spacings.space5x, top = 40.dp)
                .size(50.dp),
        ) {
            // Color.Unspecified turns off tinting, so the drawable keeps its own colors.
            Icon(
                painter = painterResource(R.drawable.new_close),
                contentDescription = "minus",
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.Center),
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * Header for the normal flow when showEmail is true: the banner with its close button, then a
 * title and a subtitle, both centered.
 */
@Composable
private fun WithEmailHeader(
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
) {
    Column(modifier = modifier) {
        Header(
            modifier = Modifier,
            onClose = onClose,
        )
        Spacer(modifier = Modifier.height(50.dp))
        // maxLines = 1 with Ellipsis cuts a long title to one line; the subtitle below sets no
        // maxLines, so it wraps over as many lines as it needs.
        Text(
            text = stringResource(R.string.auth_hala_neigjbour),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = CircleTheme.newTypography.headingMd,
        )
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
        Text(
            text = stringResource(R.string.enjoy_discounts_and_save_your_details_for_a_faster_checkout),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = CircleTheme.newTypography.bodyMdRegular,
        )
    }
}

/**
 * Header for the duplicate-user case: a back control, a 56 dp illustration, a large title, a
 * highlighted notice and an instruction line, all centered horizontally. Unlike WithEmailHeader it
 * has no banner image.
 */
@Composable
private fun HeaderForDuplicateAccount(
    modifier: Modifier = Modifier,
    onClose: () -> Unit,

    ) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(40.dp))
        // Arguments are positional up to the tint. onClose is passed as onBack, so the back icon
        // here fires the same callback as the close button in Header.
        BasicHeader(
            Modifier,
            "",
            CircleTheme.colors.white,
            null,
            R.drawable.ic_new_back_icon,
            CircleTheme.colors.black,
            onBack = onClose
        )
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
        // The drawable resource id is loaded through Coil, using the theme's image loader instead
        // of painterResource, and fades in with a crossfade. With contentDescription null,
        // accessibility services treat the image as decorative.
        Image(
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(R.drawable.duplocate_user).crossfade(true).build(),
                imageLoader = CircleTheme.imageLoader
            ),
            contentDescription = null,
            modifier = Modifier.size(56.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space14x))
        Text(
            text = stringResource(R.string.hala_neighbour_duplicate_user),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = CircleTheme.typography.headingLarge
        )
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space12x))
        // Modifier order matters here. The first padding makes an outer margin, background paints
        // the rounded yellow box inside it, and the second padding insets the text within the box.
        // Moving background before the first padding would also paint the margin yellow.
        Text(
            text = stringResource(R.string.phone_number_already_registered),
            modifier = Modifier
                .padding(start = CircleTheme.spacings.space7x, end = CircleTheme.spacings.space7x)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = CircleTheme.colors.secondaryYellow,
                    shape = CircleTheme.shapes.medium
                )
                .padding(
                    start = CircleTheme.spacings.space3x,
                    top = CircleTheme.spacings.space5x,
                    end = CircleTheme.spacings.space3x,
                    bottom = CircleTheme.spacings.space5x
                ),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = CircleTheme.newTypography.headingMd
        )
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space12x))
        Text(
            text = stringResource(R.string.login_or_create_account_using_one_of_these_methods),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = CircleTheme.typography.bodyLargeBold
        )
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space12x))
    }
}

/**
 * Header for the normal flow when showEmail is false. It repeats HeaderForDuplicateAccount's
 * structure and spacing but uses a different illustration and strings, and has no highlighted
 * notice box.
 */
@Composable
private fun WithoutEmailHeader(
    modifier: Modifier = Modifier,
    onClose: () -> Unit,

    ) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(40.dp))
        // This uses the same positional BasicHeader call as HeaderForDuplicateAccount, so any
        // change to BasicHeader's parameter order must be made in both places.
        BasicHeader(
            Modifier,
            "",
            CircleTheme.colors.white,
            null,
            R.drawable.ic_new_back_icon,
            CircleTheme.colors.black,
            onBack = onClose
        )
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
        // Same Coil loading as the duplicate header, with a different drawable.
        Image(
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(R.drawable.email_icon).crossfade(true).build(),
                imageLoader = CircleTheme.imageLoader
            ),
            contentDescription = null,
            modifier = Modifier.size(56.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space14x))
        Text(
            text = stringResource(R.string.email_does_not_exist),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = CircleTheme.typography.headingLarge
        )
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space12x))
        Text(
            text = stringResource(R.string.instead_use_new_option),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = CircleTheme.typography.bodyLargeBold
        )
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space12x))
    }
}

/**
 * Outlined button 55 dp high, with an icon and label centered in a Row. LoginWithFacebook,
 * LoginWithEmail and LoginWithPhone are identical except for the drawable, the string and the
 * callback, so any styling change must be repeated in all four.
 */
@Composable
private fun LoginWithGoogle(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The visible fill comes from the white backgroundColor in outlinedButtonColors; the
    // transparent background in the modifier chain adds nothing visible beneath it.
    OutlinedButton(
        onClick = { onClick() },
        modifier = modifier
            .fillMaxWidth()
            .height(55.dp)
            .background(
                CircleTheme.colors.transparent,
            ),
        shape = CircleTheme.shapes.medium,
        border = BorderStroke(
            1.dp,
            CircleTheme.colors.black,
        ),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = CircleTheme.colors.white,
        ),
        contentPadding = PaddingValues(0.dp),
    ) {
        // contentPadding is zero, so this Row spans the whole button and its Center arrangement
        // centers the icon and label together across the full width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The logo is drawn at 20 dp without tint so it keeps its own colors, and a space10x
            // gap follows before the label.
            Icon(
                painter = painterResource(R.drawable.google_login_icon),
                contentDescription = "close",
                modifier = Modifier.size(20.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(CircleTheme.spacings.space10x))
            Text(
                text = stringResource(R.string.continue_with_google),
                modifier = Modifier.wrapContentHeight().wrapContentWidth(),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Center,
                style = CircleTheme.newTypography.headingSm
            )
        }
    }
}

/**
 * Facebook version of the shared button layout; only the icon, label and callback differ.
 */
@Composable
private fun LoginWithFacebook(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    OutlinedButton(
        onClick = { onClick() },
        modifier = modifier
            .fillMaxWidth()
            .height(55.dp)
            .background(
                CircleTheme.colors.transparent,
            ),
        shape = CircleTheme.shapes.medium,
        border = BorderStroke(
            1.dp,
            CircleTheme.colors.black,
        ),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = CircleTheme.colors.white,
        ),
        contentPadding = PaddingValues(0.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.facebook_login_icon),
                contentDescription = "close",
                modifier = Modifier.size(20.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(CircleTheme.spacings.space10x))
            Text(
                text = stringResource(R.string.continue_with_facebook),
                modifier = Modifier.wrapContentHeight().wrapContentWidth(),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Center,
                style = CircleTheme.newTypography.headingSm
            )
        }
    }
}

/**
 * Email version of the shared button layout. It is the only button used by both bodies: shown when
 * showEmail is true in the normal flow, and always in the duplicate flow.
 */
@Composable
private fun LoginWithEmail(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    OutlinedButton(
        onClick = { onClick() },
        modifier = modifier
            .fillMaxWidth()
            .height(55.dp)
            .background(
                CircleTheme.colors.transparent,
            ),
        shape = CircleTheme.shapes.medium,
        border = BorderStroke(
            1.dp,
            CircleTheme.colors.black,
        ),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = CircleTheme.colors.white,
        ),
        contentPadding = PaddingValues(0.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.account_signup),
                contentDescription = "close",
                modifier = Modifier.size(20.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(CircleTheme.spacings.space10x))
            Text(
                text = stringResource(R.string.signup_with_email),
                modifier = Modifier.wrapContentHeight().wrapContentWidth(),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Center,
                style = CircleTheme.newTypography.headingSm
            )
        }
    }
}

/**
 * Phone version of the shared button layout. It appears only in ForNormalFlow, where it is the
 * first button.
 */
@Composable
private fun LoginWithPhone(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    OutlinedButton(
        onClick = { onClick() },
        modifier = modifier
            .fillMaxWidth()
            .height(55.dp)
            .background(
                CircleTheme.colors.transparent,
            ),
        shape = CircleTheme.shapes.medium,
        border = BorderStroke(
            1.dp,
            CircleTheme.colors.black,
        ),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = CircleTheme.colors.white,
        ),
        contentPadding = PaddingValues(0.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.phone_signup),
                contentDescription = "close",
                modifier = Modifier.size(20.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(CircleTheme.spacings.space10x))
            Text(
                text = stringResource(R.string.login_with_phone),
                modifier = Modifier.wrapContentHeight().wrapContentWidth(),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Center,
                style = CircleTheme.newTypography.headingSm
            )
        }
    }
}
