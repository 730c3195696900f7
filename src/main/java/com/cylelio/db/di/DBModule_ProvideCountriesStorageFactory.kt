/*
 * Dagger factory for CountriesStorage. It holds the module plus providers for the
 * SharedPreferences and the crash logger. create() only stores them. get() resolves both providers
 * and passes them to the static provideCountriesStorage, which calls DBModule and rejects a null
 * result with a NullPointerException.
 */
package com.cylelio.db.di

import android.content.SharedPreferences

import com.cylelio.db.countries.CountriesStorage
import com.lorsanex.crashlytics.CrashLogger

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class DBModule_ProvideCountriesStorageFactory(
  private val module: DBModule,
  private val sharedPreferences: Provider<SharedPreferences>,
  private val crashLogger: Provider<CrashLogger>
) : Factory<CountriesStorage> {

  override fun get(): CountriesStorage {
    // Both providers are resolved on every call, and a fresh CountriesStorageImpl is built each
    // time; nothing is kept between calls.
    return provideCountriesStorage(module, sharedPreferences.get(), crashLogger.get())
  }

  companion object {
    @JvmStatic
    fun create(
      module: DBModule,
      sharedPreferences: Provider<SharedPreferences>,
      crashLogger: Provider<CrashLogger>
    ): DBModule_ProvideCountriesStorageFactory {
      return DBModule_ProvideCountriesStorageFactory(module, sharedPreferences, crashLogger)
    }

    @JvmStatic
    fun provideCountriesStorage(
      module: DBModule,
      sharedPreferences: SharedPreferences,
      crashLogger: CrashLogger
    ): CountriesStorage {
      return Preconditions.checkNotNull(
        module.provideCountriesStorage(sharedPreferences, crashLogger),
        "Cannot return null from a non-@Nullable @Provides method"
      )
    }
  }
}
