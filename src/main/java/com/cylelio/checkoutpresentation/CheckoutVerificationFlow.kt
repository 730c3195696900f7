/*
 * Shows a checkout verification flow as a modal bottom sheet over the caller's content. The sheet
 * body is a Card that hosts AuthenticationLandingNavHost in checkout mode. The caller owns the
 * sheet state and nav controller and passes them down unchanged. When verification succeeds, a
 * success message is emitted on a global event, onClose runs, and the sheet is then hidden.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import com.velrivex.verificationpresentation.AuthenticationLandingNavHost
import com.velrivex.verificationpresentation.VerificationFlowActivity
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.cylelio.actions.ActionsIntentConstants
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.composetheme.theme.circletheme.secondaryGreen
import com.cylelio.cui.R
import com.cylelio.systemevents.SystemGlobalEvents
import com.cylelio.systemevents.SystemMessage
import kotlinx.coroutines.launch

@Composable
fun CheckoutVerificationFlow(
  modifier: Modifier = Modifier,
  bottomSheetState: ModalBottomSheetState,
  navController: NavHostController,
  entryPoint: ActionsIntentConstants.VerificationEntryPoint,
  content: @Composable () -> Unit,
  onClose: () -> Unit
) {
  // The sheet's own background and content colors are transparent, so the only visible surface is
  // the Card in CheckoutFlowWithRadius, with its white fill and medium shape.
  ModalBottomSheetLayout(
    sheetContent = { CheckoutFlowWithRadius(bottomSheetState, onClose, navController, entryPoint) },
    sheetState = bottomSheetState,
    sheetBackgroundColor = CircleTheme.colors.transparent,
    sheetContentColor = CircleTheme.colors.transparent,
    modifier = modifier
      .wrapContentHeight()
      .imePadding()
      .windowInsetsPadding(WindowInsets.ime),
    scrimColor = Color.Black.copy(alpha = 0.35f),
    content = content
  )
}

@Composable
fun CheckoutFlowWithRadius(
  bottomSheetState: ModalBottomSheetState,
  onClose: () -> Unit,
  navController: NavHostController,
  entryPoint: ActionsIntentConstants.VerificationEntryPoint
) {
  // This scope is tied to this composable and is cancelled when it leaves composition; the
  // non-suspending onVerified callback needs it to call the suspending hide().
  val coroutineScope = rememberCoroutineScope()

  Card(
    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
    elevation = CircleTheme.spacings.space3x,
    shape = CircleTheme.shapes.medium,
    backgroundColor = CircleTheme.colors.white
  ) {
    val white = CircleTheme.colors.white
    val systemUiController = rememberSystemUiController()
    // Keyed on the theme white, so the status bar color is set again only if that color changes;
    // onDispose does nothing, so the white bar with dark icons stays after the sheet closes.
    DisposableEffect(white) {
      systemUiController.setStatusBarColor(
        color = white,
        darkIcons = true
      )
      onDispose {
        // no-op
      }
    }

    // A dismissal through the nav host's own onClose only calls the caller's callback and does not
    // hide the sheet here.
    AuthenticationLandingNavHost(
      modifier = Modifier.fillMaxWidth().wrapContentHeight(),
      navController = navController,
      entryPoint = VerificationFlowActivity.getEntryPoint(entryPoint),
      forCheckout = true,
      onVerified = {
        SystemGlobalEvents.VERIFICATION_SUCCESS_MESSAGE.tryEmit(
          SystemMessage(
            message = R.string.otp_verification_success,
            icon = R.drawable.ic_checkmark,
            iconTint = secondaryGreen
          )
        )
        onClose()
        coroutineScope.launch {
          // This runs after onClose, so the sheet animates closed only after the caller has
          // handled the close.
          bottomSheetState.hide()
        }
      },
      onClose = onClose
    )
  }
}
