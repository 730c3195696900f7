/*
 * Fetches the current Firebase Cloud Messaging token and passes it to the backend, the marketing
 * tracker and the Zendesk chat push provider. refresh suspends until the Firebase token task
 * completes. It then sends the token to each receiver in turn, and with no token it sends nothing.
 */
package com.cylelio.firebaseservices

import com.google.firebase.messaging.FirebaseMessaging
import com.cylelio.db.repo.UserDataStorage
import com.cylelio.firebaseservices.domain.UpdateFCMUseCase
import com.cylelio.marketing.MarketingTracker
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import zendesk.chat.Chat

class FCMTokenImpl(
    private val updateFCMUseCase: UpdateFCMUseCase,
    private val analyticsLogger: MarketingTracker,
    private val userDataStorage: UserDataStorage
) : FCMToken {

    private suspend fun getFCM(): String? =
        suspendCoroutine { continuation ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener {
                // A failed fetch resumes with no token, so the caller goes on without one.
                continuation.resume(if (it.isSuccessful) it.result else null)
            }
        }

    override suspend fun refresh() {
        val fcm = getFCM() ?: return
        update(fcm)
    }

    private suspend fun update(fcm: String) {
        // Only the backend update depends on login. The tracker and Zendesk get the token whether
        // or not the user is logged in.
        if (userDataStorage.isLoggedIn())
            updateFCMUseCase.execute(fcm)
        updateTokenToOthers(fcm)
        updateTokeToZendDesk(fcm)
    }

    private fun updateTokenToOthers(fcm: String) {
        // The tracker is called only when a stored token record exists, and a null email is sent
        // as an empty string.
        userDataStorage.getTokenFromDataBase()?.let {
            analyticsLogger.trackPushToken(fcm, it.email.orEmpty())
        }
    }

    private fun updateTokeToZendDesk(fcm: String) {
        // Each step here is null-safe, so registration is skipped when chat providers or the push
        // provider are unavailable.
        Chat.INSTANCE.providers()?.pushNotificationsProvider()?.registerPushToken(fcm)
    }

}
