/*
 * Supplies PasswordCheckViewModel instances through Dagger's Factory interface. create stores the
 * Login and UpdateIdentityLocalCache providers, and get() resolves both and hands them to
 * newInstance, which calls the constructor directly.
 */
package com.velrivex.verificationpresentation.password

import com.cylelio.identityservices.domain.Login
import com.cylelio.identityservices.domain.UpdateIdentityLocalCache
import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "RedundantVisibilityModifier",
    "RedundantUnitReturnType",
    "RemoveRedundantQualifierName",
    "unused",
    "UNCHECKED_CAST",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
)
class PasswordCheckViewModel_Factory(
  private val login: Provider<Login>,
  private val updateIdentityLocalCache: Provider<UpdateIdentityLocalCache>
) : Factory<PasswordCheckViewModel> {
  /**
   * Resolves Login before UpdateIdentityLocalCache, matching the constructor order, and each call
   * yields a new view model.
   */
  override fun `get`(): PasswordCheckViewModel = newInstance(login.get(),
      updateIdentityLocalCache.get())

  public companion object {
    @JvmStatic
    public fun create(login: Provider<Login>,
        updateIdentityLocalCache: Provider<UpdateIdentityLocalCache>):
        PasswordCheckViewModel_Factory = PasswordCheckViewModel_Factory(login,
        updateIdentityLocalCache)

    // Lets callers that already hold both dependencies build the view model without providers.
    @JvmStatic
    public fun newInstance(login: Login, updateIdentityLocalCache: UpdateIdentityLocalCache):
        PasswordCheckViewModel = PasswordCheckViewModel(login, updateIdentityLocalCache)
  }
}
