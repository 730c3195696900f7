/*
 * Holds the row item content used by lambda_1: an 8dp wide Spacer drawn inside a Row.
 */
package com.wellaza.ohteepee

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ClassName", "FunctionName", "RedundantVisibilityModifier")
internal object ComposableSingletonsOhTeePeeInputKt1 {
  /**
   * Row item content: an 8dp wide spacer.
   */
  @Composable
  operator fun invoke(row: RowScope, index: Int) {
      // The width is fixed, so each call yields the same gap whatever index is passed.
      Spacer(Modifier.width(8.dp))
  }
}
