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

class VerificationFlowActivity : LocaleAwareActivity() {

    /**
     * Re-read from the intent on every access. A missing or unknown name makes valueOf throw
     * IllegalArgumentException.
     */
    private val entryPoint: VerificationEntryPoint
        get() {
            val entryPointNav = intent.getStringExtra("verification_entry_point")
            return VerificationEntryPoint.valueOf(entryPointNav.orEmpty())
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is laid out edge to edge, behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ((application as ComponentCreator).createComponent() as VerificationFlowComponents).inject(this)
        setContent {
            CircleTheme {
                val color = CircleThemeValues.colors.white
                val systemUiController = rememberSystemUiController()
                // Keyed on color, so the status bar is recoloured only when the theme colour
                // changes. There is nothing to undo on dispose.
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

                    // Maps the intent's entry point to the start route string for the nav host.
                    val entryPointNavLinked = getEntryPoint(entryPoint)

                    AuthenticationLandingNavHost(
                        modifier,
                        navController,
                        entryPointNavLinked,
                        false,
                        onVerificationComplete = {
                            SystemGlobalEvents.USER_LOGGED_IN_EVENT.tryEmit(System.currentTimeMillis())
                            finish()
                        },
                        onBackClick = {
                            finish()
                        }
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs however the activity ends, including back and after verification.
        TempTokenCache.clearCached()
        // Also finishes every activity below this one in the same task.
        finishAffinity()
    }

    companion object {
        /**
         * The when is exhaustive, so a new VerificationEntryPoint constant will not compile until
         * it gets a route here.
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
