/*
 * Holds composable item lambdas for lazy lists, one that draws a loader and one that draws a 4 dp
 * horizontal spacer. Because each is stored in an object property, one lambda instance serves
 * every use and none is created per composition.
 */
package com.cylelio.sectionspresentationcompose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cylelio.cui_compose.CuiLoader

internal object SectionsComposableSingletons {
    object SectionsComposeFragmentKt {
        internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
            CuiLoader()
        }
    }

    object HorizontalProductsPromotionKt {
        internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
            Spacer(modifier = Modifier.width(4.dp))
        }
    }
}
