/*
 * Shows a pill-shaped button pinned to the bottom-end corner of the space it is given. On tap it
 * opens live chat through LiveChatManager when the device has a network connection, and otherwise
 * calls showInternetFailure. The connection is checked on each tap, not when the button is drawn.
 * The label is fixed text in debug and qa builds and a localized resource string in every other
 * build type.
 */
package com.cylelio.myaccountpresentation.sections

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.isConnectedToNetwork
import com.cylelio.livechatuicomponents.LiveChatManager
import com.cylelio.myaccountpresentation.BuildConfig

@Composable
fun LiveChatItem(
    modifier: Modifier = Modifier,
    liveChatManager: LiveChatManager,
    showInternetFailure:() ->Unit
) {
    // Read during composition because the onClick lambda is not a composable scope and cannot read
    // LocalContext itself; the same context goes to both the network check and the chat call.
    val activityContext = LocalContext.current

    // fillMaxSize is what lets align(Alignment.BottomEnd) below place the button in the bottom-end
    // corner of the caller's area.
    Box(
        modifier = modifier
            .fillMaxSize()
    ) {
        // All five elevation states are zero, so the button stays flat when pressed, hovered or
        // focused. Zero content padding leaves the whole 137 by 40 dp for the label.
        Button(
            modifier = Modifier
                .padding(end =  CircleTheme.spacings.space8x)
                .width(137.dp)
                .height(40.dp)
                .align(Alignment.BottomEnd),
            onClick = {
                if(isConnectedToNetwork(activityContext)){
                    liveChatManager.chat(activityContext)
                } else{
                    showInternetFailure()
                }
            },
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                disabledElevation = 0.dp,
                hoveredElevation = 0.dp,
                focusedElevation = 0.dp
            ),
            shape = CircleTheme.shapes.circle,
            contentPadding = PaddingValues(0.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = CircleTheme.colors.black,
                disabledBackgroundColor = CircleTheme.colors.greyBackground.copy(alpha = 0.5f)
            )
        ) {
            val primaryColor =  CircleTheme.colors.white
            // Keeps the bodyMdBold size and weight but takes its font family from bodyXsBold.
            val fontFamily = CircleTheme.newTypography.bodyXsBold.fontFamily

            // BUILD_TYPE is compared as a plain string, so any other build type, release included,
            // shows the resource label.
            if (BuildConfig.BUILD_TYPE == "debug" || BuildConfig.BUILD_TYPE == "qa") {
                Text(
                    "Live Chat",
                    style = CircleTheme.newTypography.bodyMdBold.copy(color = primaryColor, fontFamily = fontFamily),
                )
            }else{
                Text(
                    stringResource(R.string.contact_support),
                    style = CircleTheme.newTypography.bodyMdBold.copy(color = primaryColor, fontFamily = fontFamily),
                )
            }

        }
    }
}
