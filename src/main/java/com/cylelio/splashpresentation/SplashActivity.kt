package com.cylelio.splashpresentation

import androidx.compose.runtime.Composable

class SplashActivity  {
    /**
     * Empty by default, so it draws nothing until reassigned.
     */
    internal var lambda1: @Composable () -> Unit = {
    }
}
