/*
 * Wraps IdentityModule.provideAuthApi as a Dagger Factory: get() pulls a Retrofit from its
 * Provider and passes it to the module. The static provideAuthApi throws with the given message if
 * the module returns null.
 */
package com.cylelio.identityservices.di

import com.cylelio.identityservices.data.IdentityApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

class IdentityModule_ProvideAuthApiFactory(
  private val module: IdentityModule,
  private val retrofit: Provider<Retrofit>,
) : Factory<IdentityApi> {
  /**
   * No instance is kept here, so every get() asks the module again.
   */
  override fun get(): IdentityApi = provideAuthApi(module, retrofit.get())

  companion object {
    @JvmStatic
    fun create(module: IdentityModule,
        retrofit: Provider<Retrofit>): IdentityModule_ProvideAuthApiFactory =
        IdentityModule_ProvideAuthApiFactory(module, retrofit)

    @JvmStatic
    fun provideAuthApi(module: IdentityModule, retrofit: Retrofit): IdentityApi =
        Preconditions.checkNotNull(module.provideAuthApi(retrofit),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
