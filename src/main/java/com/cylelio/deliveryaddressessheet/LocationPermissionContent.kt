/*
 * Draws a location-permission prompt: an icon, a message, and a row holding a skip button and an
 * enable button. Both callbacks are given at construction and passed straight to the buttons'
 * onClick, so the prompt holds no state and makes no permission decisions itself. Because the
 * class is a @Composable () -> Unit, an instance can be passed anywhere a composable content
 * lambda is expected, and it is drawn by invoking it.
 */
package com.cylelio.deliveryaddressessheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * The skip button runs dismiss and the enable button runs enablePermission; neither callback runs
 * during composition.
 */
internal class LocationPermissionContent(
    private val dismiss: () -> Unit,
    private val enablePermission: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The column fills the parent's width but wraps its height, so it is only as tall as the
        // icon, message and buttons plus the theme padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = CircleTheme.spacings.space7x,
                    end = CircleTheme.spacings.space7x,
                    top = CircleTheme.spacings.space10x,
                    bottom = CircleTheme.spacings.space8x,
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.current_location_icon),
                contentDescription = "",
                modifier = Modifier.size(50.dp),
            )
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space12x))
            // The text fills the column's width, so the column's horizontal centring has no effect
            // on it, and TextAlign.Start places each line at the start edge.
            Text(
                text = stringResource(id = R.string.location_compliance_message),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                textAlign = TextAlign.Start,
                lineHeight = 25.sp,
                style = CircleTheme.typography.body1.copy(
                    fontSize = 19.sp,
                ),
            )
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space12x))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Each button has weight 0.5 with fill set to false. After the spacer is measured,
                // the remaining row width is split evenly, and fillMaxWidth makes each button take
                // its whole half. For example, a 300dp row with a 16dp spacer gives each button
                // 142dp.
                OutlinedButton(
                    onClick = dismiss,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .weight(0.5F, false)
                        .border(
                            width = 1.dp,
                            color = CircleTheme.colors.primary,
                            shape = MaterialTheme.shapes.medium,
                        ),
                    colors = ButtonDefaults.buttonColors(backgroundColor = CircleTheme.colors.white),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    // With zero content padding, this label has no inner inset. The outline comes
                    // from the border modifier, drawn in the primary colour with the medium shape.
                    Text(
                        text = stringResource(id = R.string.skip),
                        style = CircleTheme.typography.body1.copy(color = CircleTheme.colors.black),
                    )
                }
                // The spacer has no weight, so it is measured first and its width is taken off
                // before the two halves are shared out.
                Spacer(modifier = Modifier.size(CircleTheme.spacings.space8x))
                // This button keeps the default content padding and has no border modifier. It
                // shares the 50dp height, so the two buttons line up.
                Button(
                    onClick = enablePermission,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.5f, false)
                        .height(50.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = CircleTheme.colors.black,
                        disabledBackgroundColor = CircleTheme.colors.greyText,
                    ),
                ) {
                    Text(
                        text = stringResource(id = R.string.enable),
                        style = CircleTheme.typography.body1.copy(color = CircleTheme.colors.white),
                    )
                }
            }
        }
    }
}
