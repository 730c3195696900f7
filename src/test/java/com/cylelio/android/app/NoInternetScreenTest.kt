package com.cylelio.android.app

import com.cylelio.actions.NavigationActions
import android.app.Activity
import android.net.ConnectivityManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cylelio.android.start.AppStart
import com.cylelio.db.appsettings.AppSettingsLanguageCode
import com.cylelio.db.di.DBComponent
import com.cylelio.scopes.ComponentHolder
import com.cylelio.splashdealspresentation.SplashDealsActivity
import com.cylelio.network.di.NetworkComponent
import com.cylelio.nointernetpresentation.NoInternetConnectionActivity
import com.cylelio.nointernetpresentation.R
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * The app without network: a start waits on the splash's no-internet view until the user retries with network back;
 * on home, adding a product shows the no-internet sheet; when the network goes while the app runs, the next call that
 * cannot look up its host reports no internet, and the app opens its no-internet screen over what it shows (CircleApp's
 * listener of the no-internet event).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class NoInternetScreenTest {

    /**
     * The phone's network, as each connection of the app's HTTP client finds it: the client asks the JVM's proxy
     * selector for its route on every call. Without network, the route's host cannot be looked up
     * (UnknownHostException), as a phone without network fails to look up the server's host.
     */
    private object Network : ProxySelector() {
        @Volatile
        var on = true

        override fun select(uri: URI): List<Proxy> =
            if (on) listOf(Proxy.NO_PROXY)
            else listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("[no network]", 80)))

        override fun connectFailed(uri: URI, address: SocketAddress, exception: IOException) = Unit
    }

    companion object {
        private val system = ProxySelector.getDefault()

        @JvmStatic
        @BeforeClass
        fun backend() {
            AppStart.startBackend()
            // Before the app builds its HTTP client, which keeps the selector it finds
            ProxySelector.setDefault(Network)
        }

        @JvmStatic
        @AfterClass
        fun restore() = ProxySelector.setDefault(system)
    }

    /** Turns the network off: no call finds a route from now on, and the connections open before drop as a phone's do. */
    private fun networkOff() {
        Network.on = false
        val client = ComponentHolder.component<NetworkComponent>().retrofit().callFactory() as OkHttpClient
        assertTrue(AppStart.waitUntil { client.connectionPool.evictAll(); client.connectionPool.connectionCount() == 0 })
    }

    @After
    fun reset() {
        Network.on = true
        AppStart.reset()
    }

    @Test
    fun aCallWithoutNetworkOpensTheNoInternetScreen() {
        AppStart.home()
        networkOff()

        // Home opened again (as a notification opens it) loads the cart, which cannot reach the server
        AppStart.launch(NavigationActions.getStartIntentForHome(RuntimeEnvironment.getApplication()))

        val screen = AppStart.nextOf(NoInternetConnectionActivity::class.java)
        screen.requireViewById<android.view.View>(R.id.btnClose).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aStartWithoutNetworkWaitsOnTheSplashUntilTheUserRetries() {
        // A user who has picked the language before: with network, the splash goes on to its deals
        ComponentHolder.component<DBComponent>().appSettingsStorage().saveLanguage(AppSettingsLanguageCode.EN)
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val connected = manager.activeNetworkInfo
        val connectivity = shadowOf(manager)
        connectivity.setActiveNetworkInfo(null)
        networkOff()

        val splash = AppStart.launch()
        assertTrue(AppStart.waitForText(splash, "No internet title"))

        connectivity.setActiveNetworkInfo(connected)
        Network.on = true
        assertTrue(AppStart.click(splash, "Refresh"))
        AppStart.nextOf(SplashDealsActivity::class.java)
    }

    /** Whether the no-internet sheet of [home] is up: its message within the window (a hidden sheet waits below it). */
    private fun noInternetSheetShown(home: Activity) = AppStart.nodes(home).any { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "No internet bottom message" } == true &&
            !node.boundsInRoot.isEmpty && node.boundsInRoot.top < home.window.decorView.height
    }

    @Test
    fun addingAProductOnHomeWithoutNetworkShowsTheNoInternetSheet() {
        val home = AppStart.home()
        assertTrue(AppStart.waitForText(home, "Arabic bread"))
        assertFalse(noInternetSheetShown(home))
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!)
            .setActiveNetworkInfo(null)
        networkOff()

        // Plus on the card of a product with one sku
        assertTrue(AppStart.waitUntil { AppStart.clickAfter(home, "Arabic bread") })
        assertTrue(AppStart.waitUntil { noInternetSheetShown(home) })
    }
}
