/*
 * Dagger Factory for TapInitializer. get reads AppSettingsStorage from the Provider on each call
 * and builds a new instance. create wraps a Provider, and newInstance builds directly from a ready
 * AppSettingsStorage.
 */
package com.cylelio.creditcards.domain

import com.cylelio.db.appsettings.AppSettingsStorage
import dagger.internal.Factory
import javax.inject.Provider

class TapInitializer_Factory(
  private val appSettings: Provider<AppSettingsStorage>
) : Factory<TapInitializer> {
  override fun get(): TapInitializer = newInstance(appSettings.get())

  companion object {
    @JvmStatic
    fun create(appSettings: Provider<AppSettingsStorage>): TapInitializer_Factory =
        TapInitializer_Factory(appSettings)

    @JvmStatic
    fun newInstance(appSettings: AppSettingsStorage): TapInitializer =
        TapInitializer(appSettings)
  }
}
