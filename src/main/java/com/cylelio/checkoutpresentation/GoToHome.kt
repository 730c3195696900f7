/*
 * Action that starts the home screen; FLAG_ACTIVITY_CLEAR_TOP removes activities stacked above an
 * existing home instance.
 */
package com.cylelio.checkoutpresentation

import android.content.Context
import android.content.Intent

import com.cylelio.actions.NavigationActions

internal class GoToHome(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val intent = NavigationActions.getStartIntentForHome(context)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }
}
