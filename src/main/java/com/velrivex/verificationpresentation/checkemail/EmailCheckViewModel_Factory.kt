/*
 * Builds EmailCheckViewModel for Dagger. Each get call resolves both providers and passes the
 * results to newInstance, so every call returns a new view model. create only wraps the two
 * providers in a factory.
 */
package com.velrivex.verificationpresentation.checkemail

import com.cylelio.db.repo.UserDataStorage
import com.cylelio.identityservices.domain.IdentityRepo
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class EmailCheckViewModel_Factory(
  private val userDataStorage: Provider<UserDataStorage>,
  private val identityRepo: Provider<IdentityRepo>,
) : Factory<EmailCheckViewModel> {
  /**
   * Dependencies are fetched from their providers on every call rather than once.
   */
  public override fun `get`(): EmailCheckViewModel =
      newInstance(userDataStorage.get(), identityRepo.get())

  public companion object {
    @JvmStatic
    public fun create(userDataStorage: Provider<UserDataStorage>,
        identityRepo: Provider<IdentityRepo>): EmailCheckViewModel_Factory =
        EmailCheckViewModel_Factory(userDataStorage, identityRepo)

    @JvmStatic
    public fun newInstance(userDataStorage: UserDataStorage, identityRepo: IdentityRepo):
        EmailCheckViewModel = EmailCheckViewModel(userDataStorage, identityRepo)
  }
}
