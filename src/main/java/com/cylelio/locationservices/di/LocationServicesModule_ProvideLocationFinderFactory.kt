/*
 * Wires a LocationFinder from the Play services location client and the app's LocationGeoCoder.
 * Each get call resolves both providers, client first, and passes them to LocationServicesModule.
 * create keeps only the two providers, so neither dependency is requested until get runs.
 */
package com.cylelio.locationservices.di

import com.google.android.gms.location.FusedLocationProviderClient
import com.cylelio.locationservices.data.LocationFinder
import com.cylelio.locationservices.data.LocationGeoCoder

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class LocationServicesModule_ProvideLocationFinderFactory(
  private val fusedLocationProviderClient: Provider<FusedLocationProviderClient>,
  private val locationGeoCoder: Provider<LocationGeoCoder>
) : Factory<LocationFinder> {
  override fun `get`(): LocationFinder = provideLocationFinder(fusedLocationProviderClient.get(),
      locationGeoCoder.get())

  public companion object {
    @JvmStatic
    public fun create(
      fusedLocationProviderClient: Provider<FusedLocationProviderClient>,
      locationGeoCoder: Provider<LocationGeoCoder>
    ): LocationServicesModule_ProvideLocationFinderFactory =
        LocationServicesModule_ProvideLocationFinderFactory(fusedLocationProviderClient,
        locationGeoCoder)

    // Both arguments go to the module unchanged. A null result triggers NullPointerException with
    // the quoted message rather than reaching the caller.
    @JvmStatic
    public fun provideLocationFinder(fusedLocationProviderClient: FusedLocationProviderClient,
        locationGeoCoder: LocationGeoCoder): LocationFinder = Preconditions.checkNotNull(
            LocationServicesModule.provideLocationFinder(fusedLocationProviderClient,
        locationGeoCoder), "Cannot return null from a non-@Nullable @Provides method")
  }
}
