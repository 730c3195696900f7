/*
 * Reacts to changes in whether the camera is moving. It always reports the new moving state. Only
 * when movement stops does it record the camera's target as the location and then request the
 * address.
 */
package com.cylelio.map

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

private class MovingStateChangeHandler(
	private val updateMovingState: (Boolean) -> Unit,
	private val updateLocation: (LatLng) -> Unit,
	private val cameraPositionState: CameraPositionState,
	private val getAddress: () -> Unit,
) : suspend (Boolean) -> Unit {
	override suspend fun invoke(isMoving: Boolean) {
		updateMovingState(isMoving)
		if (!isMoving) {
			updateLocation(cameraPositionState.position.target)
			getAddress()
		}
	}
}
