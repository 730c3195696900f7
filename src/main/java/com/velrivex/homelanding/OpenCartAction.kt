/*
 * Callback that starts the cart activity with the intent NavigationActions builds from the held
 * context.
 */
package com.velrivex.homelanding

import android.content.Context
import com.cylelio.actions.NavigationActions

internal class OpenCartAction(
	private val context: Context,
) : Function0<Unit> {
	override operator fun invoke() = context.startActivity(
		NavigationActions.getStartIntentForCartActivity(
			context
		)
	)
}
