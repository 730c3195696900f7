package com.velrivex.debug

import androidx.lifecycle.ViewModelProvider
import com.cylelio.android.start.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The debug delivery-polygons map asks the server set by backend.url for every area's polygon. */
@RunWith(RobolectricTestRunner::class)
class CirclePolygonsTest {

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
    fun loadsEveryAreasPolygonFromTheBackend() {
        // Created (its injection and content set) but not shown: the map itself can't be drawn here, as Maps
        // Compose's utilities are not served
        val screen = Robolectric.buildActivity(CirclePolygonsActivity::class.java).create().get()
        val vm = ViewModelProvider(screen, screen.viewModelFactory)[CirclePolygonsVM::class.java]

        AppStart.waitUntil { vm.viewState.value.polygons != null }

        // The seed's four areas, each with its four corners
        assertEquals(listOf(4, 4, 4, 4), vm.viewState.value.polygons!!.map { it!!.size })
    }
}
