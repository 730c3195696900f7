/*
 * Fetches map areas from a URL through CirclePolygonsApi, throwing NetworkError for an
 * unsuccessful response and NoContent for a missing body.
 */
package com.velrivex.debug

import com.cylelio.models.Area
import com.cylelio.network.NetworkError
import com.cylelio.network.NoContent
import com.cylelio.network.getErrorMessage

class CirclePolygonsRepo(
    private val circlePolygonsApi: CirclePolygonsApi,
) {

    suspend fun getPolygons(url: String): List<Area> {
        circlePolygonsApi.getPolygons(url).let { response ->
            if (!response.isSuccessful)
                throw NetworkError(response.code(), response.getErrorMessage())
            if (response.body() == null)
                throw NoContent
            // The non-null assertion holds because a null body already threw above.
            return response.body()!!
        }
    }
}
