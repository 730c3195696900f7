/*
 * Callback that opens the cart screen by starting the intent that NavigationActions builds from
 * the held Context.
 */
package com.cylelio.productspromotionspresentation

import android.content.Context
import com.cylelio.actions.NavigationActions

class OpenCartAction(
    private val context: Context
) : () -> Unit{
    override fun invoke() {
        context.startActivity(
            NavigationActions.getStartIntentForCartActivity(context)
        )
    }
}
