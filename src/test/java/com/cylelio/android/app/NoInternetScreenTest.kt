package com.cylelio.android.app

import com.cylelio.actions.NavigationActions
import com.cylelio.android.start.AppStart
import com.cylelio.nointernetpresentation.NoInternetConnectionActivity
import com.cylelio.nointernetpresentation.R
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import org.junit.AfterClass
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The network goes while the app runs: the next call that cannot look up its host reports no internet, and the app
 * opens its no-internet screen over what it shows (CircleApp's listener of the no-internet event).
 */
@RunWith(RobolectricTestRunner::class)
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

    @After
    fun reset() {
        Network.on = true
        AppStart.reset()
    }

    @Test
    fun aCallWithoutNetworkOpensTheNoInternetScreen() {
        AppStart.home()
        Network.on = false

        // Home opened again (as a notification opens it) loads the cart, which cannot reach the server
        AppStart.launch(NavigationActions.getStartIntentForHome(RuntimeEnvironment.getApplication()))

        val screen = AppStart.nextOf(NoInternetConnectionActivity::class.java)
        screen.requireViewById<android.view.View>(R.id.btnClose).performClick()
        assertTrue(screen.isFinishing)
    }
}
