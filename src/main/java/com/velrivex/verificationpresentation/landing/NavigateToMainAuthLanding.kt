package com.velrivex.verificationpresentation.landing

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
