/*
 * Retrofit GET endpoint that sends the version as app_version and returns the raw Response, so the
 * caller must check the status and body.
 */
package com.cylelio.appupdateservices.data

import com.cylelio.models.update.VersionStatus
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AppUpdateApi {

    @GET("api/mobile-app/update-required")
    suspend fun checkVersion(
        @Query("app_version") version : String
    ):Response<VersionStatus>
}
