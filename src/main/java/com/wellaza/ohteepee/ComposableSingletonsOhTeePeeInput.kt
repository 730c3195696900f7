package com.wellaza.ohteepee

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ClassName", "FunctionName", "RedundantVisibilityModifier", "UNCHECKED_CAST")
public object `ComposableSingletons$OhTeePeeInputKt` {
  /**
   * Singleton instance of the spacer row item composable lambda
   */
  @JvmField
  public var lambda_1: Function4<RowScope, Int, Composer, Int, Unit> =
      composableLambdaInstance(337495387, false, `ComposableSingletons$OhTeePeeInputKt$1`)
          as Function4<RowScope, Int, Composer, Int, Unit>

  /**
   * Returns the shared lambda_1 instance. Its key matches the one passed to traceEventStart in the
   * spacer body.
   */
  internal fun getLambda_1(): Function4<RowScope, Int, Composer, Int, Unit> = lambda_1
}
