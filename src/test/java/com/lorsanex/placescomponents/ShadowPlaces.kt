package com.lorsanex.placescomponents

import android.content.Context
import backend.Backend
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import java.lang.reflect.Proxy
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test-side stand-in for Google's Places server, which can't be reached here. Places.createClient hands over a client
 * that answers from stubs/backend's seeded areas (api/areas/map): findAutocompletePredictions lists the areas whose name
 * holds the query, ignoring case (place id = the area's id, primary text = its name, secondary text = the name of its
 * country from api/countries), and fetchPlace answers the centre of that area's polygon as the place's location. Only
 * the members the app calls answer. Use with
 * `@Config(shadows = [ShadowPlaces::class], instrumentedPackages = [ShadowPlaces.INSTRUMENTED])`.
 */
@Implements(value = Places::class, isInAndroidSdk = false)
class ShadowPlaces {

    companion object {
        const val INSTRUMENTED = "com.google.android.libraries.places.api.Places"

        private fun areas(): List<JSONObject> = JSONArray(URL(Backend.url() + "api/areas/map").readText()).let { areas ->
            (0 until areas.length()).map(areas::getJSONObject)
        }

        /** The name of the country whose cities hold the area [id]. */
        private fun country(id: String): String {
            val countries = JSONArray(URL(Backend.url() + "api/countries").readText())
            for (country in (0 until countries.length()).map(countries::getJSONObject)) {
                val cities = country.getJSONArray("cities")
                for (city in (0 until cities.length()).map(cities::getJSONObject)) {
                    val areas = city.getJSONArray("areas")
                    if ((0 until areas.length()).any { areas.getJSONObject(it).getString("id") == id }) return country.getString("name")
                }
            }
            return ""
        }

        private fun predictions(request: FindAutocompletePredictionsRequest): FindAutocompletePredictionsResponse =
            FindAutocompletePredictionsResponse.newInstance(
                areas().filter { it.getString("name").contains(request.query.orEmpty(), ignoreCase = true) }.map {
                    AutocompletePrediction.builder(it.getString("id"))
                        .setPrimaryText(it.getString("name"))
                        .setSecondaryText(country(it.getString("id")))
                        .build()
                }
            )

        private fun place(request: FetchPlaceRequest): FetchPlaceResponse {
            val polygon = areas().first { it.getString("id") == request.placeId }.getJSONArray("map")
            val points = (0 until polygon.length()).map(polygon::getJSONObject)
            val centre = LatLng(points.sumOf { it.getDouble("latitude") } / points.size, points.sumOf { it.getDouble("longitude") } / points.size)
            return FetchPlaceResponse.newInstance(Place.builder().setLocation(centre).build())
        }

        @JvmStatic
        @Implementation
        fun createClient(context: Context): PlacesClient =
            Proxy.newProxyInstance(PlacesClient::class.java.classLoader, arrayOf(PlacesClient::class.java)) { proxy, method, args ->
                when (method.name) {
                    "hashCode" -> System.identityHashCode(proxy)
                    "equals" -> proxy === args?.get(0)
                    "toString" -> "places server"
                    "findAutocompletePredictions" -> Tasks.forResult(predictions(args[0] as FindAutocompletePredictionsRequest))
                    "fetchPlace" -> Tasks.forResult(place(args[0] as FetchPlaceRequest))
                    else -> throw UnsupportedOperationException(method.name)
                }
            } as PlacesClient
    }
}
