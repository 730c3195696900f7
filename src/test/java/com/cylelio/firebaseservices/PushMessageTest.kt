/*
 * Feeds a push message straight to CircleFireBaseMessagingService and checks the notification it
 * posts and where tapping it leads. The message's mp_title, mp_message and mp_cta values must
 * become the notification's title, its text, and the link it opens. That link passes through the
 * deep-link screen and ends on product details for product 102. English is saved as the language
 * and location is granted first.
 */
package com.cylelio.firebaseservices

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.cylelio.android.start.AppStart
import com.cylelio.db.appsettings.AppSettingsLanguageCode
import com.cylelio.db.di.DBComponent
import com.cylelio.productdetailspresentation.ProductDetailsActivity
import com.cylelio.scopes.ComponentHolder
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push message as Firebase hands it to the app's messaging service: a notification that opens its link. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppStart.startBackend()
        }
    }

    @After
    fun reset() = AppStart.reset()

    @Test
    fun aMessageShowsANotificationThatOpensItsLink() {
        ComponentHolder.component<DBComponent>().appSettingsStorage().saveLanguage(AppSettingsLanguageCode.EN)
        // A user who has allowed location, as at the launcher
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Robolectric builds and creates the service, so onMessageReceived can be called directly
        // with no Firebase delivery involved.
        val service = Robolectric.buildService(CircleFireBaseMessagingService::class.java).create().get()

        // The values go into the Bundle that the RemoteMessage wraps, read by the service under
        // their mp_ keys.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("mp_title", "Fresh bread")
            putString("mp_message", "Baked this morning")
            putString("mp_cta", "https://circle.example/1/products/102")
        }))
        // Lets the work queued by the service run before the notification manager is read.
        AppStart.idle()

        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // single() also checks that exactly one notification was posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Fresh bread", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Baked this morning", notification.extras.getString(Notification.EXTRA_TEXT))

        // The user taps it: the deep-link screen runs setup, then opens the product
        val link = shadowOf(notification.contentIntent).savedIntents.last()
        // Launching the last intent saved in the pending intent plays the user's tap.
        AppStart.launch(link)
        val product = AppStart.nextOf(ProductDetailsActivity::class.java)
        // The id from the link's path reaches the product screen as the product_id extra.
        assertEquals("102", product.intent.getStringExtra("product_id"))
    }
}
