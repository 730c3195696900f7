/*
 * Shows a full-screen message when there is no connection: an image, a title, an explanatory text
 * and an outlined retry button. Pressing the button only sets the remembered isLoading flag. A
 * LaunchedEffect reacts to that flag by showing CuiLoader for 400 ms, clearing the flag so the
 * message returns, and then calling onRetry.
 */
package com.cylelio.cui_compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

@Composable
fun NoInternetOverlay(
    modifier: Modifier = Modifier, onRetry: () -> Unit
) {
    // Single source of truth for which branch renders and whether a retry is pending; starts false
    // so the message shows first.
    var isLoading by remember { mutableStateOf(false) }

    // Keyed on isLoading, so every flag change restarts this coroutine; a tap (false→true) runs
    // the delay-then-retry path below.
    LaunchedEffect(isLoading) {
        // collectLatest cancels an in-flight delay if a newer value arrives, and a false emission
        // does nothing, so each tap leads to at most one onRetry.
        snapshotFlow { isLoading }.collectLatest { loading ->
            if (loading) {
                // Show the loader briefly before retrying
                delay(400)
                // Cleared before onRetry with no suspension between them, so onRetry still runs
                // before the recomposition that restarts this effect.
                isLoading = false

                onRetry()
            }
        }
    }

    // The caller's modifier comes first, then full size and a transparent background, with content
    // centred.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(CircleTheme.colors.transparent),
        contentAlignment = Alignment.Center
    ) {
        // While a retry is pending the whole message column is replaced by the loader, which also
        // removes the button during the 400 ms wait.
        if (isLoading) {
            CuiLoader()
        } else {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_no_internet),
                    contentDescription = "No Internet",
                    modifier = Modifier.wrapContentSize(),
                    contentScale = ContentScale.Fit
                )
                Spacer(modifier = Modifier.height(CircleTheme.spacings.space8x))

                Text(
                    text = stringResource(R.string.no_internet_title),
                    modifier = Modifier.fillMaxWidth(),
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.Center,
                    style = CircleTheme.newTypography.headingSm
                )

                Spacer(modifier = Modifier.height(CircleTheme.spacings.space4x))

                Text(
                    text = stringResource(R.string.no_internet_message),
                    modifier = Modifier.fillMaxWidth(),
                    color = CircleTheme.colors.greyText,
                    textAlign = TextAlign.Center,
                    style = CircleTheme.newTypography.bodyMdRegular
                )

                Spacer(modifier = Modifier.height(CircleTheme.spacings.space8x))

                // onClick does not retry directly; it just flips the flag that the effect above
                // watches. The 26 dp corner radius is more than half the 44 dp height, which gives
                // the button pill-shaped ends.
                OutlinedButton(
                    onClick = { isLoading = true },
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(44.dp),
                    colors = ButtonDefaults.buttonColors(CircleTheme.colors.white),
                    contentPadding = PaddingValues(0.dp),
                    shape = MaterialTheme.shapes.medium.copy(all = CornerSize(26.dp)),
                    border = BorderStroke(1.dp, CircleTheme.colors.black),
                    content = ComposableSingletonsNoInternetOverlayKt.refreshLabel,
                )
            }

        }

    }
}
