/*
 * Converts incoming Firebase and Zendesk push payloads into NotificationContent. It also defines
 * the channel id and the payload keys used for that conversion.
 */
@file:JvmName("NotificationContentKt")

package com.cylelio.firebaseservices

import com.google.firebase.messaging.RemoteMessage
import zendesk.chat.PushData

internal const val CIRCLE_CHANNEL_ID = "circle_channel_id_2"

internal const val MP_TITLE_KEY = "mp_title"
internal const val MP_MESSAGE_KEY = "mp_message"
internal const val ATTACHMENT_URL = "attachment-url"
internal const val MP_CTA_KEY = "mp_cta"


internal fun RemoteMessage.toContent(): NotificationContent {
    // A key in the data payload takes priority over the notification block. If both are missing,
    // the result is an empty string rather than null.
    val title = data[MP_TITLE_KEY] ?: notification?.title.orEmpty()
    val message = data[MP_MESSAGE_KEY] ?: notification?.body.orEmpty()
    val attachmentUrl: String? = data[ATTACHMENT_URL]
    // mp_cta takes priority over deep_link_url, and when neither is present the deeplink is empty.
    val deeplink = data[MP_CTA_KEY] ?: data["deep_link_url"].orEmpty()
    return NotificationContent(title, message, attachmentUrl, deeplink)
}

/**
 * A Zendesk chat push always opens the live chat deep link and never carries an image.
 */
internal fun PushData.toZendDeskContent() = NotificationContent(
    title = author,
    message = message,
    imageUrl = null,
    deeplink = "app://cylelio/live_chat"
)
