/*
 * Creates GoogleSocialLoginUseCase instances for Dagger from providers of its four dependencies.
 */
package com.cylelio.identityservices.domain

import androidx.credentials.CredentialManager

import com.cylelio.common.util.AppCoroutineDispatchers
import com.lorsanex.crashlytics.CrashLogger

import dagger.internal.Factory

import javax.inject.Provider

/**
 * Keeps providers rather than values, so each dependency is fetched only when get runs.
 */
public class GoogleSocialLoginUseCase_Factory(
    private val credentialManager: Provider<CredentialManager>,
    private val dispatchers: Provider<AppCoroutineDispatchers>,
    private val identityRepo: Provider<IdentityRepo>,
    private val crashLogger: Provider<CrashLogger>,
) : Factory<GoogleSocialLoginUseCase> {
  /**
   * Calls each provider's get on every call and builds a new use case, so nothing is cached here.
   */
  public override fun `get`(): GoogleSocialLoginUseCase = newInstance(credentialManager.get(),
      dispatchers.get(), identityRepo.get(), crashLogger.get())

  public companion object {
    // Wraps the given providers in a factory without resolving any of them yet.
    @JvmStatic
    public fun create(
      credentialManager: Provider<CredentialManager>,
      dispatchers: Provider<AppCoroutineDispatchers>,
      identityRepo: Provider<IdentityRepo>,
      crashLogger: Provider<CrashLogger>,
    ): GoogleSocialLoginUseCase_Factory = GoogleSocialLoginUseCase_Factory(credentialManager,
        dispatchers, identityRepo, crashLogger)

    // Builds a use case directly from already resolved dependencies; get delegates to it.
    @JvmStatic
    public fun newInstance(
      credentialManager: CredentialManager,
      dispatchers: AppCoroutineDispatchers,
      identityRepo: IdentityRepo,
      crashLogger: CrashLogger,
    ): GoogleSocialLoginUseCase = GoogleSocialLoginUseCase(credentialManager, dispatchers,
        identityRepo, crashLogger)
  }
}
