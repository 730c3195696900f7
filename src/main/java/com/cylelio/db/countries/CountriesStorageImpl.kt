/*
 * Stores the list of countries with their cities, and the current country's polygon points, as
 * JSON strings in SharedPreferences. It builds its Moshi adapters once per instance. Each save
 * turns the whole list into JSON and overwrites the previous value under its key. Each read parses
 * that value back; if parsing fails, it logs the error to the crash logger and returns an empty
 * list instead of throwing.
 */
package com.cylelio.db.countries

import android.content.SharedPreferences

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.Types
import com.cylelio.models.CountryModelWithCities
import com.cylelio.models.GPSInfo
import com.lorsanex.crashlytics.CrashLogger

class CountriesStorageImpl(
    private val circlePreference: SharedPreferences,
    private val crashLogger: CrashLogger
) : CountriesStorage {

    /**
     * The reflective Kotlin adapter factory lets Moshi convert the model classes. It is added
     * last, so any adapter registered before it takes precedence.
     */
    private val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
    /**
     * The element type is passed as a parameterized List type because a plain List class carries
     * no element type at runtime.
     */
    private val countriesAdapter: JsonAdapter<List<CountryModelWithCities>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, CountryModelWithCities::class.java
        )
    )

    private val polygonPointsAdapter: JsonAdapter<List<GPSInfo>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, GPSInfo::class.java
        )
    )

    companion object {
        // DBModule gives this same preferences file to the app settings storage, so these two keys
        // share a namespace with it.
        private const val COUNTRIES_KEY = "COUNTRIES_KEY"
        private const val COUNTRY_POLYGON = "country_polygon"
    }

    override fun saveCountries(countries: List<CountryModelWithCities>) {
        circlePreference.edit().putString(COUNTRIES_KEY, countriesAdapter.toJson(countries)).apply()
    }

    override fun getCountries(): List<CountryModelWithCities> {
        return try {
            // With nothing stored, the value is "[]", which parses to an empty list without
            // logging. A stored JSON null makes the force-unwrap throw, so the catch logs it and
            // returns empty.
            countriesAdapter.fromJson(circlePreference.getString(COUNTRIES_KEY, "[]") ?: "[]")!!
        } catch (t: Throwable) {
            crashLogger.log(t)
            emptyList()
        }
    }

    override fun saveCountryPolygon(points: List<GPSInfo>) {
        circlePreference.edit().putString(COUNTRY_POLYGON, polygonPointsAdapter.toJson(points))
            .apply()
    }

    override fun getCountryPolygon(): List<GPSInfo> {
        return try {
            polygonPointsAdapter.fromJson(circlePreference.getString(COUNTRY_POLYGON, "[]") ?: "[]")!!
        } catch (t: Throwable) {
            crashLogger.log(t)
            emptyList()
        }
    }
}
