/*
 * Wraps a no-argument callback as a Function0, forwarding each invoke to onChange.
 */
package com.cylelio.addaddresspresentation

import kotlin.jvm.functions.Function0

private class AreaViewChangeLambda(
  private val onChange: () -> Unit,
) : Function0<Unit> {
  override operator fun invoke(): Unit = onChange.invoke()
}
