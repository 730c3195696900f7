/*
 * Shows a full-screen prompt asking the user to update the app, built with Compose. onCreate
 * applies the theme, tints the status bar, reads a VersionStatus from the launching intent and
 * hands it to UpdateAppContent. UpdateAppContent stacks a repeating Lottie animation, the title,
 * the message and an update button. Tapping the button calls openAppPage, which opens the app's
 * store listing in whatever app handles that link. All text on screen comes from the
 * VersionStatus, and the screen keeps no state of its own.
 */
package com.cylelio.updateapppresentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.composetheme.theme.CircleTheme
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.models.update.VersionStatus

class UpdateAppActivity : LocaleAwareActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            CircleTheme {
                val primaryColor = CircleTheme.colors.primary
                val systemUiController = rememberSystemUiController()
                // The effect is keyed on primaryColor, so the status bar is recoloured only when
                // the theme's primary colour changes, not on every recomposition. Light icons
                // (darkIcons = false) are used on that colour. Nothing needs undoing when the
                // effect leaves, hence the empty onDispose.
                DisposableEffect(primaryColor) {
                    systemUiController.setStatusBarColor(
                        color = primaryColor,
                        darkIcons = false
                    )
                    onDispose {}
                }
                Scaffold(
                    scaffoldState = rememberScaffoldState(),
                ) { contentPaddings ->
                    val mod = Modifier
                        .background(CircleTheme.colors.white)
                        .padding(contentPaddings)
                    // The launching intent must carry a VersionStatus parcelable under
                    // "version_status". If it is absent, the !! throws a NullPointerException
                    // during the first composition.
                    UpdateAppContent(
                        mod,
                        intent.getParcelableExtra("version_status")!!
                    )
                }
            }
        }
    }

    @Preview
    @Composable
    private fun previewContent() {
        // Sample data used only by the design preview. It goes through the same UpdateAppContent
        // as the real screen, so layout changes show up here too.
        val fakeVersionStatus = VersionStatus(
            message = "Update the app to get\nall the new cool features",
            title = "CIRCLE just got\nmore powerful!",
            updateLabel = "Update"
        )

        UpdateAppContent(modifier = Modifier
            .background(CircleTheme.colors.white), fakeVersionStatus)
    }


    /**
     * Centres its children vertically and horizontally in all the space the modifier allows. The
     * caller's modifier supplies the background and the scaffold padding. A null title, message or
     * label falls back to empty text, so the layout still renders with blank slots.
     */
    @Composable
    internal fun UpdateAppContent(modifier: Modifier = Modifier, versionStatus: VersionStatus) {

        // Read here during composition, because the click lambda runs outside composition and
        // cannot read LocalContext itself.
        val context = LocalContext.current

        Column(
            modifier = modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AnimationImage()
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space12x))

            Text(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                text = versionStatus.title ?: "",
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
                color = CircleTheme.colors.black,
                style = CircleTheme.typography.h2
            )
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space12x))

            Text(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                text = versionStatus.message ?: "",
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
                color = CircleTheme.colors.black,
                style = CircleTheme.typography.body1
            )
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space12x))

            // The button has a black background with a neon-yellow label and padding on the start,
            // end and bottom sides. A click does nothing but call openAppPage.
            Button(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(
                        start = CircleTheme.spacings.space5x,
                        end = CircleTheme.spacings.space5x,
                        bottom = CircleTheme.spacings.space5x
                    ),
                onClick = { openAppPage(context) },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = CircleTheme.colors.black
                )
            ) {
                Text(
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    color = CircleTheme.colors.yellowNeon,
                    text = versionStatus.updateLabel ?: "",
                    textAlign = TextAlign.Center,
                    style = CircleTheme.typography.buttonSmall
                )
            }
        }
    }

    @Composable
    fun AnimationImage() {
        // The composition loads asynchronously from the raw resource and stays null until it is
        // ready. Until then LottieAnimation draws nothing in its fixed 104 by 121 dp box.
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(
                R.raw.force_update_lottie
            )
        )
        // Progress runs from 0 to 1 on each play and restarts for up to 1000 plays. After that it
        // holds on the last frame.
        val animationState by animateLottieCompositionAsState(
            composition,
            iterations = 1000
        )

        // Progress is passed as a lambda, so each animation frame is read at draw time instead of
        // recomposing this function.
        LottieAnimation(
            composition = composition,
            progress = { animationState },
            modifier = Modifier
                .width(104.dp)
                .height(121.dp)
        )
    }

    /**
     * Builds a view intent for the app's store listing and starts it from the given context.
     * FLAG_ACTIVITY_NEW_TASK lets the start work even when the context is not an Activity. If no
     * installed app can handle the link, startActivity throws ActivityNotFoundException.
     */
    private fun openAppPage(context: Context) {
        val uri: Uri = Uri.parse("https://play.google.com/store/apps/details?id=com.cylelio.android")
        val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(myAppLinkToMarket)
    }

    companion object {
        const val GOOGLE_PLAY_LINK = "http://play.google.com/store/apps/details?id="
        const val GOOGLE_PLAY_LINK_DETAILS = "market://details?id="
    }
}
