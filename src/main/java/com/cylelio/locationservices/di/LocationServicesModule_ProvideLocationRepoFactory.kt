/*
 * Assembles the LocationRepo that both location use case factories take, from a LocationGeoCoder,
 * a LocationFinder and a GeocodingApi. Each get call requests all three from their providers in
 * that order, geocoder, then finder, then api. It then passes them to LocationServicesModule, and
 * this class keeps no instance between calls.
 */
package com.cylelio.locationservices.di

import com.cylelio.locationservices.data.GeocodingApi
import com.cylelio.locationservices.data.LocationFinder
import com.cylelio.locationservices.data.LocationGeoCoder
import com.cylelio.locationservices.domain.LocationRepo

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class LocationServicesModule_ProvideLocationRepoFactory(
  private val locationGeoCoder: Provider<LocationGeoCoder>,
  private val locationFinder: Provider<LocationFinder>,
  private val geocodingApi: Provider<GeocodingApi>
) : Factory<LocationRepo> {
  override fun `get`(): LocationRepo = provideLocationRepo(locationGeoCoder.get(),
      locationFinder.get(), geocodingApi.get())

  public companion object {
    @JvmStatic
    public fun create(
      locationGeoCoder: Provider<LocationGeoCoder>,
      locationFinder: Provider<LocationFinder>,
      geocodingApi: Provider<GeocodingApi>
    ): LocationServicesModule_ProvideLocationRepoFactory =
        LocationServicesModule_ProvideLocationRepoFactory(locationGeoCoder, locationFinder,
        geocodingApi)

    // Usable directly when the three parts already exist. A null from the module is rejected with
    // NullPointerException.
    @JvmStatic
    public fun provideLocationRepo(
      locationGeoCoder: LocationGeoCoder,
      locationFinder: LocationFinder,
      geocodingApi: GeocodingApi
    ): LocationRepo = Preconditions.checkNotNull(
        LocationServicesModule.provideLocationRepo(locationGeoCoder, locationFinder, geocodingApi),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
