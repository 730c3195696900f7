/*
 * Retrofit endpoint that fetches a page's banners. Both parameters are sent as query values, and a
 * null pageEntityId is left out of the URL.
 */
package com.cylelio.bannersappservices.data

import com.cylelio.models.BannerModel
import com.cylelio.models.CircleConstants
import com.cylelio.network.model.Envelope

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface BannersAPI {
    @GET("api/banner")
    suspend fun getBanners(
        @Query("pageType") pageType: CircleConstants.TargetPageType,
        @Query("pageEntityId") pageEntityId: String?,
    ): Response<Envelope<List<BannerModel>>>

}
