/*
 * Draws map areas as randomly coloured polygons on a full-screen Google map. CirclePolygonsScreen
 * collects the view model's StateFlow and hands the current ViewState to Content, which recomposes
 * whenever a new state is emitted. A null polygon list, a null point list and an empty point list
 * all draw nothing.
 */
package com.velrivex.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Polygon
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import kotlin.random.Random

/**
 * Each channel is drawn from 0 to 255 and the alpha defaults to fully opaque, so every call yields
 * an independent opaque colour.
 */
fun getRandomColor(): Color {
    val red = Random.nextInt(256)
    val green = Random.nextInt(256)
    val blue = Random.nextInt(256)
    return Color(red, green, blue)
}

@Composable
fun CirclePolygonsScreen(
    modifier: Modifier,
    vm: CirclePolygonsVM,
) {
    // Reading value here subscribes this composable, so each state update recomposes the map with
    // the new polygons.
    val state = vm.viewState.collectAsState().value
    Content(modifier, state)
}

@Composable
private fun Content(
    modifier: Modifier,
    state: CirclePolygonsVM.ViewState,
) {
    // remember keeps one MapProperties and one MapUiSettings across recompositions, so state
    // updates do not hand the map new settings objects.
    val mapProperties = remember {
        MapProperties(
            isMyLocationEnabled = true,
        )
    }
    val mapUiSettings = remember {
        MapUiSettings(
            zoomControlsEnabled = false,
            compassEnabled = false,
            mapToolbarEnabled = false,
            rotationGesturesEnabled = true,
            scrollGesturesEnabled = true,
            scrollGesturesEnabledDuringRotateOrZoom = true,
            myLocationButtonEnabled = false,
        )
    }
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            properties = mapProperties,
            uiSettings = mapUiSettings
        ) {
            state.polygons?.forEach { points ->
                if (points != null && points.isNotEmpty()) {
                    // The colours are not remembered, so every recomposition of the map content
                    // gives each polygon new fill and stroke colours.
                    Polygon(
                        points = points,
                        fillColor = getRandomColor(),
                        strokeColor = getRandomColor(),
                        strokeWidth = 5f
                    )
                }
            }

        }
    }
}

@Composable
private fun Loading() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(20.dp)
            .padding(
                start = CircleTheme.spacings.space5x,
                end = CircleTheme.spacings.space15x
            )
            .background(
                color = CircleTheme.colors.greyBackground,
                shape = CircleTheme.shapes.large
            )
    )
}
