/*
 * Hosts a sign-in and verification flow as a Compose navigation graph. The activity turns the
 * entry point named in its intent into a route string and passes it to
 * AuthenticationLandingNavHost. The nav host shares one phone-number view model and one OTP view
 * model across all destinations. Each destination's callbacks either navigate inside the graph,
 * end the flow through onClose, or report success through onVerified. Success emits the logged-in
 * event and finishes the activity. Teardown clears the temporary token cache unless the activity
 * is only being recreated.
 */
package com.velrivex.verificationpresentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.navigation.compose.rememberNavController
import com.velrivex.verificationpresentation.di.VerificationFlowComponents
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.cylelio.actions.ActionsIntentConstants.VerificationEntryPoint
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.network.TempTokenCache
import com.cylelio.scopes.ComponentCreator
import com.cylelio.systemevents.SystemGlobalEvents
import com.cylelio.composetheme.theme.circletheme.CircleTheme as CircleThemeValues
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.velrivex.verificationpresentation.checkemail.navigateToEmailCheck
import com.velrivex.verificationpresentation.checkemail.emailCheck
import com.velrivex.verificationpresentation.completeprofile.completeProfile
import com.velrivex.verificationpresentation.completeprofile.navigateToCompleteProfile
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

class VerificationFlowActivity : LocaleAwareActivity() {

