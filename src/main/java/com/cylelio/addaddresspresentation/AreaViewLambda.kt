/*
 * A singleton no-argument function whose invoke does nothing when called.
 */
package com.cylelio.addaddresspresentation

import kotlin.jvm.functions.Function0

private object AreaViewLambda : Function0<Unit> {
  override operator fun invoke(): Unit {
  }
}
