/*
 * Provides the Play services FusedLocationProviderClient to Dagger. get pulls a Context from its
 * provider and passes it to LocationServicesModule, which runs again on every call.
 */
package com.cylelio.locationservices.di

import android.content.Context

import com.google.android.gms.location.FusedLocationProviderClient

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class LocationServicesModule_ProvideFusedLocationClientFactory(
  private val context: Provider<Context>
) : Factory<FusedLocationProviderClient> {
  override fun `get`(): FusedLocationProviderClient = provideFusedLocationClient(context.get())

  public companion object {
    @JvmStatic
    public fun create(context: Provider<Context>): LocationServicesModule_ProvideFusedLocationClientFactory =
        LocationServicesModule_ProvideFusedLocationClientFactory(context)

    // Callable without a factory when a Context is already at hand. A null from the module throws
    // NullPointerException carrying the quoted message.
    @JvmStatic
    public fun provideFusedLocationClient(context: Context): FusedLocationProviderClient =
        Preconditions.checkNotNull(
            LocationServicesModule.provideFusedLocationClient(context), "Cannot return null from a non-@Nullable @Provides method")
  }
}
