/*
 * Retrofit PUT endpoint sending the notification token, possibly null, as a query parameter.
 */
package com.cylelio.firebaseservices.data

import retrofit2.Response
import retrofit2.http.PUT
import retrofit2.http.Query

interface FcmApi {

    @PUT("api/customers/notification-token")
    suspend fun updateFCM(@Query("fcmNotificationToken") fcmNotificationToken: String?): Response<Unit>

}
