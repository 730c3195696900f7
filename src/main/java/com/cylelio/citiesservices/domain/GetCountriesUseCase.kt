/*
 * Loads the available countries with their cities from the repository on the io dispatcher. The
 * Unit parameter means the call takes no input.
 */
package com.cylelio.citiesservices.domain

import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.CountryModelWithCities
import kotlinx.coroutines.withContext

class GetCountriesUseCase(
  private val repo: CitiesRepo,
  private val dispatchers: AppCoroutineDispatchers,
) : ResultInteractor<Unit, List<CountryModelWithCities>>() {
  override suspend fun doWork(params: Unit): List<CountryModelWithCities> =
    withContext(dispatchers.io) {
      repo.getAvailableCountries()
    }
}
