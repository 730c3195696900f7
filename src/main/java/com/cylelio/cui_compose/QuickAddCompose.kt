/*
 * A pill-shaped quantity stepper for a cart line: a plus button always shows, and once the
 * caller's count is above zero a minus or trash button and the count appear beside it. The caller
 * owns both the count and the loading flag; the composable only reports the intended new count
 * through updateCart and redraws when new values are passed back in. Every tap first checks
 * network connectivity and calls showNetworkError instead of any cart action when offline. A short
 * local spinner runs only on an add from zero, driven by a LaunchedEffect timer.
 */
package com.cylelio.cui_compose

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.utils.isConnectedToNetwork
import kotlinx.coroutines.delay

/**
 * Renders the zero-count, loading state, so only the plus button shows, and it is disabled because
 * loading is true.
 */
@Preview
@Composable
fun QuickAddComposePreview() {
    QuickAddCompose(
        modifier = Modifier.wrapContentSize(),
        count = 0,
        loading = true,
        hasMultipleSkus = true,
        openSkus = {},
        showNetworkError = {},
        updateCart = {},
    )

}
@Composable
fun QuickAddCompose(
    modifier: Modifier,
    count: Int,
    loading: Boolean = false,
    hasMultipleSkus: Boolean,
    openSkus: () -> Unit,
    updateCart: (count: Int) -> Unit,
    showNetworkError: () -> Unit
) {
    // Set true when the first-add timer finishes and set false when the last item is removed.
    var isExpanded by remember {
        mutableStateOf(false)
    }
    // While true, the plus button shows a small spinner instead of its icon; it is set by a tap
    // from zero and cleared by the effect below.
    var oneLoading by remember {
        mutableStateOf(false)
    }
    // Serves as the effect key, so setting it true starts the timer; resetting it to false
    // restarts the effect, but the if makes that run do nothing.
    var triggerLoader by remember {
        mutableStateOf(false)
    }
    // Holds the count from the latest composition, so the plus click can tell whether this tap is
    // the first add.
    var oneCount = remember {
        mutableIntStateOf(0)
    }
    val context = LocalContext.current
    // Shows the add loader briefly after the first item is added, then expands
    LaunchedEffect(key1 = triggerLoader) {
        if (triggerLoader) {
            // The spinner lasts a fixed 600 ms whether or not the caller has already passed back
            // the new count. Example: tap plus at count 0, the spinner shows, and after 600 ms the
            // icon returns and isExpanded becomes true.
            delay(600)
            oneLoading = false
            triggerLoader = false
            isExpanded = true
        }
    }
    Card(
        modifier = modifier
            .wrapContentWidth()
            .height(40.dp),
        shape = CircleTheme.shapes.circle,
        backgroundColor = CircleTheme.colors.white,
        border = BorderStroke(1.dp, CircleTheme.colors.greyBorder),
        elevation = 0.dp
    ) {
        // Written during every composition of the card content, so oneCount always follows the
        // count parameter rather than any local tally.
        oneCount.intValue = count
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .fillMaxHeight()
                .animateContentSize()
                .padding(
                    end = if (count > 0) CircleTheme.spacings.space5x else 0.dp,
                    start = if (count > 0) CircleTheme.spacings.space5x else 0.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // The remove button and the count exist only while count is positive, which makes
            // count the real switch between the collapsed and expanded layouts.
            if (count > 0) {
                Button(
                    modifier = Modifier
                        .width(35.dp)
                        .height(40.dp),
                    onClick = {
                        if (isConnectedToNetwork(context)) {
                            // Reports one less and leaves applying it to the caller. Example:
                            // count 3 reports 2; count 1 reports 0 and also clears isExpanded.
                            updateCart(count - 1)
                            if (count == 1) isExpanded = false
                        }else{
                            showNetworkError()
                        }
                    },
                    contentPadding = PaddingValues(0.dp),
                    enabled = !loading,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = CircleTheme.colors.white,
                        disabledBackgroundColor = CircleTheme.colors.greyBackground.copy(alpha = 0.5f)
                    ),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 0.dp,
                        disabledElevation = 0.dp,
                        focusedElevation = 0.dp,
                        hoveredElevation = 0.dp
                    ),
                ) {
                    // At count 1 the next tap removes the item entirely, so the trash icon
                    // replaces the minus icon.
                    if (count ==1){
                        Icon(
                            modifier = Modifier
                                .size(15.dp),
                            painter = rememberAsyncImagePainter(com.cylelio.cui.R.drawable.ic_trash),
                            contentDescription = "",
                            tint = CircleTheme.colors.black,
                        )
                    }else{
                        Icon(
                            modifier = Modifier
                                .size(15.dp),
                            painter = rememberAsyncImagePainter(com.cylelio.cui.R.drawable.ic_minus_new),
                            contentDescription = "",
                            tint = CircleTheme.colors.black,
                        )
                    }

                }
                Box(modifier = Modifier
                    .background(CircleTheme.colors.white)
                    .width(30.dp)
                    .fillMaxHeight(),
                    contentAlignment = Alignment.TopStart
                    ){
                    Text(
                        text = count.toString(),
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .align(alignment = Alignment.Center),
                        color = CircleTheme.colors.black,
                        textAlign = TextAlign.Center,
                        style = CircleTheme.typography.priceMedium
                    )
                    // While the caller's loading flag is true, a spinner overlays the count, and
                    // both buttons are disabled through enabled = !loading.
                    androidx.compose.animation.AnimatedVisibility(visible = loading,
                        modifier = Modifier
                            .size(25.dp)
                            .align(alignment = Alignment.Center)) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(25.dp),
                            color = CircleTheme.colors.primary,
                            strokeWidth = 2.dp
                        )
                    }

                }
            }

            Button(
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp),
                onClick = {
                    if (isConnectedToNetwork(context)) {
                        // With several SKUs the plus button never changes the count itself; the
                        // caller picks a variant through openSkus.
                        if (hasMultipleSkus) {
                            openSkus()
                        } else {
                            // Only an add from zero starts the local spinner. Example: at count 0
                            // the spinner starts and updateCart(1) is sent; at count 2,
                            // updateCart(3) is sent with no local spinner.
                            if (oneCount.intValue == 0) {
                                oneLoading = true
                                triggerLoader = true
                            }
                            updateCart(count + 1)
                        }
                    }else{
                        showNetworkError()
                    }
                },
                contentPadding = PaddingValues(0.dp),
                enabled = !loading,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = CircleTheme.colors.white,
                    disabledBackgroundColor = CircleTheme.colors.greyBackground.copy(alpha = 0.5f)
                ),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp,
                    disabledElevation = 0.dp,
                    focusedElevation = 0.dp,
                    hoveredElevation = 0.dp
                ),
            ) {
                // Shows the first-add spinner in place of the plus icon until the effect clears
                // oneLoading.
                if (oneLoading){
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = CircleTheme.colors.primary,
                        strokeWidth = 2.dp
                    )
                }else{
                    Icon(
                        modifier = Modifier
                            .size(15.dp),
                        painter = rememberAsyncImagePainter(com.cylelio.cui.R.drawable.ic_add_new),
                        contentDescription = "",
                        tint = CircleTheme.colors.black,

                        )
                }

            }
        }
    }
}
