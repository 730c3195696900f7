package com.cylelio.firebaseservices.domain

/**
 * Sends the device's push token to the server for the logged-in customer.
 */
class UpdateFCMUseCase(private val fcmRepo: FcmRepo) {

    suspend fun execute(token: String) = fcmRepo.updateFCMToken(token)
}
