/*
 * Supplies SharedPreferences to Dagger by reading the Context from the injected provider and
 * passing it to LocationServicesModule.provideShared. Each get() reads the provider and calls the
 * module again, and a null from the module is rejected with an exception.
 */
package com.cylelio.locationservices.di

import android.content.Context
import android.content.SharedPreferences

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class LocationServicesModule_ProvideSharedFactory(
    context: Provider<Context>
) : Factory<SharedPreferences> {
  private val context: Provider<Context> = context

  public override fun `get`(): SharedPreferences = provideShared(context.get())

  public companion object {
    @JvmStatic
    public fun create(context: Provider<Context>): LocationServicesModule_ProvideSharedFactory =
        LocationServicesModule_ProvideSharedFactory(context)

    // Callable without a factory instance; checkNotNull throws with this message instead of
    // returning null.
    @JvmStatic
    public fun provideShared(context: Context): SharedPreferences =
        Preconditions.checkNotNull(LocationServicesModule.provideShared(context), "Cannot return null from a non-@Nullable @Provides method")
  }
}
