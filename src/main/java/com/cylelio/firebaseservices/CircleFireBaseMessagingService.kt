/*
 * Turns incoming Firebase Cloud Messaging pushes into system notifications, unless notifications
 * are switched off in app settings or the CleverTap handler has already shown the message. The
 * payload is first parsed as a Zendesk chat push and used only when that result is valid;
 * otherwise the message's own conversion is used, and invalid content is dropped. A builder is
 * filled with text, the app logo and a tap intent. It is then posted at once, or, when an image
 * URL is given, after Glide downloads the image on a background coroutine.
 */
package com.cylelio.firebaseservices

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.bumptech.glide.Glide
import com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.cylelio.actions.NavigationActions
import com.cylelio.cui.R
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.db.di.DBComponent
import com.cylelio.scopes.ComponentHolder

import java.util.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import zendesk.chat.Chat

class CircleFireBaseMessagingService : FirebaseMessagingService() {

    /**
     * Image downloads run in this scope, so onMessageReceived can return before the notification
     * is posted.
     */
    private val scope = CoroutineScope(Job())

    /**
     * Resolved on the first message; single() throws if zero or several DBComponent instances are
     * registered.
     */
    private val appSettingsStorage: AppSettingsStorage by lazy {
        ComponentHolder.components
            .filterIsInstance(DBComponent::class.java)
            .single()
            .appSettingsStorage()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // This check runs first, so turning notifications off also suppresses CleverTap and
        // Zendesk pushes.
        if (!appSettingsStorage.getEnableNotification()) {
            return
        }
        // A true result means CleverTap claimed and displayed the message; any exception counts as
        // not handled.
        if (isHandledByCleverTap(remoteMessage)) {
            return
        }
        val data = if (getZendDeskData(remoteMessage)?.isValid == true) {
            getZendDeskData(remoteMessage)
        } else {
            remoteMessage.toContent()
        }
        // Null or invalid content is dropped silently, with nothing shown.
        if (data?.isValid == true) {
            createBuilder(data).also {
                // This sets the logo as the large icon, which a downloaded image later overrides.
                customizeForLollipop(it)
                it.setContentIntent(createPendingIntent(data))
                // This must be the last step, since the notification may be posted asynchronously
                // from the finished builder.
                handleImageAndShow(it, data.imageUrl)
            }
        }
    }

    private fun getZendDeskData(remoteMessage: RemoteMessage) =
        Chat.INSTANCE.providers()?.pushNotificationsProvider()
            ?.processPushNotification(remoteMessage.data)?.toZendDeskContent()

    private fun isHandledByCleverTap(remoteMessage: RemoteMessage): Boolean {
        return try {
            CTFcmMessageHandler().createNotification(applicationContext, remoteMessage)
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        }
    }

    private fun handleImageAndShow(
        mBuilder: NotificationCompat.Builder,
        imageUrl: String?,
    ) {
        // A null, empty or whitespace-only URL posts immediately, with the logo only.
        if (imageUrl.isNullOrBlank()) {
            showNotification(mBuilder)
            return
        }
        scope.launch(Dispatchers.IO) {
            runCatching {
                // submit().get() blocks until the download finishes, which is why this runs on the
                // IO dispatcher.
                val bitmap = Glide.with(this@CircleFireBaseMessagingService)
                    .asBitmap().load(imageUrl)
                    .submit()
                    .get()
                withContext(Dispatchers.Main) {
                    if (bitmap != null) {
                        mBuilder.apply {
                            setLargeIcon(bitmap)
                            setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                        }
                        showNotification(mBuilder)
                    } else {
                        showNotification(mBuilder)
                    }
                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    showNotification(mBuilder)
                }
            }
        }
    }

    internal fun showNotification(
        mBuilder: NotificationCompat.Builder
    ) {
        // The id is random in 0..999, so two notifications drawing the same id replace each other.
        NotificationManagerCompat.from(this).notify(Random().nextInt(1000), mBuilder.build())
    }


    private fun createPendingIntent(
        data: NotificationContent
    ): PendingIntent {
        val context = this
        var intent: Intent = NavigationActions.getStartIntentForDeepLink(context)
        // The deep-link intent is kept only for a non-blank link; for example, "" or null falls
        // back to the home intent.
        if (!data.deeplink.isNullOrBlank()) {
            intent.data = Uri.parse(data.deeplink)
        } else {
            intent = NavigationActions.getStartIntentForHome(context)
        }
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntentWithParentStack(intent)
        // With request code 0 and FLAG_UPDATE_CURRENT, a later notification whose intent matches
        // (for example, the same home intent) reuses and updates the existing PendingIntent.
        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun customizeForLollipop(mBuilder: NotificationCompat.Builder) {
        mBuilder.setSmallIcon(R.drawable.ic_circle_logo_png)
        mBuilder.setLargeIcon(
            BitmapFactory.decodeResource(
                resources,
                R.drawable.ic_circle_logo_png
            )
        )
    }

    private fun createBuilder(
        data: NotificationContent
    ): NotificationCompat.Builder {
        // On Android 8 and later, this channel id must already be registered, or the system does
        // not display the notification.
        return NotificationCompat.Builder(this, "circle_channel_id_2").apply {
            setSmallIcon(R.drawable.ic_circle_logo_png)
            setContentTitle(data.title)
            priority = NotificationCompat.PRIORITY_MAX
            setAutoCancel(true)
            setCategory(NotificationCompat.CATEGORY_STATUS)
            setContentText(data.message)
            setShowWhen(true)
            // BigTextStyle shows the full message; it is replaced by BigPictureStyle when an image
            // loads.
            setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(data.message)
            )
        }
    }
}
