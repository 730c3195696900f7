/*
 * Keeps one shared composable lambda that renders BasicOhTeePeeExample.
 */
package com.wellaza.ohteepee.example

import androidx.compose.runtime.Composable

internal object ComposableSingletonsBasicOhTeePeeExampleKt {
    val `lambda-1`: @Composable () -> Unit = {
        BasicOhTeePeeExample()
    }
}
