package com.wellaza.ohteepee

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Suppress("ClassName", "FunctionName", "RedundantVisibilityModifier")
public object ComposableSingletonsOhTeePeeInputKt {
  /**
   * Singleton instance of the spacer row item composable lambda
   */
  @JvmField
  public var lambda_1: @Composable RowScope.(Int) -> Unit =
      { index -> ComposableSingletonsOhTeePeeInputKt1(this, index) }

  /**
   * Returns the shared lambda_1 instance, the spacer drawn between two cells.
   */
  internal fun getLambda_1(): @Composable RowScope.(Int) -> Unit = lambda_1
}
