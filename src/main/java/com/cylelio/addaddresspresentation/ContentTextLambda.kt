/*
 * A singleton String-taking function that ignores its argument and does nothing.
 */
package com.cylelio.addaddresspresentation

import kotlin.jvm.functions.Function1

private object ContentTextLambda : Function1<String, Unit> {
  override operator fun invoke(it: String): Unit {
  }
}
