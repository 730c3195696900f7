/*
 * Opens the cart screen by starting the activity for the intent that NavigationActions builds from
 * the held context.
 */
package com.cylelio.categorydetailspresentation

import android.content.Context
import com.cylelio.actions.NavigationActions

internal class CategoryDetailsCartAction(private val context: Context) : () -> Unit {
  override fun invoke() {
    context.startActivity(
        NavigationActions.getStartIntentForCartActivity(
            context,
        ),
    )
  }
}
