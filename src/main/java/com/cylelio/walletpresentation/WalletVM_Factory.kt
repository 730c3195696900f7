/*
 * Builds WalletVM for Dagger: the factory keeps providers, and get() asks each one for a value on
 * every call and passes both values to newInstance.
 */
package com.cylelio.walletpresentation

import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.walletservices.WalletRepository
import dagger.internal.Factory
import javax.inject.Provider

public class WalletVM_Factory(
  private val repo: Provider<WalletRepository>,
  private val appSettingsStorage: Provider<AppSettingsStorage>,
) : Factory<WalletVM> {
  public override fun `get`(): WalletVM = newInstance(repo.get(), appSettingsStorage.get())

  public companion object {
    // create only wraps the providers; neither is read until get() runs.
    @JvmStatic
    public fun create(repo: Provider<WalletRepository>, appSettingsStorage:
        Provider<AppSettingsStorage>): WalletVM_Factory = WalletVM_Factory(repo, appSettingsStorage)

    // Calls the constructor with dependencies that are already resolved.
    @JvmStatic
    public fun newInstance(repo: WalletRepository, appSettingsStorage: AppSettingsStorage):
        WalletVM = WalletVM(repo, appSettingsStorage)
  }
}
