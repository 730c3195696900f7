/*
 * Declares Retrofit suspend endpoints for the country list, the cities of one country, and the
 * country info list. Each returns the raw Response, so callers must check the status and the body
 * themselves.
 */
package com.cylelio.citiesservices.data

import com.cylelio.models.CityModel
import com.cylelio.models.CountryModelWithCities
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface CitiesApi {

  @GET("api/countries")
  suspend fun getCountries(): Response<List<CountryModelWithCities>>

  @GET("api/countries/{cid}/cityModels")
  suspend fun getCities(@Path("cid") cid: String): Response<List<CityModel>>

  @GET("api/countries/countries-info-list")
  suspend fun getCountriesInfo(): Response<List<CountryModelWithCities>>

}
