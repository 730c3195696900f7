/*
 * Builds a new FrameLayout on each call and gives it a generated view id, so frames from separate
 * calls get different ids.
 */
package com.cylelio.categorydetailspresentation

import android.content.Context
import android.widget.FrameLayout
import androidx.core.view.ViewCompat

internal object ProductListItemsFrameFactory : (Context) -> FrameLayout {

  override fun invoke(context: Context): FrameLayout =
      FrameLayout(context).also { fl -> fl.id = ViewCompat.generateViewId() }
}
