/*
 * Turns CitiesApi responses into either the decoded list or an exception. A failed status throws
 * NetworkError with the code and the extracted message. A successful response with no body throws
 * NoContent. All three methods follow the same check order.
 */
package com.cylelio.citiesservices.data

import com.cylelio.citiesservices.domain.CitiesRepo
import com.cylelio.models.CityModel
import com.cylelio.models.CountryModelWithCities
import com.cylelio.network.NetworkError
import com.cylelio.network.NoContent
import com.cylelio.network.getErrorMessage

class CitiesRepoImpl(private val api: CitiesApi) : CitiesRepo {

  override suspend fun getAvailableCountries(): List<CountryModelWithCities> {
    val response = api.getCountries()
    if (!response.isSuccessful) {
      throw NetworkError(response.code(), response.getErrorMessage())
    } else {
      // This is checked before the !! below, so a bodiless success such as 204 throws NoContent
      // and not a NullPointerException. An empty JSON array still returns an empty list.
      if (response.body() == null) throw NoContent
      return response.body()!!
    }
  }

  override suspend fun getAvailableCitiesForCountry(cid: String): List<CityModel> {
    val response = api.getCities(cid)
    if (!response.isSuccessful) {
      throw NetworkError(response.code(), response.getErrorMessage())
    } else {
      if (response.body() == null) throw NoContent
      return response.body()!!
    }
  }

  override suspend fun getCountryInfoList(): List<CountryModelWithCities> {
    val response = api.getCountriesInfo()
    if (!response.isSuccessful) {
      throw NetworkError(response.code(), response.getErrorMessage())
    } else {
      if (response.body() == null) throw NoContent
      return response.body()!!
    }
  }

}
