/*
 * Supplies a PlacesClient to Dagger by reading the Context from the injected provider and passing
 * it to LocationServicesModule.providePlacesClient. Each get() reads the provider and calls the
 * module again, and a null from the module is rejected with an exception rather than returned.
 */
package com.cylelio.locationservices.di

import android.content.Context

import com.google.android.libraries.places.api.net.PlacesClient

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class LocationServicesModule_ProvidePlacesClientFactory(
    context: Provider<Context>
) : Factory<PlacesClient> {
  private val context: Provider<Context> = context

  public override fun `get`(): PlacesClient = providePlacesClient(context.get())

  public companion object {
    @JvmStatic
    public fun create(context: Provider<Context>): LocationServicesModule_ProvidePlacesClientFactory
        = LocationServicesModule_ProvidePlacesClientFactory(context)

    // Callable without a factory instance; checkNotNull throws a NullPointerException carrying
    // this message if the module returns null.
    @JvmStatic
    public fun providePlacesClient(context: Context): PlacesClient =
        Preconditions.checkNotNull(LocationServicesModule.providePlacesClient(context), "Cannot return null from a non-@Nullable @Provides method")
  }
}
