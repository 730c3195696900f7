package com.cylelio.db.countries

import com.cylelio.models.CountryModelWithCities
import com.cylelio.models.GPSInfo

/**
 * Interface responsible for any db operations for countries.
 */
interface CountriesStorage {

    /**
     * saves the list of all countries and associated cities.
     */
    fun saveCountries(countries: List<CountryModelWithCities>)

    /**
     * Fetches and returns all countries with their cities.
     */
    fun getCountries(): List<CountryModelWithCities>

    /**
     * Saves the list of points representing the current country.
     */
    fun saveCountryPolygon(points: List<GPSInfo>)

    /**
     * returns the list of points representing the current countries polygon.
     */
    fun getCountryPolygon(): List<GPSInfo>
}
