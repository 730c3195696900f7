/*
 * Declares the Retrofit call that fetches one page of sections, wrapped in an Envelope whose
 * content is a JSON array.
 */
package com.cylelio.sectionsAppservices.data

import com.cylelio.models.CircleConstants
import com.cylelio.network.model.Envelope
import org.json.JSONArray
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SectionsApi {
    /**
     * Returns the raw Response rather than the body, so the caller checks the status itself;
     * paginationType is sent as "page" unless overridden.
     */
    @GET("api/pages/sections")
    suspend fun getSections(
        @Query("pagination_type") paginationType: String? = "page",
        @Query("size") size: Int,
        @Query("pageType") pageType: CircleConstants.TargetPageType?,
        @Query("pageEntityId") pageEntityId: String?,
        @Query("page") page: Int,
    ): Response<Envelope<JSONArray>>
    
}
