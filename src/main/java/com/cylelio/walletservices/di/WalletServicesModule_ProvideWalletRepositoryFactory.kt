/*
 * Factory that yields a WalletRepository: each get resolves a WalletApi from its provider, then
 * hands it to WalletServicesModule.provideWalletRepository.
 */
package com.cylelio.walletservices.di

import com.cylelio.walletservices.WalletApi
import com.cylelio.walletservices.WalletRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class WalletServicesModule_ProvideWalletRepositoryFactory(
  private val module: WalletServicesModule,
  private val api: Provider<WalletApi>
) : Factory<WalletRepository> {
  override fun get(): WalletRepository = provideWalletRepository(module, api.get())

  public companion object {
    // create only stores the arguments; no WalletApi is resolved until get is called.
    @JvmStatic
    public fun create(module: WalletServicesModule, api: Provider<WalletApi>):
        WalletServicesModule_ProvideWalletRepositoryFactory =
        WalletServicesModule_ProvideWalletRepositoryFactory(module, api)

    // A null result from the module is rejected with a NullPointerException carrying the message
    // below.
    @JvmStatic
    public fun provideWalletRepository(module: WalletServicesModule, api: WalletApi):
        WalletRepository = Preconditions.checkNotNull(module.provideWalletRepository(api),
      "Cannot return null from a non-@Nullable @Provides method")
  }
}
