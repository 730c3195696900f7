/*
 * Zero-argument callback that starts the cart activity from the intent NavigationActions builds
 * for the held context.
 */
package com.cylelio.searchpresentation.searchscreen

import android.content.Context
import com.cylelio.actions.NavigationActions

class NavigateToCart(private val context: Context) : () -> Unit {
    override fun invoke() {
        context.startActivity(NavigationActions.getStartIntentForCartActivity(context))
    }
}
