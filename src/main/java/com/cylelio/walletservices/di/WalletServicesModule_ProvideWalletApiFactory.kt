/*
 * Factory that yields a WalletApi: each get takes a Retrofit from its provider and passes it to
 * WalletServicesModule.provideWalletApi.
 */
package com.cylelio.walletservices.di

import com.cylelio.walletservices.WalletApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

class WalletServicesModule_ProvideWalletApiFactory(
  private val module: WalletServicesModule,
  private val retrofit: Provider<Retrofit>
) : Factory<WalletApi> {
  override fun get(): WalletApi = provideWalletApi(module, retrofit.get())

  public companion object {
    @JvmStatic
    public fun create(module: WalletServicesModule, retrofit: Provider<Retrofit>):
        WalletServicesModule_ProvideWalletApiFactory =
        WalletServicesModule_ProvideWalletApiFactory(module, retrofit)

    // checkNotNull throws a NullPointerException with the message below if the module returns
    // null, so callers never receive a null WalletApi.
    @JvmStatic
    public fun provideWalletApi(module: WalletServicesModule, retrofit: Retrofit): WalletApi =
        Preconditions.checkNotNull(module.provideWalletApi(retrofit),
          "Cannot return null from a non-@Nullable @Provides method")
  }
}
