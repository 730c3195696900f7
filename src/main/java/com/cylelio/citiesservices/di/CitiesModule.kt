/*
 * Provides the cities data chain for the ActivityScope component. Retrofit builds CitiesApi,
 * CitiesRepoImpl wraps that API, and each of the three use cases gets the repository plus the app
 * coroutine dispatchers. Every binding is DaggerActivityScope, so one activity-scoped component
 * reuses a single instance of each. The provide methods are internal, and generated factories in
 * this package reach them through mangled names.
 */
package com.cylelio.citiesservices.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.citiesservices.data.CitiesApi
import com.cylelio.citiesservices.data.CitiesRepoImpl
import com.cylelio.citiesservices.domain.CitiesRepo
import com.cylelio.citiesservices.domain.GetCitiesForCountryUseCase
import com.cylelio.citiesservices.domain.GetCountriesUseCase
import com.cylelio.citiesservices.domain.GetCountryInfoUseCase
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
@ContributesTo(ActivityScope::class)
@DaggerActivityScope
class CitiesModule {

  @Provides
  @DaggerActivityScope
  internal fun provideCitiesRepo(api: CitiesApi): CitiesRepo = CitiesRepoImpl(api)


  @Provides
  @DaggerActivityScope
  internal fun provideCitiesApi(retrofit: Retrofit): CitiesApi {
    // Retrofit builds the implementation from the interface's annotations. The base URL and
    // converters come from the injected Retrofit.
    return retrofit.create(CitiesApi::class.java)
  }

  @Provides
  @DaggerActivityScope
  internal fun provideGetCitiesForCountryUseCase(
    repo: CitiesRepo,
    appCoroutineDispatchers: AppCoroutineDispatchers
  ): GetCitiesForCountryUseCase = GetCitiesForCountryUseCase(repo, appCoroutineDispatchers)

  @Provides
  @DaggerActivityScope
  internal fun provideGetCountriesUseCase(
    repo: CitiesRepo,
    appCoroutineDispatchers: AppCoroutineDispatchers
  ): GetCountriesUseCase = GetCountriesUseCase(repo, appCoroutineDispatchers)

  @Provides
  @DaggerActivityScope
  internal fun provideCountryInfoUseCase(
    repo: CitiesRepo,
    appCoroutineDispatchers: AppCoroutineDispatchers
  ): GetCountryInfoUseCase = GetCountryInfoUseCase(repo, appCoroutineDispatchers)
}
