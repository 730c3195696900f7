/*
 * Holds two identical composable lambdas. Each adds an 8 dp wide Spacer inside a lazy grid item
 * scope.
 */
package com.cylelio.sectionspresentationcompose.banners

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val `lambda-1`: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(modifier = Modifier.width(8.dp))
}

internal val `lambda-2`: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(modifier = Modifier.width(8.dp))
}
