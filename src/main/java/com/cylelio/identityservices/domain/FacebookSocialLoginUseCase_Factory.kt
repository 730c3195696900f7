/*
 * Builds FacebookSocialLoginUseCase for Dagger: the factory holds Providers for IdentityRepo and
 * AppCoroutineDispatchers and, on each get(), resolves both and passes them to newInstance, which
 * calls the @Inject constructor. create() just stores the Providers, so nothing is resolved until
 * get().
 */
package com.cylelio.identityservices.domain

import com.cylelio.common.util.AppCoroutineDispatchers
import dagger.internal.Factory
import javax.inject.Provider

class FacebookSocialLoginUseCase_Factory(
  private val identityRepo: Provider<IdentityRepo>,
  private val dispatchers: Provider<AppCoroutineDispatchers>,
) : Factory<FacebookSocialLoginUseCase> {
  override fun get(): FacebookSocialLoginUseCase = newInstance(identityRepo.get(), dispatchers.get())

  companion object {
    @JvmStatic
    fun create(identityRepo: Provider<IdentityRepo>,
        dispatchers: Provider<AppCoroutineDispatchers>): FacebookSocialLoginUseCase_Factory =
        FacebookSocialLoginUseCase_Factory(identityRepo, dispatchers)

    @JvmStatic
    fun newInstance(identityRepo: IdentityRepo,
        dispatchers: AppCoroutineDispatchers): FacebookSocialLoginUseCase =
        FacebookSocialLoginUseCase(identityRepo, dispatchers)
  }
}
