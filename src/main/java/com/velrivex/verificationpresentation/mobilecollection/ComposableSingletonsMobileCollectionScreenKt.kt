package com.velrivex.verificationpresentation.mobilecollection

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Held in an object so the content lambda is created once and reused on every access.
 */
object ComposableSingletonsMobileCollectionScreenKt {
    // Preview content: the collection screen with a default state and no-op callbacks.
    internal val `lambda-1`: @Composable () -> Unit = {
        MobileCollectionContent(
            Modifier.fillMaxSize(),
            MobileCollectionViewModel.ViewState(),
            {},
            {},
            {},
            {},
        )
    }
}
