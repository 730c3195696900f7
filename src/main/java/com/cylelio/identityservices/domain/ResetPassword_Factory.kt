/*
 * Supplies ResetPassword instances to Dagger. get draws one IdentityRepo and one
 * AppCoroutineDispatchers from the providers and builds the interactor through newInstance.
 */
package com.cylelio.identityservices.domain

import com.cylelio.common.util.AppCoroutineDispatchers

import dagger.internal.Factory

import javax.inject.Provider

public class ResetPassword_Factory constructor(
  private val identityRepo: Provider<IdentityRepo>,
  private val dispatchers: Provider<AppCoroutineDispatchers>
) : Factory<ResetPassword> {
  /**
   * The providers are asked on every call rather than once at construction.
   */
  public override fun `get`(): ResetPassword = newInstance(identityRepo.get(), dispatchers.get())

  public companion object {
    // This builds only the factory and reads neither provider.
    @JvmStatic
    public fun create(identityRepo: Provider<IdentityRepo>,
        dispatchers: Provider<AppCoroutineDispatchers>): ResetPassword_Factory =
        ResetPassword_Factory(identityRepo, dispatchers)

    // newInstance skips the providers, so callers holding ready dependencies can use it directly.
    @JvmStatic
    public fun newInstance(identityRepo: IdentityRepo, dispatchers: AppCoroutineDispatchers):
        ResetPassword = ResetPassword(identityRepo, dispatchers)
  }
}
