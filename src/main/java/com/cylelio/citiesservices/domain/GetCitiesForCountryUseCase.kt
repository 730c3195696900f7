/*
 * Runs the repository's city lookup for one country on the io dispatcher, so the caller's thread
 * only suspends and does not block.
 */
package com.cylelio.citiesservices.domain

import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.CityModel
import kotlinx.coroutines.withContext

/**
 * Takes the country id and returns its cities.
 */
class GetCitiesForCountryUseCase(
  private val repo: CitiesRepo,
  private val dispatchers: AppCoroutineDispatchers,
) : ResultInteractor<String, List<CityModel>>() {
  override suspend fun doWork(params: String): List<CityModel> =
    withContext(dispatchers.io) {
      // params goes through unchanged as the country id, and no empty or unknown id is checked
      // here.
      repo.getAvailableCitiesForCountry(params)
    }
}
