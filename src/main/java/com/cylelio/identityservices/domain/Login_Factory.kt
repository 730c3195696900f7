/*
 * Supplies Login instances to Dagger. Each get call pulls an IdentityRepo and an
 * AppCoroutineDispatchers from the held providers, then passes them to newInstance, which calls
 * the Login constructor.
 */
package com.cylelio.identityservices.domain

import com.cylelio.common.util.AppCoroutineDispatchers

import dagger.internal.Factory

import javax.inject.Provider

public class Login_Factory constructor(
  private val identityRepo: Provider<IdentityRepo>,
  private val dispatchers: Provider<AppCoroutineDispatchers>
) : Factory<Login> {
  /**
   * The providers are read again on every call, so each Login receives whatever the providers
   * return at that moment.
   */
  public override fun `get`(): Login = newInstance(identityRepo.get(), dispatchers.get())

  public companion object {
    @JvmStatic
    public fun create(identityRepo: Provider<IdentityRepo>,
        dispatchers: Provider<AppCoroutineDispatchers>): Login_Factory = Login_Factory(identityRepo,
        dispatchers)

    @JvmStatic
    public fun newInstance(identityRepo: IdentityRepo, dispatchers: AppCoroutineDispatchers): Login =
        Login(identityRepo, dispatchers)
  }
}
