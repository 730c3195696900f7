/*
 * Supplies RemoteConfigHandler to the injection graph. It has no dependencies, so it is a single
 * object whose create returns itself, and each get builds a new handler.
 */
package com.cylelio.featureflags.firebase

import dagger.internal.Factory

public object RemoteConfigHandler_Factory : Factory<RemoteConfigHandler> {
  public override fun `get`(): RemoteConfigHandler = newInstance()

  @JvmStatic
  public fun create(): RemoteConfigHandler_Factory = this

  @JvmStatic
  public fun newInstance(): RemoteConfigHandler = RemoteConfigHandler()
}
