/*
 * Reports on each call whether the wrapped Maps Compose camera is moving. It reads the camera
 * position state fresh every time and keeps no cached value.
 */
package com.cylelio.locationmappresentation

import com.google.maps.android.compose.CameraPositionState

private class ContentIsMovingFunction(
    private val cameraPositionState: CameraPositionState
) : () -> Boolean {
    override fun invoke(): Boolean {
        return cameraPositionState.isMoving
    }

}
