package com.cylelio.deeplink.deeplinkactivity

import androidx.compose.runtime.Composable
import com.cylelio.composetheme.theme.CircleTheme
import com.cylelio.cui_compose.CuiLoader

// Shown while the app is set up for the link, until the link's screens open
@Composable
fun DeepLinkScreen() {
    CircleTheme {
        CuiLoader()
    }
}
