package com.velrivex.verificationpresentation.landing

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

private object NavigateToMainAuthLanding :
    (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        // inclusive also pops the allLanding entry itself, not just entries above it.
        navigate.popUpTo("allLanding") {
            inclusive = true
        }
    }

}

/**
 * Opens the landing: emailCheckAsStartRoute fills its showEmail segment, updateStartRoute its
 * forDuplicate segment, and with updateStartRoute an earlier landing is popped first.
 */
fun NavController.navigateToMainAuthLanding(
    emailCheckAsStartRoute: Boolean,
    updateStartRoute: Boolean = false,
) {
    val route = mainLandingRoute(emailCheckAsStartRoute, updateStartRoute)
    if (updateStartRoute) {
        navigate(route, NavigateToMainAuthLanding)
    } else {
        navigate(route)
    }
}
