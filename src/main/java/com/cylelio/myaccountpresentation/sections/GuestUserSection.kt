/*
 * Renders the guest version of the account header as a white card with a close icon, a one-line
 * greeting, an explanatory line and a black log-in button, stacked left-aligned in a column. It
 * holds no state. Both actions are passed up to the caller: tapping the icon calls onBack and
 * pressing the button calls onLoginClick. The preview draws the card with no-op callbacks.
 */
package com.cylelio.myaccountpresentation.sections

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * The trailing {} follows the named onLoginClick in its own position, so it binds to onBack.
 */
@Preview
@Composable
private fun GuestUserSectionPreview(){
    GuestUserSection(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(), onLoginClick = {},{})
}

/**
 * The body is a single Box expression. The white background is drawn once without a shape and once
 * in the small shape. The clip comes after both, so it bounds only the Column drawn inside.
 */
@Composable
fun GuestUserSection(
    modifier: Modifier,
    onLoginClick: () -> Unit,
    onBack:()->Unit
) = Box(
    modifier = modifier
        .background(CircleTheme.colors.white)
        .fillMaxWidth()
        .wrapContentHeight()
        .background(
            CircleTheme.colors.white,
            CircleTheme.shapes.small
        )
        .clip(CircleTheme.shapes.small),
    contentAlignment = Alignment.TopStart
) {
    // The caller's modifier is applied only on the Box, so anything it carries takes effect once.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // size(40.dp) fixes the bounds before fillMaxWidth, so the icon stays 40 dp square.
        // Because clickable comes after the padding, the tap area is that 40 dp box and not the
        // padding around it.
        Image(
            painter = painterResource(id = R.drawable.ic_close_round),
            contentDescription = "",
            modifier = Modifier
                .padding(start = CircleTheme.spacings.space8x, top = CircleTheme.spacings.space5x)
                .size(40.dp)
                .fillMaxWidth()
                .clickable(onClick = {onBack.invoke()}),
            contentScale = ContentScale.Fit
        )
        // The greeting is capped at one line and ends in an ellipsis if it is too long. The
        // heading style is copied with a 34 sp line height in place of its own.
        Text(
            text = stringResource(R.string.hala_neighbor),
            modifier = Modifier
                .padding(start = CircleTheme.spacings.space8x, top = CircleTheme.spacings.space12x)
                .fillMaxWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = CircleTheme.newTypography.headingXl.copy(lineHeight = 34.sp)
        )
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space2x))
        // No maxLines is set, so this text wraps over as many lines as it needs instead of being
        // cut.
        Text(
            text = stringResource(id = R.string.login_or_create_account_guest_header),
            modifier = Modifier
                .padding(start = CircleTheme.spacings.space8x)
                .fillMaxWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = CircleTheme.newTypography.bodyMdRegular
        )
        // This gap is wider than the one after the greeting, which sets the button apart from the
        // text.
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space8x))
        // The button is fixed at 157 by 52 dp. Its surface uses the medium shape, and the clip to
        // the circle shape in the modifier further bounds what is drawn. Zero elevation removes
        // the shadow.
        Button(
            onClick = { onLoginClick.invoke() },
            modifier = Modifier
                .padding(start = CircleTheme.spacings.space8x)
                .width(157.dp)
                .height(52.dp)
                .clip(CircleTheme.shapes.circle),
            shape = CircleTheme.shapes.medium,
            elevation = ButtonDefaults.elevation(0.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = CircleTheme.colors.black,
                disabledBackgroundColor = CircleTheme.colors.greyText
            )
        ) {
            // The label is white so it shows against the black button background.
            Text(
                text = stringResource(id = R.string.log_in),
                textAlign = TextAlign.Center,
                color = CircleTheme.colors.white,
                style = CircleTheme.typography.buttonLarge
            )
        }
    }

}
