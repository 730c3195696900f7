/*
 * Builds ZendDeskLiveChatManager objects for Dagger from two Providers. get resolves both
 * providers on every call and passes the results to newInstance, which runs the constructor.
 * create only wraps the providers.
 */
package com.cylelio.livechatuicomponents

import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.db.repo.UserDataStorage
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class ZendDeskLiveChatManager_Factory(
  private val userDataStorage: Provider<UserDataStorage>,
  private val appSettingsStorage: Provider<AppSettingsStorage>,
) : Factory<ZendDeskLiveChatManager> {
  /**
   * Every call builds a new manager, so this factory adds no caching of its own.
   */
  override fun `get`(): ZendDeskLiveChatManager = newInstance(userDataStorage.get(),
      appSettingsStorage.get())

  public companion object {
    @JvmStatic
    public fun create(userDataStorage: Provider<UserDataStorage>,
        appSettingsStorage: Provider<AppSettingsStorage>): ZendDeskLiveChatManager_Factory =
        ZendDeskLiveChatManager_Factory(userDataStorage, appSettingsStorage)

    @JvmStatic
    public fun newInstance(userDataStorage: UserDataStorage, appSettingsStorage: AppSettingsStorage)
        : ZendDeskLiveChatManager = ZendDeskLiveChatManager(userDataStorage, appSettingsStorage)
  }
}