    /**
     * The intent extra is re-read on every access. A missing extra or a name that matches no
     * VerificationEntryPoint constant makes valueOf throw IllegalArgumentException, which crashes
     * onCreate's content.
     */
    private val entryPoint: VerificationEntryPoint
        get() {
            val entryPointNav = intent.getStringExtra("verification_entry_point")
            return VerificationEntryPoint.valueOf(entryPointNav.orEmpty())
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing false lets content draw behind the system bars. The Scaffold's padding values
        // and the status bar colour set below are applied on top of that edge-to-edge layout.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ((application as ComponentCreator).createComponent() as VerificationFlowComponents).inject(this)
        setContent {
            CircleTheme {
                val color = CircleThemeValues.colors.white
                val systemUiController = rememberSystemUiController()
                // Keyed on the colour, so the status bar is recoloured only when the theme's white
                // changes. Nothing needs undoing, hence the empty onDispose.
                DisposableEffect(color) {
                    systemUiController.setStatusBarColor(
                        color = color,
                        darkIcons = true
                    )
                    onDispose {}
                }
                val scaffoldState: ScaffoldState = rememberScaffoldState()
                val navController = rememberNavController()
                Scaffold(
                    modifier = Modifier.wrapContentHeight(),
                    scaffoldState = scaffoldState
                ) { paddingValues: PaddingValues ->
                    val modifier = Modifier
                        .padding(paddingValues)
                        .wrapContentHeight()

                    // Recomputed on each recomposition of the scaffold content. It stays stable
                    // because the intent extra does not change while the activity lives.
                    val entryPointNavLinked = getEntryPoint(entryPoint)

                    // forCheckout is fixed to false here, so the OTP screen shows the back icon
                    // and completeProfile runs in its non-checkout mode.
                    AuthenticationLandingNavHost(
                        modifier,
                        navController,
                        entryPointNavLinked,
                        false,
                        onVerified = {
                            SystemGlobalEvents.USER_LOGGED_IN_EVENT.tryEmit(System.currentTimeMillis())
                            finish()
                        },
                        onClose = {
                            finish()
                        }
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs however the activity ends, including back and after verification, but not on a
        // configuration change.
        if (!isChangingConfigurations) {
            // Only reached on a real finish. Tokens cached during the flow are dropped, and
            // finishAffinity also closes the activities below this one in the task that share its
            // affinity.
            TempTokenCache.clearCached()
            finishAffinity()
        }
    }

    companion object {
        /**
         * The when is exhaustive over the enum, so adding a constant breaks compilation until it
         * gets a route. For example, ALL_FOR_DUPLICATE_LANDING yields "allLanding/false/true", a
         * landing route carrying two boolean path segments.
         */
        fun getEntryPoint(entryPointNav: VerificationEntryPoint): String = when (entryPointNav) {
            VerificationEntryPoint.ALL_LANDING -> "allLanding/true/false"
            VerificationEntryPoint.ALL_EXCEPT_EMAIL_LANDING -> "allLanding/false/false"
            VerificationEntryPoint.ALL_FOR_DUPLICATE_LANDING -> "allLanding/false/true"
            VerificationEntryPoint.EMAIL_LOGIN_LANDING -> "EMAIL_CHECK"
            VerificationEntryPoint.PHONE_LOGIN_LANDING -> "mobileCollection"
            VerificationEntryPoint.COMPLETE_PROFILE_LANDING -> "completeProfile"
            VerificationEntryPoint.VERIFY_MOBILE_CHECKOUT -> "mobile_collection_logged_in"
            VerificationEntryPoint.VERIFY_MOBILE_ENTER_MOBILE_CHECKOUT -> "mobile_collection_edit_logged_in"
        }
    }
}

/**
 * Builds the graph for every verification screen and wires their callbacks. onVerified is called
 * on any successful path; onClose is called when the user leaves with nothing left to pop or on
 * explicit close actions.
 */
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
    // remember keeps the component from being recreated on every recomposition. require throws
    // IllegalArgumentException if the composable is hosted outside an Activity.
    val components = remember {
        require(context is Activity)
        (context.application as ComponentCreator).createComponent() as VerificationFlowComponents
    }

    // Both view models are scoped to the hosting activity so they outlive individual destinations
    val mobileCollectionViewModel: MobileCollectionViewModel = viewModel(
        viewModelStoreOwner = context as AppCompatActivity,
        factory = components.viewModelFactory()
    )
    // context was smart-cast to AppCompatActivity by the cast above, so the same activity store
    // owns this view model too. Both screens therefore read the same instances.
    val verifyOTPViewModel: VerifyOTPVM = viewModel(
        viewModelStoreOwner = context,
        factory = components.viewModelFactory()
    )

    // rememberSaveable keeps the handled route across configuration changes, so a recreated
    // activity does not re-run the navigation below.
    val handledEntryPoint = rememberSaveable { mutableStateOf<String?>(null) }
    // On first composition the saved value is null. The effect pops the current destination and
    // pushes the entry route again. Later it runs only when the entryPoint argument differs from
    // the last handled one.
    LaunchedEffect(entryPoint) {
        if (handledEntryPoint.value != entryPoint) {
            navController.popBackStack()
            navController.navigate(entryPoint)
            handledEntryPoint.value = entryPoint
        }
    }

    // startDestination is the entry route, so a route string from getEntryPoint must match one of
    // the destinations registered below.
    NavHost(
        navController = navController,
        startDestination = entryPoint,
        modifier = modifier
    ) {
        // All three landing actions take a flag. When it is true, the shared phone number and OTP
        // are reset before navigating, so stale values from an earlier attempt are not shown.
        // Sign-up and login both lead to mobile collection.
        mainLanding(
            modifier = Modifier,
            onEmailClick = {
                if (it) {
                    mobileCollectionViewModel.resetPhoneNumber()
                    verifyOTPViewModel.resetOTP()
                }
                navController.navigateToEmailCheck()
            },
            onSignUpClick = {
                if (it) {
                    mobileCollectionViewModel.resetPhoneNumber()
                    verifyOTPViewModel.resetOTP()
                }
                navController.navigateToMobileCollection()
            },
            onLoginClick = {
                if (it) {
                    mobileCollectionViewModel.resetPhoneNumber()
                    verifyOTPViewModel.resetOTP()
                }
                navController.navigateToMobileCollection()
            },
            onAuthenticated = { onVerified() },
            onClose = onClose
        )

        // An email that exists goes on to the password screen with that email. One that does not
        // exist returns to the main landing with emailCheckAsStartRoute set to false.
        emailCheck(
            modifier = Modifier,
            onClose = {
                navController.backOrCloseScreen(onClose = onClose)
            },
            onEmailExist = { email ->
                navController.navigateToPasswordCheck(email)
            },
            onEmailNotExist = { _ ->
                navController.navigateToMainAuthLanding(
                    emailCheckAsStartRoute = false
                )
            }
        )

        // Forgotten passwords fall back to phone-number entry rather than a separate reset screen.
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
        // The phone number and its timestamp are forwarded unchanged as OTP route arguments.
        mobileCollection(
            modifier = Modifier,
            onClose = {
                navController.backOrCloseScreen(onClose)
            }, onNext = { phoneNumber, timestamp ->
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
        // Back from the edit screen ends the whole flow through onClose instead of popping to a
        // previous destination.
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
        // Checkout mode shows a close icon on the OTP screen; otherwise it shows a back arrow.
        val icon = if (forCheckout) {
            R.drawable.new_close
        } else {
            R.drawable.ic_new_back_icon
        }
        // A duplicate user is sent back to the main landing with both emailCheckAsStartRoute and
        // updateStartRoute true.
        otp(
            modifier = Modifier,
            backIcon = icon,
            onIncompleteProfile = {
                navController.navigateToCompleteProfile()
            },
            onVerified = onVerified,
            onBack = {
                navController.backOrCloseScreen(onClose)
            },
            onDuplicateUSer = {
                navController.navigateToMainAuthLanding(
                    emailCheckAsStartRoute = true, updateStartRoute = true
                )
            }
        )
        // Closing here ends the flow directly. Completing counts as verification and calls
        // onVerified.
        completeProfile(
            modifier = Modifier,
            onClose = { onClose() },
            onComplete = onVerified,
            forCheckout = forCheckout
        )
    }
}

/**
 * popBackStack returns false when no destination was popped. In that case the screen has nowhere
 * to go back to, so onClose ends the flow instead.
 */
private fun NavHostController.backOrCloseScreen(
    onClose:() -> Unit
) {
    if (!popBackStack())
        onClose()
}
