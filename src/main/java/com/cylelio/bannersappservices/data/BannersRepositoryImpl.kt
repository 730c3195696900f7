/*
 * Calls the banner API and turns its raw response into a banner list or an exception.
 */
package com.cylelio.bannersappservices.data

import com.cylelio.bannersappservices.domain.BannersRepository
import com.cylelio.models.BannerModel
import com.cylelio.models.CircleConstants
import com.cylelio.network.NetworkError
import com.cylelio.network.NoContent
import com.cylelio.network.getErrorMessage

class BannersRepositoryImpl(private val api: BannersAPI) : BannersRepository {

    override suspend fun getBanners(
        pageType: CircleConstants.TargetPageType,
        pageEntityId: String?
    ): List<BannerModel> {
        api.getBanners(pageType, pageEntityId).run {
            // A non-2xx status throws NetworkError with the HTTP code and the response's error
            // message.
            if (!isSuccessful) {
                throw NetworkError(code(), getErrorMessage())
            }
            // A missing body throws NoContent, while a body with null content yields an empty
            // list.
            val envelope = body() ?: throw NoContent
            return envelope.content ?: emptyList()
        }
    }

}
