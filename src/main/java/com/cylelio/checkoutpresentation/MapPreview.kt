/*
 * Shows a terrain map preview centred on a location at zoom 16, with a scaled custom pin drawn at
 * the camera target. Tapping the map calls onAdjustClick and does not pan it. The camera state
 * survives configuration changes and re-centres whenever currentLocation changes, and the marker
 * follows the camera.
 */
package com.cylelio.checkoutpresentation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

@Composable
internal fun MapPreview(
    modifier: Modifier = Modifier,
    currentLocation: LatLng = LatLng(20.0,20.0),
    onAdjustClick: () -> Unit = {},
) {
    // Remembered with no keys, so GoogleMap gets the same instance on every recomposition.
    val mapProperties = remember {
        MapProperties(isMyLocationEnabled = false, mapType = MapType.TERRAIN)
    }

    val uiSettings = remember {
        // Buttons, the toolbar, and scroll and rotation gestures are off, so the preview cannot be
        // dragged away from its location. Zoom and tilt gestures keep their defaults.
        MapUiSettings(
            zoomControlsEnabled = false,
            myLocationButtonEnabled = false,
            rotationGesturesEnabled = false,
            mapToolbarEnabled = false,
            scrollGesturesEnabled = false,
            scrollGesturesEnabledDuringRotateOrZoom = false,
            compassEnabled = false,
        )
    }

    // The initializer only runs when there is no saved state, so later changes to currentLocation
    // are applied by the LaunchedEffect below.
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState().apply {
            position = CameraPosition.fromLatLngZoom(currentLocation, 16f)
        }
    }

    val context = LocalContext.current
    val density = LocalDensity.current

    // Decoded and scaled once. The 24x32 dp size is converted to pixels, so at density 2.0 the pin
    // is 48x64 px. ARGB_8888 keeps the transparency.
    val markerIcon = remember {
        BitmapFactory.Options().run {
            inPreferredConfig = Bitmap.Config.ARGB_8888
            Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.location_map_preview,
                    this
                ),
                with(density) { 24.dp.toPx() }.toInt(),
                with(density) { 32.dp.toPx() }.toInt(),
                true
            )
        }
    }

    // Restarts for each new currentLocation. newLatLng moves the camera without animation and
    // keeps the current zoom.
    LaunchedEffect(currentLocation) {
        cameraPositionState.move(
            CameraUpdateFactory.newLatLng(currentLocation)
        )
    }

    // Keyed on the callback, so the handler only changes when onAdjustClick does. The tapped
    // coordinates are ignored.
    val mapClickHandler = remember(onAdjustClick) {
        { _: LatLng -> onAdjustClick() }
    }

    Box(
        modifier.fillMaxSize()
            .background(CircleTheme.colors.white),
        contentAlignment = Alignment.TopStart
    ) {
        GoogleMap(
            modifier = Modifier.fillMaxSize()
                .background(CircleTheme.colors.white, CircleTheme.shapes.medium),
            cameraPositionState = cameraPositionState,
            properties = mapProperties,
            uiSettings = uiSettings,
            onMapClick = mapClickHandler,
        ) {
            // The position is read from the camera target, so the pin moves with each camera move.
            Marker(
                state = MarkerState(
                    position = cameraPositionState.position.target,
                ),
                icon = BitmapDescriptorFactory.fromBitmap(markerIcon)
            )
        }
    }
}
