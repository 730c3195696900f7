/*
 * Suspending handler for camera-moving flags. It forwards every flag to updateMovingState. When
 * the camera is not moving, it also records the camera target and then requests an address.
 */
package com.cylelio.locationmappresentation

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

private class ContentMovingStateCollector(
    private val updateMovingState: (Boolean) -> Unit,
    private val updateLocation: (LatLng) -> Unit,
    private val cameraPositionState: CameraPositionState,
    private val getAddress: () -> Unit
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(moving: Boolean) {
        updateMovingState(moving)
        // While moving is true, neither location nor address is touched, so only the resting
        // position is reported.
        if (!moving) {
            val loc = cameraPositionState.position.target
            updateLocation(loc)
            // getAddress runs only after updateLocation has received the new target.
            getAddress()
        }
    }

}
