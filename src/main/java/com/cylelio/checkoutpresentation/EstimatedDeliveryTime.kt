/*
 * Shows a delivery estimate as two centred lines stacked in a column: first a fixed label from
 * string resources, then, after a spacer, the caller's time inserted into a second resource string
 * in the primary colour and a larger heading style.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

@Composable
fun EstimatedDeliveryTime(
    modifier: Modifier = Modifier,
    time: String
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each Text fills the width and centres its own text, so the Column's Alignment.Start has
        // no visible effect.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            text = stringResource(R.string.delivering_approx),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Center,
            style = CircleTheme.newTypography.bodyMdRegular
        )
        // Fixed gap between the label and the time line.
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
        // time is passed as a format argument to the resource string and is neither parsed nor
        // checked here; the string's placeholder decides where it appears.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            text = stringResource(R.string.delivery_times_mins,time),
            color = CircleTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = CircleTheme.typography.headingXLarge
        )
    }
}
