/*
 * A Boolean callback whose invoke ignores its argument and does nothing.
 */
package com.cylelio.cui_compose

private object BooleanCallbackNoOp : (Boolean) -> Unit {

  override fun invoke(p1: Boolean) {
    // no op
  }
}
