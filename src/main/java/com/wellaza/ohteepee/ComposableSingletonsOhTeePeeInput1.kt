package com.wellaza.ohteepee

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ClassName", "FunctionName", "RedundantVisibilityModifier")
internal object `ComposableSingletons$OhTeePeeInputKt$1` : Function4<RowScope, Int, Composer, Int, Unit> {
  /**
   * Row item content: an 8dp wide spacer.
   */
  override fun invoke(row: RowScope, index: Int, composer: Composer, changed: Int) {
    // The body runs unless the changed flags have bit 7 set and bit 0 clear while the composer is
    // skipping. In that case the whole group is skipped and the previous spacer is kept.
    if ((changed and 0b10000001) != 0b10000000 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(337495387, changed, -1,
            "com.wellaza.ohteepee.ComposableSingletons${"$"}OhTeePeeInputKt.lambda-1.<anonymous> (OhTeePeeInput.kt:93)")
      }
      Spacer(Modifier.width(8.dp), composer, 6)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
