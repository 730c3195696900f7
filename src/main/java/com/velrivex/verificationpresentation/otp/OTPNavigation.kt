/*
 * Registers and drives the one-time-password verification screen in a Compose navigation graph.
 * `navigateToOTP` builds a route that carries the phone number and the resend delay. The `otp`
 * destination reads both back, hands them to an activity-scoped `VerifyOTPVM` and renders
 * `OtpScreen`. `OtpScreen` watches flags in the view model's state and turns each one into a
 * one-time navigation callback. After firing a callback it clears that flag on the view model.
 */
package com.velrivex.verificationpresentation.otp

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.imeNestedScroll
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.velrivex.verificationpresentation.di.VerificationFlowComponents
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.scopes.ComponentCreator
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

private const val PHONE_NUMBER = "phoneNumber"
private const val OTP_VERIFICATION_PREFIX = "otpVerification"
private const val OTP_RETRY_SECONDS = "otpRetrySeconds"
/**
 * Both values are path segments, so both are required; the pattern is
 * "otpVerification/{phoneNumber}/{otpRetrySeconds}".
 */
private const val OTP_VERIFICATION_ROUTE = "$OTP_VERIFICATION_PREFIX/{$PHONE_NUMBER}/{$OTP_RETRY_SECONDS}"

fun NavController.navigateToOTP(phoneNumber: String, otpRetrySeconds: Long) {
    // For example, ("12345", 60) navigates to "otpVerification/12345/60", which matches the route
    // pattern above.
    this.navigate("$OTP_VERIFICATION_PREFIX/$phoneNumber/$otpRetrySeconds")
}

@OptIn(ExperimentalLayoutApi::class)
fun NavGraphBuilder.otp(
    modifier: Modifier,
    backIcon: Int,
    onIncompleteProfile: () -> Unit,
    onVerified: () -> Unit,
    onBack: () -> Unit,
    onDuplicateUSer: () -> Unit,
) {
    // Only the phone number is declared as an argument; the retry value still arrives as a string
    // and is read with getString below.
    composable(
        route = OTP_VERIFICATION_ROUTE,
        arguments = listOf(navArgument(PHONE_NUMBER) { type = NavType.StringType })
    ) { backStackEntry ->
        val statusBarColor = CircleTheme.colors.white
        val systemUiController = rememberSystemUiController()
        // Keyed on the colour, so the status bar is repainted only when the theme's white changes.
        DisposableEffect(statusBarColor) {
            systemUiController.setStatusBarColor(statusBarColor)
            onDispose { }
        }
        val context = LocalContext.current
        // The flow's component is created once from the hosting application.
        val component = remember {
            // Throws IllegalArgumentException when the composable is hosted outside an Activity,
            // before the application cast is attempted.
            require(context is Activity)
            (context.application as ComponentCreator).createComponent() as VerificationFlowComponents
        }
        // Using the activity as owner scopes the view model to the activity, not the back stack
        // entry, so leaving and re-entering this destination reuses the same instance and its
        // state.
        val owner: ViewModelStoreOwner = context as AppCompatActivity
        val vmFactory = component.viewModelFactory()
        val otpvm = viewModel<VerifyOTPVM>(viewModelStoreOwner = owner, factory = vmFactory)
        // Keyed on Unit, this runs once each time this destination enters composition, and it
        // restarts the resend countdown.
        LaunchedEffect(Unit) {
            // If either argument is absent the effect returns without touching the view model.
            val phoneNumber = backStackEntry.arguments?.getString(PHONE_NUMBER) ?: return@LaunchedEffect
            val otpRetrySeconds = backStackEntry.arguments?.getString(OTP_RETRY_SECONDS) ?: return@LaunchedEffect
            // The number is URL-decoded as UTF-8; the retry text is parsed with toLong, which
            // throws NumberFormatException if it is not numeric.
            otpvm.setPhoneNumber(
                phoneNumber = URLDecoder.decode(phoneNumber, StandardCharsets.UTF_8.name()),
                retrySeconds = otpRetrySeconds.toLong(),
            )
        }
        OtpScreen(
            modifier = modifier
                .statusBarsPadding()
                .imePadding()
                .imeNestedScroll()
                .windowInsetsPadding(WindowInsets.statusBars),
            otpvm = otpvm,
            backIcon = backIcon,
            onIncompleteProfile = onIncompleteProfile,
            onVerified = onVerified,
            onBack = onBack,
            onDuplicateUSer = onDuplicateUSer,
        )
    }
}

@Composable
private fun OtpScreen(
    modifier: Modifier,
    otpvm: VerifyOTPVM,
    backIcon: Int,
    onIncompleteProfile: () -> Unit,
    onVerified: () -> Unit,
    onBack: () -> Unit,
    onDuplicateUSer: () -> Unit,
) {
    // State is collected only while the lifecycle is at least STARTED.
    val viewState by otpvm.viewState.collectAsStateWithLifecycle()

    LaunchedEffect(viewState.isDuplicateUser) {
        // Each flag is handled as a one-shot event: the callback runs and the flag is cleared, so
        // the activity-scoped view model does not re-trigger navigation when this screen is
        // composed again.
        if (viewState.isDuplicateUser) {
            onDuplicateUSer()
            otpvm.resetDuplicateUser()
        }
    }
    Box(
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = false
    ) {
        OtpContent(
            modifier = modifier,
            viewState = viewState,
            backIcon = backIcon,
            updateOtp = otpvm::updateOTP,
            sendOtp = otpvm::sendOTP,
            onClose = {
                otpvm.resetOTP()
                onBack()
            },
        )
        // Same one-shot pattern for success: onVerified runs, then resetDone clears the flag.
        LaunchedEffect(viewState.success) {
            if (viewState.success) {
                onVerified()
                otpvm.resetDone()
            }
        }
        LaunchedEffect(viewState.profileNotComplete) {
            // Same pattern for an incomplete profile: onIncompleteProfile runs, then
            // resetProfileNotComplete clears the flag.
            if (viewState.profileNotComplete) {
                onIncompleteProfile()
                otpvm.resetProfileNotComplete()
            }
        }
    }
}
