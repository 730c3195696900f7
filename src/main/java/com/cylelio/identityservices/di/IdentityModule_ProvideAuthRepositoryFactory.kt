/*
 * Adapts IdentityModule.provideAuthRepository to Dagger's Factory interface: get() resolves an
 * IdentityApi from its Provider, then the static helper calls the module and throws if the result
 * is null.
 */
package com.cylelio.identityservices.di

import com.cylelio.identityservices.data.IdentityApi
import com.cylelio.identityservices.domain.IdentityRepo
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class IdentityModule_ProvideAuthRepositoryFactory(
  private val module: IdentityModule,
  private val identityApi: Provider<IdentityApi>,
) : Factory<IdentityRepo> {
  /**
   * The IdentityApi is resolved only when get() runs, not when the factory is built.
   */
  override fun get(): IdentityRepo = provideAuthRepository(module, identityApi.get())

  companion object {
    @JvmStatic
    fun create(module: IdentityModule,
        identityApi: Provider<IdentityApi>): IdentityModule_ProvideAuthRepositoryFactory =
        IdentityModule_ProvideAuthRepositoryFactory(module, identityApi)

    // Static so a caller that already holds an IdentityApi can skip the Provider.
    @JvmStatic
    fun provideAuthRepository(module: IdentityModule, identityApi: IdentityApi): IdentityRepo =
        Preconditions.checkNotNull(module.provideAuthRepository(identityApi),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
