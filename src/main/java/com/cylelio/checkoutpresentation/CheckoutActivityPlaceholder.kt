/*
 * A composable lambda with an empty body, so invoking it emits nothing.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.runtime.Composable

val CheckoutActivityPlaceholder: @Composable () -> Unit = {
}
