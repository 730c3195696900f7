package com.lorsanex.placescomponents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cylelio.cui_compose.CuiLoader

/**
 * A single shared holder, so every reference reuses the same lambda object.
 */
internal object ComposableSingletonsPlacesSearchScreenKt {
    // Loader item shown in the places list
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        CuiLoader()
    }
}
