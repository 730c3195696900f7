/*
 * Builds DeeplinkVM instances for Dagger from three providers. Each get() reads one value from
 * every provider and passes them to newInstance, which calls the DeeplinkVM constructor in that
 * same order, so each call yields a new view model. create wraps the providers in a factory, and
 * newInstance builds the view model from values that are already resolved.
 */
package com.cylelio.deeplink.deeplinkactivity

import com.velrivex.verticals.VerticalsRepositories
import com.cylelio.appsettingsservices.AppSettingsService
import com.cylelio.db.repo.UserDataStorage
import dagger.internal.Factory
import javax.inject.Provider

class DeeplinkVM_Factory(
  private val verticalsRepositories: Provider<VerticalsRepositories>,
  private val appSettingsService: Provider<AppSettingsService>,
  private val userDataStorage: Provider<UserDataStorage>,
) : Factory<DeeplinkVM> {
  override fun get(): DeeplinkVM =
      newInstance(verticalsRepositories.get(), appSettingsService.get(), userDataStorage.get())

  public companion object {
    @JvmStatic
    fun create(
      verticalsRepositories: Provider<VerticalsRepositories>,
      appSettingsService: Provider<AppSettingsService>,
      userDataStorage: Provider<UserDataStorage>,
    ): DeeplinkVM_Factory = DeeplinkVM_Factory(verticalsRepositories, appSettingsService,
        userDataStorage)

    @JvmStatic
    fun newInstance(
      verticalsRepositories: VerticalsRepositories,
      appSettingsService: AppSettingsService,
      userDataStorage: UserDataStorage,
    ): DeeplinkVM = DeeplinkVM(verticalsRepositories, appSettingsService, userDataStorage)
  }
}
