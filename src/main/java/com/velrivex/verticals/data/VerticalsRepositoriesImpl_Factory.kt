/*
 * Builds VerticalsRepositoriesImpl for dependency injection: create wraps a VerticalsApi provider,
 * and each get call asks that provider for an api and passes it to newInstance, which calls the
 * constructor directly.
 */
package com.velrivex.verticals.data

import dagger.internal.Factory
import javax.inject.Provider

public class VerticalsRepositoriesImpl_Factory(
  private val api: Provider<VerticalsApi>,
) : Factory<VerticalsRepositoriesImpl> {
  public override fun `get`(): VerticalsRepositoriesImpl = newInstance(api.`get`())

  public companion object {
    @JvmStatic
    public fun create(api: Provider<VerticalsApi>): VerticalsRepositoriesImpl_Factory =
        VerticalsRepositoriesImpl_Factory(api)

    @JvmStatic
    public fun newInstance(api: VerticalsApi): VerticalsRepositoriesImpl = VerticalsRepositoriesImpl(api)
  }
}
