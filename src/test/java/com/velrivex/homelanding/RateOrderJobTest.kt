package com.velrivex.homelanding

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.Backend
import com.cylelio.android.start.AppStart
import com.cylelio.db.di.DBComponent
import com.cylelio.scopes.ComponentHolder
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Home offers sara's delivered, unrated order 1003 for rating; she rates it, or closes the sheet to skip it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RateOrderJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppStart.startBackend()
        }
    }

    @After
    fun reset() = AppStart.reset()

    /** The server's answer code to [method] [path] as the signed-in user. */
    private fun status(method: String, path: String, body: String? = null): Int {
        val token = ComponentHolder.component<DBComponent>().appSettingsStorage().getSessionId()
        val connection = URL(Backend.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Bearer $token")
        if (body != null) {
            connection.setRequestProperty("Content-Type", "application/json")
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.responseCode
    }

    /** Home with the rating sheet filled for the order the server names (its delivery date shown). */
    private fun homeWithTheRatingSheet() = AppStart.home().also { home ->
        assertTrue(AppStart.texts(home).toString(), AppStart.waitUntil {
            AppStart.texts(home).let { texts -> "How was your experience" in texts && texts.any { it.contains(" | ") } }
        })
    }

    /** Clicks the close icon of the rating sheet: the last "Icon" before the sheet's title (home has other sheets). */
    private fun closeTheRatingSheet(home: Activity): Boolean {
        val nodes = mutableListOf<SemanticsNode>()
        fun node(node: SemanticsNode) {
            nodes += node
            node.children.forEach(::node)
        }
        fun view(view: View) {
            if (view is ViewRootForTest) node(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) (0 until view.childCount).forEach { view(view.getChildAt(it)) }
        }
        view(home.window.decorView)
        val title = nodes.indexOfFirst { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "How was your experience" } == true
        }
        if (title < 0) return false
        val close = nodes.subList(0, title).lastOrNull { node ->
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Icon") == true
        } ?: return false
        var target: SemanticsNode? = close
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        val clicked = target?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: false
        AppStart.idle()
        return clicked
    }

    @Test
    fun aDeliveredOrderIsRatedWithAReason() {
        AppStart.signIn()
        val home = homeWithTheRatingSheet()
        AppStart.click(home, "Star 2")
        assertTrue(AppStart.waitForText(home, "Late delivery"))
        AppStart.click(home, "Late delivery")
        assertTrue(AppStart.click(home, "Submit rating"))

        // Rated: the server has nothing left to rate and refuses a second rating of 1003.
        assertTrue(AppStart.waitUntil { status("GET", "api/orders/ratings/unrated/next") == 204 })
        assertEquals(409, status("POST", "api/orders/ratings/1003", """{"rating":5,"reasons":[],"comment":""}"""))
    }

    @Test
    fun closingTheSheetSkipsTheRating() {
        AppStart.signIn()
        val home = homeWithTheRatingSheet()
        assertTrue(closeTheRatingSheet(home))

        // Skipped, not rated: nothing is left to rate, and 1003 can still be rated.
        assertTrue(AppStart.waitUntil { status("GET", "api/orders/ratings/unrated/next") == 204 })
        assertEquals(200, status("POST", "api/orders/ratings/1003", """{"rating":5,"reasons":[],"comment":""}"""))
    }
}
