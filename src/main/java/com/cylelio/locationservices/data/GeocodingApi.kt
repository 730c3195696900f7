/*
 * Retrofit interface for two GET lookups by coordinates: a reverse-geocoding call and a search for
 * the area.
 */
package com.cylelio.locationservices.data

import com.cylelio.models.Area
import org.json.JSONObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface GeocodingApi{

    /**
     * Takes the whole request URL, so the caller supplies the host, the query string and the key.
     */
    @GET
    suspend fun reverse(@Url url : String) : JSONObject

    @GET("api/area/_search")
    suspend fun getArea(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double) : Response<Area>

}
