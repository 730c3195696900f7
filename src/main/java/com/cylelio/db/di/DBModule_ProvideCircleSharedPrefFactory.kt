/*
 * Dagger factory that builds the AppSettingsStorage from DBModule.provideCircleSharedPref.
 * create() only stores the module and the preferences provider and resolves nothing. get()
 * resolves the provider and calls the static method. That method throws a NullPointerException
 * with the shown message if the module returns null.
 */
package com.cylelio.db.di

import android.content.SharedPreferences

import com.cylelio.db.appsettings.AppSettingsStorage

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class DBModule_ProvideCircleSharedPrefFactory(
  private val module: DBModule,
  private val circlePreference: Provider<SharedPreferences>
) : Factory<AppSettingsStorage> {

  override fun get(): AppSettingsStorage {
    // No caching here; each call creates a new AppSettingStorageImpl through the module.
    return provideCircleSharedPref(module, circlePreference.get())
  }

  companion object {
    @JvmStatic
    fun create(
      module: DBModule,
      circlePreference: Provider<SharedPreferences>
    ): DBModule_ProvideCircleSharedPrefFactory {
      return DBModule_ProvideCircleSharedPrefFactory(module, circlePreference)
    }

    @JvmStatic
    fun provideCircleSharedPref(
      module: DBModule,
      circlePreference: SharedPreferences
    ): AppSettingsStorage {
      return Preconditions.checkNotNull(
        module.provideCircleSharedPref(circlePreference),
        "Cannot return null from a non-@Nullable @Provides method"
      )
    }
  }
}
