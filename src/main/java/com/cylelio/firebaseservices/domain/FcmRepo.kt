/*
 * Receives the device push token; UpdateFCMUseCase passes a non-null one.
 */
package com.cylelio.firebaseservices.domain

interface FcmRepo {

    suspend fun updateFCMToken(token: String?)
}
