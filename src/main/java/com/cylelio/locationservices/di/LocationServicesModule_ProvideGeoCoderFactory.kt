/*
 * Gives Dagger an android.location.Geocoder built by LocationServicesModule from a Context that is
 * looked up on each get call.
 */
package com.cylelio.locationservices.di

import android.content.Context
import android.location.Geocoder

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class LocationServicesModule_ProvideGeoCoderFactory(
  private val context: Provider<Context>
) : Factory<Geocoder> {
  override fun `get`(): Geocoder = provideGeoCoder(context.get())

  public companion object {
    @JvmStatic
    public fun create(context: Provider<Context>): LocationServicesModule_ProvideGeoCoderFactory =
        LocationServicesModule_ProvideGeoCoderFactory(context)

    // Preconditions.checkNotNull turns a null from the module into a NullPointerException with the
    // quoted message instead of passing it on.
    @JvmStatic
    public fun provideGeoCoder(context: Context): Geocoder = Preconditions.checkNotNull(
        LocationServicesModule.provideGeoCoder(context), "Cannot return null from a non-@Nullable @Provides method")
  }
}
