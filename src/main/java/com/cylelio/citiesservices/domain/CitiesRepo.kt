/*
 * Suspending lookups of countries and of one country's cities, which the use cases here call on
 * the io dispatcher.
 */
package com.cylelio.citiesservices.domain

import com.cylelio.models.CityModel
import com.cylelio.models.CountryModelWithCities

interface CitiesRepo {

  suspend fun getAvailableCountries(): List<CountryModelWithCities>

  suspend fun getAvailableCitiesForCountry(cid: String): List<CityModel>

  suspend fun getCountryInfoList(): List<CountryModelWithCities>
}
