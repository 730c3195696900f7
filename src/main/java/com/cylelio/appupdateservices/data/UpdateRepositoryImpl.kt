/*
 * Turns the raw API response into a VersionStatus or an exception. A non-success status becomes
 * NetworkError with the HTTP code and error message. A success with no body becomes NoContent.
 */
package com.cylelio.appupdateservices.data

import com.cylelio.appupdateservices.domain.VersionCheckRepo
import com.cylelio.models.update.VersionStatus
import com.cylelio.network.NetworkError
import com.cylelio.network.NoContent
import com.cylelio.network.getErrorMessage

class UpdateRepositoryImpl (
    private val updateApi: AppUpdateApi
):VersionCheckRepo {
    override suspend fun checkVersion(versionCode: String): VersionStatus {
        val response = updateApi.checkVersion(versionCode)
        if (!response.isSuccessful) {
            throw NetworkError(response.code(), response.getErrorMessage())
        } else if (response.body() == null) {
            throw NoContent
        }
        // Both failing cases have already thrown by here, so the body is non-null.
        return response.body()!!
    }
}
