/*
 * A singleton no-argument function whose invoke returns without any effect.
 */
package com.cylelio.addaddresspresentation

import kotlin.jvm.functions.Function0

private object MapPreviewLambda : Function0<Unit> {
  override operator fun invoke(): Unit {
  }
}
