/*
 * Builds UpdatePassword for Dagger. create wraps the two providers, and each get call asks both
 * providers for a value, then builds a new UpdatePassword through newInstance.
 */
package com.cylelio.identityservices.domain

import com.cylelio.common.util.AppCoroutineDispatchers
import dagger.internal.Factory
import javax.inject.Provider

class UpdatePassword_Factory(
  private val identityRepo: Provider<IdentityRepo>,
  private val dispatchers: Provider<AppCoroutineDispatchers>,
) : Factory<UpdatePassword> {
  override fun get(): UpdatePassword = newInstance(identityRepo.get(), dispatchers.get())

  companion object {
    @JvmStatic
    fun create(
      identityRepo: Provider<IdentityRepo>,
      dispatchers: Provider<AppCoroutineDispatchers>,
    ): UpdatePassword_Factory = UpdatePassword_Factory(identityRepo, dispatchers)

    // newInstance skips the providers, so a caller that already holds both dependencies can
    // construct the interactor directly.
    @JvmStatic
    fun newInstance(
      identityRepo: IdentityRepo,
      dispatchers: AppCoroutineDispatchers,
    ): UpdatePassword = UpdatePassword(identityRepo, dispatchers)
  }
}
