/*
 * Exposes IdentityModule.provideCredentialManager as a Dagger Factory. create() only stores the
 * module and the Context Provider; the Context is fetched on each get(), and the static helper
 * turns a null return into a thrown error carrying the message shown.
 */
package com.cylelio.identityservices.di

import android.content.Context
import androidx.credentials.CredentialManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class IdentityModule_ProvideCredentialManagerFactory(
  private val module: IdentityModule,
  private val context: Provider<Context>,
) : Factory<CredentialManager> {
  /**
   * Each call goes back to the module, which builds a new CredentialManager from the Context.
   */
  override fun get(): CredentialManager = provideCredentialManager(module, context.get())

  companion object {
    @JvmStatic
    fun create(module: IdentityModule,
        context: Provider<Context>): IdentityModule_ProvideCredentialManagerFactory =
        IdentityModule_ProvideCredentialManagerFactory(module, context)

    @JvmStatic
    fun provideCredentialManager(module: IdentityModule, context: Context): CredentialManager =
        Preconditions.checkNotNull(module.provideCredentialManager(context),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
