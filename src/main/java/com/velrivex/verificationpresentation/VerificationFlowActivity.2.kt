package com.velrivex.verificationpresentation

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.velrivex.verificationpresentation.checkemail.navigateToEmailCheck
import com.velrivex.verificationpresentation.checkemail.emailCheck
import com.velrivex.verificationpresentation.completeprofile.completeProfile
import com.velrivex.verificationpresentation.completeprofile.navigateToCompleteProfile
import com.velrivex.verificationpresentation.di.VerificationFlowComponents
import com.velrivex.verificationpresentation.landing.mainLanding
import com.velrivex.verificationpresentation.landing.navigateToMainAuthLanding
import com.velrivex.verificationpresentation.mobilecollection.MobileCollectionViewModel
import com.velrivex.verificationpresentation.mobilecollection.mobileCollection
import com.velrivex.verificationpresentation.mobilecollection.navigateToMobileCollection
import com.velrivex.verificationpresentation.mobilecollectionloggedin.mobileCollectionLoggedIn
import com.velrivex.verificationpresentation.mobilecollectionloggedin.mobileCollectionLoggedInEdit
import com.velrivex.verificationpresentation.mobilecollectionloggedin.navigateToMobileCollectionLoggedInEdit
import com.velrivex.verificationpresentation.otp.VerifyOTPVM
import com.velrivex.verificationpresentation.otp.navigateToOTP
import com.velrivex.verificationpresentation.otp.otp
import com.velrivex.verificationpresentation.password.navigateToPasswordCheck
import com.velrivex.verificationpresentation.password.passwordCheck
import com.cylelio.cui.R
import com.cylelio.scopes.ComponentCreator

@Composable
fun AuthenticationLandingNavHost(
    modifier: Modifier,
    navController: NavHostController,
    entryPoint: String,
    forCheckout: Boolean,
    onVerified: () -> Unit,
    onClose: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered so the component is created once per composition, not on every recomposition.
    val components = remember {
        // Hosting outside an Activity fails here with IllegalArgumentException; the
        // AppCompatActivity cast below then throws ClassCastException for a plain Activity.
        require(context is Activity)
        (context.application as ComponentCreator).createComponent() as VerificationFlowComponents
    }

    // Both view models are scoped to the hosting activity so they outlive individual destinations
    val mobileCollectionViewModel: MobileCollectionViewModel = viewModel(
        viewModelStoreOwner = context as AppCompatActivity,
        factory = components.viewModelFactory()
    )
    // Reuses the activity store from the cast above, so every destination that asks for these view
    // models gets the same instances.
    val verifyOTPViewModel: VerifyOTPVM = viewModel(
        viewModelStoreOwner = context,
        factory = components.viewModelFactory()
    )

    // Reruns whenever entryPoint changes; popping the current top first makes the new entry point
    // replace it instead of stacking on top of it.
    LaunchedEffect(entryPoint) {
        navController.popBackStack()
        navController.navigate(entryPoint)
    }

    NavHost(
        navController = navController,
        startDestination = entryPoint,
        modifier = modifier
    ) {
        mainLanding(
            modifier = Modifier,
            onEmailClick = {
                if (it) {
                    // When the landing passes true, the phone number and OTP kept in the
                    // activity-scoped view models are cleared, so the next screen starts empty
                    // instead of showing values from an earlier attempt.
                    mobileCollectionViewModel.resetPhoneNumber()
                    verifyOTPViewModel.resetOTP()
                }
                navController.navigateToEmailCheck()
            },
            onSignUpClick = {
                if (it) {
                    // Same reset as the email path, applied before entering phone collection.
                    mobileCollectionViewModel.resetPhoneNumber()
                    verifyOTPViewModel.resetOTP()
                }
                navController.navigateToMobileCollection()
            },
            onLoginClick = {
                if (it) {
                    // Same reset as the email path, applied before entering phone collection.
                    mobileCollectionViewModel.resetPhoneNumber()
                    verifyOTPViewModel.resetOTP()
                }
                navController.navigateToMobileCollection()
            },
            onAuthenticated = { onVerified() },
            onClose = onClose
        )

        emailCheck(
            modifier = Modifier,
            onBackClick = {
                navController.backOrCloseScreen(onClose = onClose)
            },
            onVerifyEmail = { email ->
                navController.navigateToPasswordCheck(email)
            },
            onEmailChange = { _ ->
                navController.navigateToMainAuthLanding(
                    emailCheckAsStartRoute = false
                )
            }
        )

        passwordCheck(
            modifier = Modifier,
            onBackClick = {
                navController.backOrCloseScreen(onClose = onClose)
            },
            onForgotPasswordClick = {
                navController.navigateToMobileCollection()
            },
            onSuccessAuthentication = onVerified
        )
        mobileCollection(
            modifier = Modifier,
            onBackClick = {
                navController.backOrCloseScreen(onClose)
            }, onVerifyNumber = { phoneNumber, timestamp ->
                navController.navigateToOTP(
                    phoneNumber,
                    timestamp
                )
            }
        )

        mobileCollectionLoggedIn(
            modifier = Modifier,
            onBackClick = {
                navController.backOrCloseScreen(onClose)
            },
            onContinue = { phoneNumber, timestamp ->
                navController.navigateToOTP(
                    phoneNumber,
                    timestamp
                )
            },
            onEditClick = {
                navController.navigateToMobileCollectionLoggedInEdit()
            }
        )
        // Back here closes the whole flow instead of popping to the previous destination.
        mobileCollectionLoggedInEdit(
            modifier = Modifier,
            onBackClick = { onClose() },
            onContinue = { phoneNumber, timestamp ->
                navController.navigateToOTP(
                    phoneNumber,
                    timestamp
                )
            }
        )
        // Checkout shows a close icon on the OTP screen, while other entry points show a back
        // arrow.
        val icon = if (forCheckout) {
            R.drawable.new_close
        } else {
            R.drawable.ic_new_back_icon
        }
        otp(
            modifier = Modifier,
            onBackIcon = icon,
            onVerifyOTP = {
                navController.navigateToCompleteProfile()
            },
            onCompleteVerifyOTP = onVerified,
            onSelectNotLoggedIn = {
                navController.backOrCloseScreen(onClose)
            },
            onProfileFound = {
                navController.navigateToMainAuthLanding(
                    emailCheckAsStartRoute = true, updateStartRoute = true
                )
            }
        )
        // Back closes the flow rather than popping, so it never returns to the OTP step.
        completeProfile(
            modifier = Modifier,
            onBackClick = { onClose() },
            onSkip = onVerified,
            isCheckout = forCheckout
        )
    }
}

/**
 * popBackStack returns false when nothing was popped; the host is then told to close, so back on
 * the first screen leaves the flow instead of doing nothing.
 */
private fun NavHostController.backOrCloseScreen(
    onClose:() -> Unit
) {
    if (!popBackStack())
        onClose()
}
