/*
 * Holds a notification's display fields. It counts as valid when the title or the message has
 * non-blank text.
 */
package com.cylelio.firebaseservices

data class NotificationContent(
    val title: String?,
    val message: String?,
    val imageUrl: String?,
    val deeplink: String?
) {
    val isValid: Boolean
        get() = !title.isNullOrBlank() || !message.isNullOrBlank()
}
