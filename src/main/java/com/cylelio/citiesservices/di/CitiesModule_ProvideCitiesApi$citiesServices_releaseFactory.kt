/*
 * Dagger factory for CitiesApi. Each call to get takes a Retrofit from its provider and hands it
 * to the module's internal provideCitiesApi, reached through its mangled public name.
 */
package com.cylelio.citiesservices.di

import com.cylelio.citiesservices.data.CitiesApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlin.jvm.JvmStatic
import retrofit2.Retrofit

public class `CitiesModule_ProvideCitiesApi$citiesServices_releaseFactory`(
  private val module: CitiesModule,
  private val retrofit: Provider<Retrofit>
) : Factory<CitiesApi> {

  override fun get(): CitiesApi = `provideCitiesApi$citiesServices_release`(module, retrofit.get())

  public companion object {
    // create only stores the module and the provider, and nothing is resolved until get is called.
    @JvmStatic
    public fun create(
      module: CitiesModule,
      retrofit: Provider<Retrofit>
    ): `CitiesModule_ProvideCitiesApi$citiesServices_releaseFactory` =
      `CitiesModule_ProvideCitiesApi$citiesServices_releaseFactory`(module, retrofit)

    // Throws with the given message if the module yields null, so callers always receive a
    // non-null CitiesApi.
    @JvmStatic
    public fun `provideCitiesApi$citiesServices_release`(module: CitiesModule, retrofit: Retrofit): CitiesApi =
      Preconditions.checkNotNull(
        module.provideCitiesApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method"
      )
  }
}
