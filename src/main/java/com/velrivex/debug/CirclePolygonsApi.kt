/*
 * Retrofit call that fetches areas from a full URL given per request, sending fixed token headers.
 */
package com.velrivex.debug

import com.cylelio.models.Area
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface CirclePolygonsApi {

    @GET
    @Headers(
        "access_token: YOUR_ACCESS_TOKEN",
        "Authorization: Bearer YOUR_ACCESS_TOKEN"
    )
    suspend fun getPolygons(
        @Url url: String
    ): Response<List<Area>>
}
