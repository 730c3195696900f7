/*
 * Dagger factory for CitiesRepo. Each call to get resolves a CitiesApi from its provider and
 * passes it to the module's internal provideCitiesRepo, which wraps it in CitiesRepoImpl.
 */
package com.cylelio.citiesservices.di

import com.cylelio.citiesservices.data.CitiesApi
import com.cylelio.citiesservices.domain.CitiesRepo
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class `CitiesModule_ProvideCitiesRepo$citiesServices_releaseFactory`(
  private val module: CitiesModule,
  private val api: Provider<CitiesApi>
) : Factory<CitiesRepo> {

  override fun get(): CitiesRepo = `provideCitiesRepo$citiesServices_release`(module, api.get())

  public companion object {
    // create only stores the module and the API provider, and no CitiesApi is built until get
    // runs.
    @JvmStatic
    public fun create(
      module: CitiesModule,
      api: Provider<CitiesApi>
    ): `CitiesModule_ProvideCitiesRepo$citiesServices_releaseFactory` =
      `CitiesModule_ProvideCitiesRepo$citiesServices_releaseFactory`(module, api)

    // Fails with the given message if the module returns null, so every caller gets a non-null
    // repository.
    @JvmStatic
    public fun `provideCitiesRepo$citiesServices_release`(module: CitiesModule, api: CitiesApi): CitiesRepo =
      Preconditions.checkNotNull(
        module.provideCitiesRepo(api),
        "Cannot return null from a non-@Nullable @Provides method"
      )
  }
}
