/*
 * Registers the app's general notification channel with Android, then registers it again through
 * the CleverTap SDK. Both registrations use the same channel id, name and description strings.
 */
package com.cylelio.firebaseservices

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.clevertap.android.sdk.CleverTapAPI
import com.cylelio.cui.R

object NotificationChannelCreator {

    fun createNotificationChannel(context: Context) {
        val name = context.getString(R.string.channel_general)
        val descriptionText = context.getString(R.string.channel_description)
        // Default importance lets the system show the notification and play its sound without a
        // heads-up popup.
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(CIRCLE_CHANNEL_ID, name, importance).apply {
            description = descriptionText
        }
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
        createCleverTapChannel(context)
    }

    private fun createCleverTapChannel(context: Context) {
        // This reuses CIRCLE_CHANNEL_ID, so it refers to the channel created just above, but it
        // asks for IMPORTANCE_MAX instead of the default.
        CleverTapAPI.createNotificationChannel(
            context, CIRCLE_CHANNEL_ID,
            context.getString(R.string.channel_general),
            context.getString(R.string.channel_description),
            NotificationManager.IMPORTANCE_MAX, true
        )
    }

}
