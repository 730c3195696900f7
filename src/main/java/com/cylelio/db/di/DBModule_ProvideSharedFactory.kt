/*
 * Dagger factory for the SharedPreferences. get() resolves the Context provider and calls the
 * static provideShared. Through DBModule, that opens the private "circle_app" preferences file and
 * throws if the result is null.
 */
package com.cylelio.db.di

import android.content.Context
import android.content.SharedPreferences

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class DBModule_ProvideSharedFactory(
  private val module: DBModule,
  private val context: Provider<Context>
) : Factory<SharedPreferences> {

  override fun get(): SharedPreferences {
    // Android returns one shared instance per preferences name within a process, so repeated calls
    // reach the same store.
    return provideShared(module, context.get())
  }

  companion object {
    @JvmStatic
    fun create(module: DBModule, context: Provider<Context>): DBModule_ProvideSharedFactory {
      return DBModule_ProvideSharedFactory(module, context)
    }

    @JvmStatic
    fun provideShared(module: DBModule, context: Context): SharedPreferences {
      return Preconditions.checkNotNull(
        module.provideShared(context),
        "Cannot return null from a non-@Nullable @Provides method"
      )
    }
  }
}
