/*
 * Supplies GeocodingApi by taking a Retrofit from its Provider on each request and passing it to
 * LocationServicesModule.provideApi, checking the result is not null.
 */
package com.cylelio.locationservices.di

import com.cylelio.locationservices.data.GeocodingApi

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import retrofit2.Retrofit

public class LocationServicesModule_ProvideApiFactory(
  private val retrofit: Provider<Retrofit>
) : Factory<GeocodingApi> {
  public override fun `get`(): GeocodingApi = provideApi(retrofit.get())

  public companion object {
    @JvmStatic
    public fun create(retrofit: Provider<Retrofit>): LocationServicesModule_ProvideApiFactory = LocationServicesModule_ProvideApiFactory(retrofit)

    @JvmStatic
    public fun provideApi(retrofit: Retrofit): GeocodingApi = Preconditions.checkNotNull(LocationServicesModule.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method")
  }
}
