/*
 * Dagger factory that builds CompleteProfileViewModel from providers of its two dependencies,
 * resolving both providers again each time an instance is requested.
 */
package com.velrivex.verificationpresentation.completeprofile

import com.cylelio.identityservices.domain.IdentityRepo
import com.cylelio.identityservices.domain.UpdateIdentityLocalCache
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class CompleteProfileViewModel_Factory(
  private val identityRepo: Provider<IdentityRepo>,
  private val updateIdentityLocalCache: Provider<UpdateIdentityLocalCache>,
) : Factory<CompleteProfileViewModel> {

  /**
   * Calls get once on each Provider per invocation and passes the results to newInstance, so every
   * call returns a new view model.
   */
  override fun `get`(): CompleteProfileViewModel =
    newInstance(identityRepo.get(), updateIdentityLocalCache.get())

  companion object {
    // Wraps the two providers in a factory without resolving them yet.
    @JvmStatic
    fun create(
      identityRepo: Provider<IdentityRepo>,
      updateIdentityLocalCache: Provider<UpdateIdentityLocalCache>,
    ): CompleteProfileViewModel_Factory =
      CompleteProfileViewModel_Factory(identityRepo, updateIdentityLocalCache)

    // Builds the view model straight from dependencies that are already resolved, skipping the
    // providers.
    @JvmStatic
    fun newInstance(
      identityRepo: IdentityRepo,
      updateIdentityLocalCache: UpdateIdentityLocalCache,
    ): CompleteProfileViewModel = CompleteProfileViewModel(identityRepo, updateIdentityLocalCache)
  }
}
