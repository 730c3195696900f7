package com.cylelio.deeplink.deeplinkactivity

import android.Manifest
import android.net.Uri
import com.cylelio.actions.NavigationActions
import com.cylelio.android.start.AppStart
import com.cylelio.db.appsettings.AppSettingsLanguageCode
import com.cylelio.db.di.DBComponent
import com.cylelio.mainpresentation.MainActivity
import com.cylelio.scopes.ComponentHolder
import com.velrivex.cartpresentationcompose.CartActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A link the manifest's URL filter hands to the deep-link screen: setup, then the linked screen over home. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {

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
    fun aCartLinkOpensTheCartOverHome() {
        ComponentHolder.component<DBComponent>().appSettingsStorage().saveLanguage(AppSettingsLanguageCode.EN)
        // A user who has allowed location, as at the launcher
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val context = RuntimeEnvironment.getApplication()
        val link = NavigationActions.getStartIntentForDeepLink(context).setData(Uri.parse("https://circle.example/1/cart"))

        val screen = AppStart.launch(link)

        assertTrue(screen is DeepLinkActivity)
        // The back stack (home, then the cart) is started at once: its top comes first
        assertEquals(
            listOf(CartActivity::class.java, MainActivity::class.java),
            listOf(AppStart.next(), AppStart.next()).map { it?.javaClass }
        )
    }
}
